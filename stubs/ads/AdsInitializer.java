// Stand-in for the ad SDK's initializer: nothing to set up, so it completes at once.
package ads;

import android.content.Context;

import callback.CompletionListener;

/**
 * Initialization completes on the calling thread and tells its listener.
 */
public final class AdsInitializer {
    public static void initialize(Context context, CompletionListener listener) {
        listener.onComplete();
    }
}
