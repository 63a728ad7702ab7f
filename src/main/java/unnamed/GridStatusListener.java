package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.PicassoHelper;

class GridStatusListener implements PicassoHelper.StatusListener {
    final CategoryGridAdapter outer;
    final CategoryGridAdapter.GridViewHolder holder;
    final int position;

    GridStatusListener(CategoryGridAdapter outer, CategoryGridAdapter.GridViewHolder holder, int i) {
        this.outer = outer;
        this.holder = holder;
        position = i;
    }

    @Override
    public void onError(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        holder.titleView.setText(outer.categories.get(position).getTitle());
        holder.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }
}
