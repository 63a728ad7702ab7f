package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class BaseAct$24 implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    BaseAct$24(final BaseAct activity) {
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
