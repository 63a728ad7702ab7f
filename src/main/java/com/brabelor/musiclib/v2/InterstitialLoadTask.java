/*
 * Each run creates and requests a new interstitial, tagged for child-directed treatment. It takes
 * the ad unit id from preferences, falling back to the AppConstants default, and attaches an
 * InterstitialLoadListener to handle the outcome.
 */
package com.brabelor.musiclib.v2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brabelor.musiclib.utilities.AppConstants;

class InterstitialLoadTask implements Runnable {
    final BaseAct activity;
    
    InterstitialLoadTask(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final InterstitialAd interstitial = new InterstitialAd(this.activity);
        interstitial.setAdUnitId(this.activity.mUtilities.getFromPreferences("ADMOB_INTERSTITIALS_ID", AppConstants.ADMOB_INTERSTITIAL_AD_UNIT_ID));
        interstitial.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        interstitial.setAdListener(new InterstitialLoadListener(this, interstitial));
    }
}
