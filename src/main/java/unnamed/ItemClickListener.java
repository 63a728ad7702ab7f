package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CategoryRecyclerAdapter outer;
    final int position;

    ItemClickListener(CategoryRecyclerAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (outer.clickListener != null) {
            outer.clickListener.onItemClick(position, view);
        }
    }
}
