/*
 * Answers the cancel event of the dialog with no action, so playback, downloads and the running
 * process are left as they were.
 */
package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
    final BaseAct activity;
    
    ExitCancelListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    /**
     * Cancelling does nothing beyond the default close.
     */
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
    }
}
