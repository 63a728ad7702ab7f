/*
 * Banner ad listener that shows or hides both the AdView and its container layout according to the
 * load result. It reports each closed, failed, loaded and opened event to AnalyticsHelper under
 * the "Banner Ads" category.
 */
package com.brabelor.musiclib.v2;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.brabelor.musiclib.helper.AnalyticsHelper;

class BannerAdListener extends AdListener {
    final BaseAct activity;
    final AdView adView;
    final LinearLayout layout;
    
    BannerAdListener(final BaseAct activity, final AdView adView, final LinearLayout layout) {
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
        // The error code goes into the event label, e.g. "Banner Ad Failed : 3".
        this.adView.setVisibility(View.GONE);
        this.layout.setVisibility(View.GONE);
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Banner Ad Failed : " + i, "Banner Ad Failed : " + i, null);
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A later successful load makes both views visible again, undoing the GONE set by an
        // earlier failure.
        this.adView.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.VISIBLE);
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Loaded Admob Banner Ads", "Banner Ads - ", null);
    }
    
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AnalyticsHelper.getInstance(this.activity).TrackEvent("Banner Ads", "Opened Admob Banner Ads", "Opened Admob Banner Ads ", null);
    }
}
