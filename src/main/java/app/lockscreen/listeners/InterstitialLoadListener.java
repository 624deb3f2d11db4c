/*
 * Receives the result of an interstitial load and publishes it through the static
 * PermissionScreen2.adInterstitial slot. On success it attaches an AdCallbackAdapter that keeps
 * this listener as its owner.
 */
package app.lockscreen.listeners;

import android.util.Log;

import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;

import ads.AdLoadError;
import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

public final class InterstitialLoadListener extends InterstitialLoadCallback {
    public final PermissionScreen2 screen;

    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        Log.i("ShareLogoImage", loadAdError.message);
        // A failed load leaves the slot null, so the next button click navigates directly.
        PermissionScreen2.adInterstitial = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PermissionScreen2.adInterstitial = (InterstitialAd) obj;
        Log.i("ShareLogoImage", "onAdLoaded");
        // Passing this listener lets the adapter reach the screen once the ad is dismissed.
        PermissionScreen2.adInterstitial.setFullScreenContentCallback(new AdCallbackAdapter(this));
    }

    public InterstitialLoadListener(PermissionScreen2 screen) {
        super();
        this.screen = screen;
    }
}
