package app.lockscreen.listeners;

import android.util.Log;

import com.dramenia.heart.pin.lockscreen.free.Splash;

/**
 * A load failure leaves interstitialAd null, so clicks navigate directly. A loaded ad gets a
 * SplashAdCallback, which routes after dismissal.
 */
public final class SplashAdLoadCallback extends m2.b_2 {
    public final Splash splash;

    public SplashAdLoadCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void c(c2.j_2 loadAdError) {
        Log.i("TAG", loadAdError.b);
        this.splash.interstitialAd = null;
    }

    @Override
    public void e(Object loadedAd) {
        m2.a_2 interstitialAdd = (m2.a_2) loadedAd;
        this.splash.interstitialAd = interstitialAdd;
        Log.i("TAG", "onAdLoaded");
        this.splash.interstitialAd.c(new SplashAdCallback(this));
    }
}
