package unnamed;

import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.v2.BaseAct;

class InterstitialShowRunnable implements Runnable {
    final InterstitialAdListener outer;

    InterstitialShowRunnable(InterstitialAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (BaseAct.bShowAds) {
            outer.interstitialAd.show();
            BaseAct.bShowAds = false;
            AnalyticsHelper.getInstance(outer.outer.activity).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdLoaded", "Admob Interstitial AdLoaded", null);
        }
    }
}
