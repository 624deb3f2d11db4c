// Stand-in for the ad SDK's log helper.
package ads;

import android.util.Log;

/**
 * Writes the ad SDK's log lines.
 */
public final class AdsLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
