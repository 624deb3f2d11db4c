// Stand-in for the in-app review library's logger.
package connection;

import android.util.Log;

import java.util.Locale;

/**
 * Writes lines under the "PlayCore" log tag, each prefixed with this logger's tag.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, format, args));
        }
    }

    public static String format(String tag, String format, Object... args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
