// Stand-in for the ad SDK's interstitial: no network, never fills.
package m2;

import android.app.Activity;
import android.content.Context;

/**
 * An interstitial. None is ever loaded: every load reports a failure.
 */
public abstract class a_2 {
    public static void b(Context context, String adUnitId, c2.e_2 request, b_2 callback) {
        callback.c(new c2.j_2("No fill: no ad network"));
    }

    public abstract void c(androidx.activity.result.c_2 callback);

    public abstract void e(Activity activity);
}
