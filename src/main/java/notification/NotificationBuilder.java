package notification;

import android.app.Notification;
import android.content.Context;

/**
 * Collects the parts of a notification (channel, icon, priority, category, flags) for
 * NotificationAssembler.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Holds the icon and the flags. */
    public final Notification notification = new Notification();
    public int priority;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void addFlag(int flag) {
        notification.flags |= flag;
    }
}
