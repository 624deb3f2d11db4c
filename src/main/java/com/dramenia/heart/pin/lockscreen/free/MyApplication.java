/*
 * Initializes the ads library once when the process starts, passing an AdStateListener; the static
 * adsLoaded and adsShown flags start false.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.Application;

import ads.AdsInitializer;

import app.lockscreen.listeners.AdStateListener;

public class MyApplication extends Application {

    public static boolean adsLoaded = false;
    public static boolean adsShown = false;
    @Override
    public void onCreate() {
        super.onCreate();
        AdsInitializer.initialize(this, new AdStateListener());
    }
}
