/*
 * Binding callback for NotificationService. Once bound, it casts the binder to
 * NotificationService.NoteBinder and uses the service it carries to start the service with an
 * explicit intent. Connection and disconnection are both logged.
 */
package com.brabelor.musiclib.v2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brabelor.musiclib.helper.NotificationService;
import com.brabelor.musiclib.utilities.MyLog;

class NotificationServiceConnection implements ServiceConnection {
    final BaseAct activity;
    
    NotificationServiceConnection(final BaseAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // A started service keeps running after the activity unbinds. If the binder is not a
        // NoteBinder, the cast throws and the catch only prints the stack trace.
        try {
            ((NotificationService.NoteBinder)binder).service.startService(new Intent(this.activity, NotificationService.class));
            MyLog.d("BaseAct", "onServiceConnected is called; " + componentName.getClassName());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        MyLog.d("BaseAct", "onServiceDisconnected is called;" + componentName.getClassName());
    }
}
