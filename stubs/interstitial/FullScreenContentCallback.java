// Stand-in for the ad SDK's full-screen content callback: an interstitial's events.
package interstitial;

/**
 * Interstitial events; each does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {
    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent() {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
