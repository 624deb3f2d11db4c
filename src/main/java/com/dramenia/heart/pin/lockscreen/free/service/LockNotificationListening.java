package com.dramenia.heart.pin.lockscreen.free.service;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification-listener service. skipBringToFront, while set (during a call), keeps a
 * pausing lock screen from bringing itself back to the front.
 */
public class LockNotificationListening extends NotificationListenerService {
    public static boolean skipBringToFront;
}
