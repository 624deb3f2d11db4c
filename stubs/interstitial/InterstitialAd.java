// Stand-in for the ad SDK's interstitial: no network, never fills.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdLoadError;
import ads.AdRequest;

/**
 * An interstitial. None is ever loaded: every load reports a failure.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        callback.onAdFailedToLoad(new AdLoadError("No fill: no ad network"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
