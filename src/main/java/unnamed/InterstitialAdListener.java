/*
 * Reacts to one interstitial ad's events, driving the shared BaseAct.bShowAds flag and logging
 * each event to analytics. When the ad loads while ads are allowed, a toast appears and
 * InterstitialShowRunnable shows the ad two seconds later; closing or failing reschedules ads
 * through the activity and allows them again.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.musiclib.helper.AnalyticsHelper;
import com.brabelor.musiclib.v2.BaseAct;

class InterstitialAdListener extends AdListener {
    final InterstitialLoader loader;
    final InterstitialAd interstitialAd;

    InterstitialAdListener(InterstitialLoader loader, InterstitialAd interstitialAd) {
        this.loader = loader;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        // Reschedules and reopens the flag that InterstitialShowRunnable cleared when it showed
        // the ad.
        loader.activity.scheduleAds();
        BaseAct.bShowAds = true;
        AnalyticsHelper.getInstance(loader.activity).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdClosed", "Admob Interstitial AdClosed", null);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is treated like a close, so a failure never leaves ads switched off.
        loader.activity.scheduleAds();
        BaseAct.bShowAds = true;
        AnalyticsHelper.getInstance(loader.activity).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdFailedToLoad", "Admob Interstitial AdFailedToLoad", null);
    }

    @Override
    public void onAdLoaded() {
        if (BaseAct.bShowAds) {
            Toast.makeText(loader.activity.getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
            // Handler() binds to the calling thread's Looper; the 2000 ms delay gives the toast
            // time to appear before the ad covers the screen.
            new Handler().postDelayed(new InterstitialShowRunnable(this), 2000L);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AnalyticsHelper.getInstance(loader.activity).TrackEvent("Home Screen Interstitial Ads", "Home Screen Interstitial AdOpened", "Admob Interstitial AdOpened", null);
    }
}
