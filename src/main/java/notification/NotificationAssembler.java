/*
 * Turns the fields gathered in a NotificationBuilder into a Notification: icon, priority and
 * category go through NotificationCompat, then the builder's stored flags are merged in.
 */
package notification;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

/**
 * Builds the Notification a NotificationBuilder describes through AndroidX's NotificationCompat.
 */
public class NotificationAssembler {
    public final NotificationBuilder builder;

    public NotificationAssembler(NotificationBuilder builder) {
        this.builder = builder;
    }

    public Notification build() {
        Notification notification = new NotificationCompat.Builder(builder.context, builder.channelId)
                .setSmallIcon(builder.notification.icon)
                .setPriority(builder.priority)
                .setCategory(builder.category)
                .build();
        // OR keeps any flags the compat builder set itself while adding the collected ones.
        notification.flags |= builder.notification.flags;
        return notification;
    }
}
