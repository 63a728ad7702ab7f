/*
 * Passes a click on a bound row to the adapter's item listener, with the position captured at bind
 * time.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CategoryRecyclerAdapter adapter;
    final int position;

    ItemClickListener(CategoryRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read when the click happens, so one set after binding still receives it.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(position, view);
        }
    }
}
