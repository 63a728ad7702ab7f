/*
 * Dialog button handler that only dismisses the dialog; it keeps the activity reference but does
 * not use it.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.HomeAct;

public class DismissClickListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public DismissClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
