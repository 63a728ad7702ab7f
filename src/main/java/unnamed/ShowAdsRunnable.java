/*
 * Delayed step that refreshes the home screen only while the shared ads flag allows ads.
 */
package unnamed;

import com.solmevex.kannadafolksongs.HomeAct;
import com.brabelor.musiclib.v2.BaseAct;

public class ShowAdsRunnable implements Runnable {
    final HomeAct activity;

    public ShowAdsRunnable(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BaseAct.bShowAds) {
            activity.refreshUi();
        }
    }
}
