/*
 * Delayed step that shows a loaded interstitial if ads are still allowed, then blocks further
 * shows until the ad is closed or a load fails.
 */
package unnamed;

import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.v2.BaseAct;

class InterstitialShowRunnable implements Runnable {
    final InterstitialAdListener adListener;

    InterstitialShowRunnable(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        // The flag is checked again because it may have changed during the two-second delay.
        if (BaseAct.bShowAds) {
            adListener.interstitialAd.show();
            // Cleared so later loads won't show until onAdClosed or onAdFailedToLoad sets it back.
            BaseAct.bShowAds = false;
            AnalyticsHelper.getInstance(adListener.loader.activity).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdLoaded", "Admob Interstitial AdLoaded", null);
        }
    }
}
