package com.brabelor.musiclib.v2;

import com.google.android.gms.ads.AdListener;

class BaseAct$25 extends AdListener {
    final BaseAct activity;
    
    BaseAct$25(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
    
    @Override
    public void onAdFailedToLoad(final int n) {
        super.onAdFailedToLoad(n);
        // Hides mAdView on failure (8 is GONE) and shows it on load (0 is VISIBLE), so no empty
        // space remains.
        this.activity.mAdView.setVisibility(8);
    }
    
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.mAdView.setVisibility(0);
    }
    
    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
