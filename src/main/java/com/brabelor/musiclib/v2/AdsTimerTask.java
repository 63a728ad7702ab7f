/*
 * Shows an interstitial through the activity when it reports being in the foreground; otherwise it
 * calls startAdsTimer instead.
 */
package com.brabelor.musiclib.v2;

class AdsTimerTask implements Runnable {
    final BaseAct activity;
    
    AdsTimerTask(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        if (this.activity.isAppInForeground()) {
            this.activity.showAdmobinterstitials();
        }
        else {
            this.activity.startAdsTimer();
        }
    }
}
