package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

/**
 * Passes the clicked position from the streaming quality dialog to
 * onStreamingQualityOptionClicked, then closes the dialog.
 */
class StreamingQualityClickListener implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    StreamingQualityClickListener(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.activity.onStreamingQualityOptionClicked(n);
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }
}
