/*
 * Dialog button handler that closes the dialog. When the utilities report a connection, it opens
 * the stored URL with an ACTION_VIEW intent; offline, it shows the no-network toast instead.
 */
package com.brabelor.musiclib.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brabelor.musiclib.utilities.AppConstants;

class OpenLinkClickListener implements DialogInterface.OnClickListener {
    final BaseAct activity;
    final String url;
    
    OpenLinkClickListener(final BaseAct activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        dialogInterface.cancel();
        if (this.activity.mUtilities.isOnline()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.parse does not validate the string, so the stored URL is passed as-is for the
            // system to resolve.
            intent.setData(Uri.parse(this.url));
            this.activity.startActivity(intent);
        }
        else {
            this.activity.mUtilities.showToast(AppConstants.NetworkNotAvailable);
        }
    }
}
