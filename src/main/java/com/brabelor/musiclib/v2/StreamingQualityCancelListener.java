/*
 * Cancel button handler for a BaseAct dialog; the button index n is ignored and the stored
 * activity is never read, unlike StreamingQualityClickListener, which passes n on.
 */
package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class StreamingQualityCancelListener implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    StreamingQualityCancelListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    /**
     * Only closes the dialog; no setting is changed.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
