package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.PicassoHelper;

/* <p>Used by the category adapter with Picasso: shows the image once it has loaded,
otherwise hides it and shows the title view instead.</p>*/

class ViewVisibilityListener implements PicassoHelper.StatusListener {
    final CategoryRecyclerAdapter parent;
    final CategoryRecyclerAdapter.CategoryViewHolder holder;

    ViewVisibilityListener(final CategoryRecyclerAdapter parent, final CategoryRecyclerAdapter.CategoryViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    /**
     * When the load fails, the image is hidden and the title is shown, so the row still shows
     * something.
     */
    @Override
    public void onError(final ImageView image) {
        image.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.VISIBLE);
    }

    /**
     * On success the image replaces the title. The two views always toggle as a pair.
     */
    @Override
    public void onSuccess(final ImageView image) {
        image.setVisibility(View.VISIBLE);
        holder.titleView.setVisibility(View.GONE);
    }
}
