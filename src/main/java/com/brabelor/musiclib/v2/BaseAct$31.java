package com.brabelor.musiclib.v2;

import android.view.animation.Animation;

class BaseAct$31 implements Animation.AnimationListener {
    final BaseAct activity;
    
    BaseAct$31(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // rclvwMoreApps becomes visible only once the animation ends; start and repeat are
        // ignored.
        this.activity.rclvwMoreApps.setVisibility(0);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
