package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.brabelor.musiclib.helper.PicassoHelper;

class GridStatusListener implements PicassoHelper.StatusListener {
    final CategoryGridAdapter outer;
    final int position;

    GridStatusListener(CategoryGridAdapter outer, int i) {
        this.outer = outer;
        position = i;
    }

    @Override
    public void onError(ImageView imageView) {
        imageView.setVisibility(View.GONE);
        outer.holder.titleView.setText(outer.categories.get(position).c());
        outer.holder.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
    }
}
