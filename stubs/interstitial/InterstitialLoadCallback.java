// Stand-in for the ad SDK's interstitial load callback.
package interstitial;

import ads.AdLoadError;

/**
 * Told the outcome of InterstitialAd.load.
 */
public abstract class InterstitialLoadCallback {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(Object ad);
}
