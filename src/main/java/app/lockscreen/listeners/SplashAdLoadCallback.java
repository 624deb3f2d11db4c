/*
 * Receives the splash interstitial load result. On success it stores the ad in
 * splash.interstitialAd and attaches a SplashAdCallback built from this holder. On failure it logs
 * the message and leaves the reference null, so a splash click navigates directly.
 */
package app.lockscreen.listeners;

import android.util.Log;

import com.dramenia.heart.pin.lockscreen.free.Splash;

import ads.AdLoadError;
import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

public final class SplashAdLoadCallback extends InterstitialLoadCallback {
    public final Splash splash;

    public SplashAdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError loadAdError) {
        Log.i("TAG", loadAdError.message);
        this.splash.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object loadedAd) {
        this.splash.interstitialAd = (InterstitialAd) loadedAd;
        Log.i("TAG", "onAdLoaded");
        this.splash.interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
    }
}
