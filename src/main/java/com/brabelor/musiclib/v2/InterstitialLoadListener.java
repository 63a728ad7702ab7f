/*
 * Listens to an interstitial requested by InterstitialLoadTask and drives the ad cycle through the
 * shared BaseAct.bShowAds flag. When the ad is closed or fails to load, the listener restarts the
 * ads timer and sets the flag to true. When an ad loads while the flag is true, it shows a toast
 * and schedules InterstitialShowTask for two seconds later, which shows the ad and clears the
 * flag.
 */
package com.brabelor.musiclib.v2;

import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.musiclib.helper.AnalyticsHelper;

class InterstitialLoadListener extends AdListener {
    final InterstitialLoadTask task;
    final InterstitialAd interstitial;
    
    InterstitialLoadListener(final InterstitialLoadTask task, final InterstitialAd interstitial) {
        this.task = task;
        this.interstitial = interstitial;
    }
    
    @Override
    public void onAdClosed() {
        this.task.activity.startAdsTimer();
        BaseAct.bShowAds = true;
        AnalyticsHelper.getInstance(this.task.activity).TrackEvent("Base Screen Interstitial Ads", "Base Screen Interstitial AdClosed", "Admob Interstitial AdClosed", null);
    }
    
    @Override
    public void onAdFailedToLoad(final int i) {
        this.task.activity.startAdsTimer();
        BaseAct.bShowAds = true;
        AnalyticsHelper.getInstance(this.task.activity).TrackEvent("Base Screen Interstitial Ads", "Base Screen Interstitial AdFailedToLoad : " + i, "Base Screen Interstitial AdFailedToLoad : " + i, null);
    }
    
    @Override
    public void onAdLoaded() {
        if (BaseAct.bShowAds) {
            Toast.makeText(this.task.activity.getApplicationContext(), "Loading Ad.", Toast.LENGTH_SHORT).show();
            // InterstitialShowTask checks the flag again, since it can change during the 2000 ms
            // delay.
            new Handler().postDelayed(new InterstitialShowTask(this), 2000L);
        }
    }
    
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AnalyticsHelper.getInstance(this.task.activity).TrackEvent("Base Screen Interstitial Ads", "Base Screen Interstitial AdOpened", "Admob Interstitial AdOpened", null);
    }
}
