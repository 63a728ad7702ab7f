package com.brabelor.musiclib.v2;

class BaseAct$29 implements Runnable {
    final BaseAct activity;
    
    BaseAct$29(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Restarts the timer only while notification3 is still set.
        if (BaseAct.notification3 != null) {
            this.activity.startDownTimer();
        }
    }
}
