// Stand-in for the ad SDK's log helper.
package u2;

import android.util.Log;

/**
 * Writes the ad SDK's log lines.
 */
public final class c80 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
