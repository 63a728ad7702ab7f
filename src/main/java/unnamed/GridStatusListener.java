/*
 * Image-load callback for one grid tile: on failure it hides the image and shows the title of the
 * category at the captured position; on success it shows the image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.PicassoHelper;

class GridStatusListener implements PicassoHelper.StatusListener {
    final CategoryGridAdapter adapter;
    final CategoryGridAdapter.GridViewHolder holder;
    final int position;

    GridStatusListener(CategoryGridAdapter adapter, CategoryGridAdapter.GridViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onError(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        // The title is rewritten from the adapter's list at the captured position before being
        // shown.
        holder.titleView.setText(adapter.categories.get(position).getTitle());
        holder.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }
}
