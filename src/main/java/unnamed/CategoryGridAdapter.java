/*
 * Supplies category tiles to a grid view, recycling item views through a view holder stored in
 * each view's tag. Each tile shows the category title and, when the category has an image link,
 * loads that image through PicassoHelper; GridStatusListener then hides the image and shows the
 * title if the load fails.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevex.kannadafolksongs.CategoryModelClass;
import com.solmevex.kannadafolksongs.R;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.utilities.Utilities;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<CategoryModelClass> categories;
    LayoutInflater inflater;
    Utilities utilities;
    /**
     * Shared field reassigned on every getView call; each GridStatusListener receives the holder
     * current at its own call, so later reassignment does not affect it.
     */
    GridViewHolder holder;

    public CategoryGridAdapter(Context context, ArrayList<CategoryModelClass> objects) {
        this.context = context;
        categories = objects;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no tiles rather than failing.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means nothing can be recycled: inflate a new tile and cache its child views
        // in the tag so later reuse skips findViewById.
        if (view == null) {
            holder = new GridViewHolder();
            view = inflater.inflate(R.layout.grid_item, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.ximgvwAlbum);
            holder.titleView = (TextView) view.findViewById(R.id.txtvwTitle);
            utilities = new Utilities(context);
            view.setTag(holder);
        } else
            holder = (GridViewHolder) view.getTag();

        String imageUrl = categories.get(position).getTLink();
        // Null or empty links skip the image load entirely and fall back to a title-only tile.
        final boolean isValidUrl = imageUrl != null && !imageUrl.equals("");
        if (isValidUrl) {
            PicassoHelper picassoHelper = new PicassoHelper(context, holder.imageView, imageUrl, R.mipmap.ic_launcher);
            picassoHelper.setStatusListener(new GridStatusListener(this, holder, position));
            picassoHelper.apply();
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
        }
        // The title is set on every path so it is ready whenever the image is hidden.
        holder.titleView.setText(categories.get(position).getTitle());
        return view;
    }

    public class GridViewHolder {
        ImageView imageView;
        TextView titleView;
    }
}
