/*
 * The delayed step of the interstitial flow: if bShowAds is still true, it shows the listener's
 * loaded ad and clears the flag. This stops a second show until a close or a load failure sets the
 * flag again, and it logs the event.
 */
package com.brabelor.musiclib.v2;

import com.brabelor.musiclib.helper.AnalyticsHelper;

class InterstitialShowTask implements Runnable {
    final InterstitialLoadListener listener;
    
    InterstitialShowTask(final InterstitialLoadListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void run() {
        if (BaseAct.bShowAds) {
            this.listener.interstitial.show();
            BaseAct.bShowAds = false;
            AnalyticsHelper.getInstance(this.listener.task.activity).TrackEvent("Base Screen Interstitial Ads", "Base Screen Interstitial AdLoaded", "Admob Interstitial AdLoaded", null);
        }
    }
}
