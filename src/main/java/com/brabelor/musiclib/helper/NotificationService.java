/*
 * Posts an ongoing now-playing notification each time the service gets a start command, built from
 * BaseAct.baseEnt.notificationEnt. It always uses BaseActivity.iNotificationID, so each post
 * replaces the one before. Binding returns a NoteBinder whose field hands the client this service
 * instance.
 */
package com.brabelor.musiclib.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;

import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.v2.BaseAct;
import com.brabelor.musiclib.v2.entity.NotificationEnt;

/**
 * Shows the now-playing notification, as BaseAct's NotificationEnt describes it; a tap opens the
 * screen that it names.
 */
public class NotificationService extends Service {

    public class NoteBinder extends Binder {
        public NotificationService service = NotificationService.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind; clients reach the service only through its service field.
        return new NoteBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read at each start, so BaseAct.initBaseEnt must have run first, and changes to the
        // entity show at the next start.
        NotificationEnt ent = BaseAct.baseEnt.notificationEnt;
        Intent open = new Intent(Intent.ACTION_MAIN);
        // HomeActClass must be a flattened component name, package and class separated by a slash,
        // as ComponentName.unflattenFromString expects.
        open.setComponent(ComponentName.unflattenFromString(ent.HomeActClass));
        // NEW_TASK is required to start an activity from a service, which has no task of its own;
        // SINGLE_TOP hands the intent to onNewIntent of a matching screen already on top instead
        // of making another copy.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        open.putExtra("NOTIFICATION_CLICK", true);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(ent.Small_Icon_Res_ID)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), ent.res_drawable_large_icon))
                .setContentTitle(ent.Content_Title)
                .setContentText(ent.Content_Text)
                .setTicker(ent.Content_Ticker)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true)
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(BaseActivity.iNotificationID, notification);
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }
}
