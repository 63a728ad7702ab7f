/*
 * Dialog button handler that shuts the app down: it releases the shared media player, removes the
 * playback notification, dismisses the dialog, finishes the activity and kills the process.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.solmevex.kannadafolksongs.HomeAct;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.v2.BaseAct;

public class ExitClickListener implements DialogInterface.OnClickListener {
    final HomeAct activity;

    public ExitClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // A playing player is stopped before reset; either way the static field is cleared so
            // no code keeps using a released player. Any exception here is printed and the exit
            // carries on.
            if (BaseAct.mediaPlayer != null) {
                if (BaseAct.mediaPlayer.isPlaying()) {
                    BaseAct.mediaPlayer.stop();
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                } else {
                    BaseAct.mediaPlayer.reset();
                    BaseAct.mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the notification ID shared through BaseActivity, so it removes the notification the
        // player posted under that ID.
        notificationManager.cancel(BaseActivity.iNotificationID);
        dialog.dismiss();
        activity.finish();
        // Killing the process ends it at once, discarding all static state such as DataStore's
        // lists.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
