/*
 * Handles the continue choice of the exit dialog by only dismissing it, with no player stop, no
 * download pause and no process kill.
 */
package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class ExitContinueClickListener implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    ExitContinueClickListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Only closes the dialog; the activity keeps running.
        dialogInterface.dismiss();
    }
}
