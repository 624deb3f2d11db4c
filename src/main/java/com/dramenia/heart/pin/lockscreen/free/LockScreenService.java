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

/**
 * Holds a runtime SCREEN_ON/SCREEN_OFF receiver while it runs; on API 26 and later it runs in the
 * foreground.
 */
public class LockScreenService extends Service {
    public static boolean running;
    public ScreenStateReceiver screenStateReceiver;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        getSharedPreferences("SettingPreference", 0);
        ScreenStateReceiver screenStateReceiver2 = new ScreenStateReceiver();
        this.screenStateReceiver = screenStateReceiver2;
        // Screen on/off broadcasts reach only receivers registered at runtime, so registration has
        // to happen in code.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.setPriority(999);
        registerReceiver(screenStateReceiver2, intentFilter);
        // Guards onDestroy, so the receiver is unregistered at most once.
        running = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("my_service_channelid", "Lock Screen Running", 4);
            // Importance is lowered to 0 before the channel is registered, so the channel is
            // created at that level.
            channel.setImportance(0);
            channel.setLockscreenVisibility(0);
            notificationManager.createNotificationChannel(channel);
            NotificationBuilder builder = new NotificationBuilder(this, "my_service_channelid");
            builder.addFlag(2);
            builder.notification.icon = R.drawable.icon_notification;
            builder.priority = -2;
            builder.category = "service";

            Notification notification = new NotificationAssembler(builder).build();
            // Required on API 26 and later, because LockSettingActivity starts this service with
            // startForegroundService.
            startForeground(127, notification);
        }
    }

    public int onStartCommand(Intent intent, int i, int i2) {
        // 1 is START_STICKY: after the system kills the service it is recreated, with a null
        // intent.
        return 1;
    }

    public void onDestroy() {
        super.onDestroy();
        if (running) {
            running = false;
            unregisterReceiver(this.screenStateReceiver);
        }
    }

    public void onTaskRemoved(Intent intent) {
        Toast toast = Toast.makeText(this, "", 0);
        toast.setView(toast.getView());
        toast.show();
    }
}
