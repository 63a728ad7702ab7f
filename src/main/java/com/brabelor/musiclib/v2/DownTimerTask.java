package com.brabelor.musiclib.v2;

class DownTimerTask implements Runnable {
    final BaseAct activity;
    
    DownTimerTask(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Restarts the timer only while the down timer is still set.
        if (BaseAct.downTimerTask != null) {
            this.activity.startDownTimer();
        }
    }
}
