/*
 * Keeps BaseAct's banner view in step with its ad requests: each load result shows or hides
 * mAdView, while close and open only pass through to AdListener.
 */
package com.brabelor.musiclib.v2;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ReloadedBannerAdListener extends AdListener {
    final BaseAct activity;
    
    ReloadedBannerAdListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
    
    @Override
    public void onAdFailedToLoad(final int n) {
        // The error code n goes to the base class and is not used here.
        super.onAdFailedToLoad(n);
        // Hides mAdView on failure and shows it on load, so no empty space remains.
        this.activity.mAdView.setVisibility(View.GONE);
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.mAdView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
