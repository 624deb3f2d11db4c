/*
 * Runs as a service that registers a receiver for screen-on and screen-off broadcasts and keeps it
 * registered while the service lives. The static running flag records that the receiver is
 * registered, so onDestroy unregisters only once. On API 26 and above it creates a notification
 * channel and enters the foreground with notification id 127.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import notification.NotificationAssembler;
import notification.NotificationBuilder;

public class LockScreenService extends Service {
    public static boolean running;
    public ScreenStateReceiver screenStateReceiver;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        getSharedPreferences("SettingPreference", 0);
        this.screenStateReceiver = new ScreenStateReceiver();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.setPriority(999);
        // Screen on and off broadcasts are only delivered to receivers registered in code, so the
        // service must stay alive to keep getting them.
        registerReceiver(this.screenStateReceiver, intentFilter);
        // running is set only after registerReceiver succeeds. onDestroy relies on that to know an
        // unregister is due.
        running = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("my_service_channelid", "Lock Screen Running", NotificationManager.IMPORTANCE_HIGH);
            // Importance is lowered to none before the channel is registered, so the channel is
            // created at that level.
            channel.setImportance(NotificationManager.IMPORTANCE_NONE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            NotificationBuilder builder = new NotificationBuilder(this, "my_service_channelid");
            builder.addFlag(Notification.FLAG_ONGOING_EVENT);
            builder.notification.icon = R.drawable.icon_notification;
            builder.priority = Notification.PRIORITY_MIN;
            builder.category = "service";

            Notification notification = new NotificationAssembler(builder).build();
            // LockSettingActivity starts this service with startForegroundService on API 26 and
            // above, which requires this startForeground call soon after. The id must be non-zero.
            startForeground(127, notification);
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills the service it is recreated, with a null intent.
        return START_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag before unregistering means a second onDestroy skips
        // unregisterReceiver, which throws for a receiver that is not registered.
        if (running) {
            running = false;
            unregisterReceiver(this.screenStateReceiver);
        }
    }

    public void onTaskRemoved(Intent intent) {
        // When the app's task is removed, only a short toast is shown. The service is not stopped
        // here.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setView(toast.getView());
        toast.show();
    }
}
