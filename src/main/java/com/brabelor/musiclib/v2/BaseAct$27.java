package com.brabelor.musiclib.v2;

import android.content.DialogInterface;

class BaseAct$27 implements DialogInterface.OnClickListener {
    final BaseAct activity;
    
    BaseAct$27(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Only closes the dialog; the activity keeps running.
        dialogInterface.dismiss();
    }
}
