package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Registered for TIME_TICK: shows the current time and date again each minute.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    public final TextView time;
    public final TextView date;

    public TimeTickReceiver(TextView time, TextView date) {
        this.time = time;
        this.date = date;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ClockUpdater(time, date).start();
    }
}
