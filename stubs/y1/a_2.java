// Stand-in for the ad SDK's interstitial: no network, never fills.
package y1;

import android.app.Activity;
import android.content.Context;

/**
 * An interstitial. None is ever loaded: every load reports a failure.
 */
public abstract class a_2 {
    public static void a(Context context, String adUnitId, o1.e_2 request, androidx.activity.result.c_2 callback) {
        callback.f(new o1.i_2("No fill: no ad network"));
    }

    public abstract void b(androidx.activity.result.c_2 callback);

    public abstract void d(Activity activity);
}
