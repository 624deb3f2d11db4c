/*
 * Formats the current moment in the default locale and writes it into the two views; start sets
 * the text once and schedules nothing.
 */
package clock;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current time and date in two text views.
 */
public class ClockUpdater {
    public final TextView time;
    public final TextView date;

    public ClockUpdater(TextView time, TextView date) {
        this.time = time;
        this.date = date;
    }

    public void start() {
        // Both formats read the same Date, so the time and the date agree even around midnight.
        Date now = new Date();
        time.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
        date.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
    }
}
