/*
 * Splash screen that starts the ads SDK initialization at most once per process through the shared
 * InitializationManager, requests an interstitial, and fills a progress bar over seven seconds.
 * When the timer ends it shows the interstitial if one has loaded, or otherwise opens
 * LockSettingActivity, and finishes in both cases. Initialization state lives in the manager under
 * its lock, so several callers never start it twice. The back key is ignored for the whole splash.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import helper.InitializationListener;

import ads.AdExecutors;
import ads.AdLoadError;
import ads.AdRequest;
import ads.AdapterCreator;
import ads.AdsLog;
import ads.Flag;
import ads.FlagStore;
import ads.Flags;
import ads.InitializationManager;
import ads.InitializationTask;
import ads.SettingsManagerListener;

import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

public class SplashActivity extends AppCompatActivity {
    public static final int START_PROGRESS = 0;
    /**
     * Written by the load callback and read in onFinish; it is null until a load succeeds and is
     * set to null again on failure.
     */
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        InitializationListener initListener = new InitializationListener();
        InitializationManager manager = InitializationManager.getInstance();
        // Only the first caller starts the ads initialization; later callers are queued
        boolean startInitialization = false;
        // The manager's lock guards initializing, initialized and listeners: while a run is in
        // progress the listener is queued, if nothing has run yet this caller claims the run, and
        // if initialization is done it only calls isInitialized.
        synchronized (manager.lock) {
            if (manager.initializing) {
                manager.listeners.add(initListener);
            } else if (!manager.initialized) {
                manager.initializing = true;
                manager.listeners.add(initListener);
                startInitialization = true;
            } else {
                manager.isInitialized();
            }
        }
        // The setup runs outside manager.lock, so callers arriving meanwhile only queue their
        // listeners, but under settingsLock so the settings manager is wired once.
        if (startInitialization) {
            synchronized (manager.settingsLock) {
                try {
                    manager.connectSettingsManager(this);
                    manager.settingsManager.setInitializationListener(new SettingsManagerListener(manager));
                    manager.settingsManager.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                Flags.load(this);
                // Both the flag and the stored BACKGROUND_INITIALIZATION value must be true to
                // leave the calling thread; the pool is tried before the single thread, and
                // otherwise initialization runs synchronously here on the main thread.
                if (Flag.INITIALIZE_ON_POOL.get() && FlagStore.INSTANCE.values.get(Flags.BACKGROUND_INITIALIZATION)) {
                    AdsLog.debug("Initializing on bg thread");
                    AdExecutors.POOL.execute(new InitializationTask(manager, this, initListener));
                } else if (Flag.INITIALIZE_ON_SINGLE_THREAD.get() && FlagStore.INSTANCE.values.get(Flags.BACKGROUND_INITIALIZATION)) {
                    AdExecutors.SINGLE_THREAD.execute(new InitializationTask(manager, this, initListener));
                } else {
                    AdsLog.debug("Initializing on calling thread");
                    manager.initialize(this);
                }
            }
        }

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // The callback arrives asynchronously; if it comes after the timer has finished, the ad is
        // stored but never shown.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(Object interstitialAd) {
                SplashActivity.this.interstitialAd = (InterstitialAd) interstitialAd;
                SplashActivity.this.interstitialAd.setFullScreenContentCallback(new com.dramenia.heart.pin.lockscreen.free.SplashAdCallback(SplashActivity.this));
            }

            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                SplashActivity.this.interstitialAd = null;
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // Runs 7000 ms with a tick every 1000 ms.
        new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Elapsed milliseconds; for example, with 4000 ms left this is 3000, giving 3000 /
                // 7000 = 0.4286, then 42.86, which is truncated to 42.
                long seconds = 7000 - leftTimeInMilliseconds;
                float progressPercent = (seconds / 7000.0F);
                double progress = progressPercent * 100.0;
                progressBar.setProgress((int) progress);
            }

            @Override
            public void onFinish() {
                if (SplashActivity.this.interstitialAd != null) {
                    interstitialAd.show(SplashActivity.this);
                } else {
                    startActivity(new Intent(SplashActivity.this, LockSettingActivity.class));
                }
                // Runs after either branch, so the splash never stays on the back stack.
                finish();
            }
        }.start();
    }

    @Override
    public final void onBackPressed() {
        // Consumes back presses so the splash cannot be skipped.
        return;
    }
}
