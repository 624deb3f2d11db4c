/*
 * Holds the splash activity so the ad callback can launch the settings screen from it once the
 * interstitial is closed.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.content.Intent;

import interstitial.FullScreenContentCallback;

/**
 * SplashActivity's interstitial callbacks: when the ad is dismissed, LockSettingActivity opens.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashActivity splash;

    public SplashAdCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The splash activity is not finished here; the settings screen is started on top of it.
        splash.startActivity(new Intent(splash, LockSettingActivity.class));
    }
}
