/*
 * Handles the confirm button of an exit dialog. It releases the shared static media player, pauses
 * downloads and cancels the app's notification. It then dismisses the dialog, finishes the
 * activity and kills the process.
 */
package com.brabelor.musiclib.v2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.utilities.MyLog;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    ExitConfirmClickListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        try {
            // Both branches reset the player and null the static field; a player that is still
            // playing is stopped first.
            if (BaseActivity.mediaPlayer != null) {
                if (BaseActivity.mediaPlayer.isPlaying()) {
                    BaseActivity.mediaPlayer.stop();
                    BaseActivity.mediaPlayer.reset();
                    BaseActivity.mediaPlayer = null;
                }
                else {
                    BaseActivity.mediaPlayer.reset();
                    BaseActivity.mediaPlayer = null;
                }
            }
            this.activity.pauseAllDownloads();
            ((NotificationManager)this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(BaseAct.iNotificationID);
            MyLog.d("BaseAct", "removeNotification");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // These steps sit outside the try, so the app still exits even if the cleanup above
        // throws.
        dialogInterface.dismiss();
        this.activity.finish();
        // Killing the process after finish also ends any threads still running in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
