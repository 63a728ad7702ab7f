package com.brabelor.musiclib.v2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.brabelor.musiclib.helper.AnalyticsHelper;

/**
 * Banner listener that shows the banner and its container only after a load succeeds, and hides
 * both on failure so no empty slot stays on screen.
 */
class BaseAct$14 extends AdListener {
    final BaseAct activity;
    final AdView adView;
    final LinearLayout layout;
    
    BaseAct$14(final BaseAct activity, final AdView adView, final LinearLayout layout) {
        this.activity = activity;
        this.adView = adView;
        this.layout = layout;
    }
    
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Closed Admob Banner Ads", "Closed Admob Banner Ads", null);
    }
    
    @Override
    public void onAdFailedToLoad(final int i) {
        super.onAdFailedToLoad(i);
        // 8 is View.GONE and 0 below is View.VISIBLE; the error code goes into the event label,
        // e.g. "Banner Ad Failed : 3".
        this.adView.setVisibility(8);
        this.layout.setVisibility(8);
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Banner Ad Failed : " + i, "Banner Ad Failed : " + i, null);
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adView.setVisibility(0);
        this.layout.setVisibility(0);
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Loaded Admob Banner Ads", "Banner Ads - ", null);
    }
    
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Opened Admob Banner Ads", "Opened Admob Banner Ads ", null);
    }
}
