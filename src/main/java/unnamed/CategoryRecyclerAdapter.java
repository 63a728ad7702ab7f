/*
 * RecyclerView adapter showing category tiles in the same grid_item layout as the grid adapter.
 * Each bind attaches an ItemClickListener carrying the row position, which forwards clicks to the
 * listener set through setOnItemClickListener. Tiles with an image link load it through
 * PicassoHelper and report the outcome to ViewVisibilityListener; tiles without one show only the
 * title.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevex.kannadafolksongs.CategoryModelClass;
import com.solmevex.kannadafolksongs.R;
import com.brabelor.musiclib.helper.PicassoHelper;

import java.util.ArrayList;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.CategoryViewHolder> {
    Context context;
    ArrayList<CategoryModelClass> categories;
    LayoutInflater inflater;
    CategoryViewHolder viewHolder;
    /**
     * Read by ItemClickListener at click time; while null, taps on tiles are ignored.
     */
    OnItemClickListener clickListener;

    public CategoryRecyclerAdapter(Context context, ArrayList<CategoryModelClass> items) {
        this.context = context;
        categories = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView stays empty.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, whose default is RecyclerView.NO_ID, so items have no stable
        // IDs.
        return super.getItemId(position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ximgvwAlbum);
            titleView = (TextView) itemView.findViewById(R.id.txtvwTitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        clickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // A fresh listener captures the position as of this bind; a rebind replaces it with the
        // current position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        String imageUrl = categories.get(position).getTLink();
        boolean isValidUrl = imageUrl != null && !imageUrl.equals("");
        if (isValidUrl) {
            // Unlike the grid adapter, this placeholder comes from drawable rather than mipmap.
            PicassoHelper picassoHelper = new PicassoHelper(context, holder.imageView, imageUrl, R.drawable.default_ic_launcher);
            picassoHelper.setStatusListener(new ViewVisibilityListener(this, holder));
            picassoHelper.apply();
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
        }

        // Set on every path so the title is in place whenever the image is hidden.
        holder.titleView.setText(categories.get(position).getTitle());
    }
}
