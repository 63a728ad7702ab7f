/*
 * Listens to an animation and, once it finishes, makes BaseAct's more-apps list visible; it keeps
 * the activity it was built with and changes only that activity's view.
 */
package com.brabelor.musiclib.v2;

import android.view.View;
import android.view.animation.Animation;

class MoreAppsAnimationListener implements Animation.AnimationListener {
    /**
     * The screen whose list is shown.
     */
    final BaseAct activity;
    
    MoreAppsAnimationListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // rclvwMoreApps becomes visible only once the animation ends; start and repeat are
        // ignored.
        this.activity.rclvwMoreApps.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
