/*
 * Turns a tap on a category tile into HomeAct.launchCategory with the tapped position.
 */
package unnamed;

import android.view.View;

import com.solmevex.kannadafolksongs.HomeAct;

public class HomeItemClickListener implements CategoryRecyclerAdapter.OnItemClickListener {
    final HomeAct activity;

    public HomeItemClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View itemView) {
        HomeAct.launchCategory(activity, position);
    }
}
