package com.dramenia.heart.pin.lockscreen.free;

import android.content.Intent;

/**
 * SplashActivity's interstitial callbacks: when the ad is dismissed, LockSettingActivity opens.
 */
public final class SplashAdCallback extends androidx.activity.result.c_2 {
    public final SplashActivity splash;

    public SplashAdCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void b() {
        splash.startActivity(new Intent(splash, LockSettingActivity.class));
    }
}
