package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class BaseAct$30 implements DialogInterface.OnCancelListener {
    final BaseAct activity;
    
    BaseAct$30(final BaseAct activity) {
        this.activity = activity;
    }
    
    /**
     * Cancelling does nothing beyond the default close.
     */
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
    }
}
