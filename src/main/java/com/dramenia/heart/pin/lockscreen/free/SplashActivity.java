package com.dramenia.heart.pin.lockscreen.free;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import helper.InitializationListener;

import ads.AdLoadError;
import ads.AdRequest;

import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

import u2.a00;
import u2.c80;
import u2.jq;
import u2.rr;
import u2.v70;

import v1.h2_2;
import v1.i2_2;
import v1.k2_2;
import v1.l2_2;
import v1.m_2;

public class SplashActivity extends AppCompatActivity {
    public static final int START_PROGRESS = 0;
    public InterstitialAd interstitialAd;
    public ProgressBar progressBar;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        InitializationListener initListener = new InitializationListener();
        l2_2 get = l2_2.b();
        // Only the first caller starts the ads initialization; later callers are queued
        boolean startInitialization = false;
        synchronized (get.a) {
            if (get.c) {
                get.b.add(initListener);
            } else if (!get.d) {
                get.c = true;
                get.b.add(initListener);
                startInitialization = true;
            } else {
                get.a();
            }
        }
        if (startInitialization) {
            // Picks the thread for initialization: a background executor when both flags allow,
            // otherwise the calling thread.
            synchronized (get.e) {
                try {
                    get.e(this);
                    get.f.J2(new k2_2(get));
                    get.f.g1(new a00());
                } catch (RemoteException e) {
                    c80.h("MobileAdsSettingManager initialization failed", e);
                }
                jq.b(this);
                if ((Boolean) rr.a.d() && (Boolean) m_2.d.c.a(jq.S7)) {
                    c80.b("Initializing on bg thread");
                    v70.a.execute(new h2_2(get, this, initListener));
                } else if ((Boolean) rr.b.d() && (Boolean) m_2.d.c.a(jq.S7)) {
                    v70.b.execute(new i2_2(get, this, initListener));
                } else {
                    c80.b("Initializing on calling thread");
                    get.d(this);
                }
            }
        }

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(Object interstitialAd) {
                // The load callback may arrive at any time. onFinish reads this field once, so an
                // ad loaded after seven seconds is never shown.
                SplashActivity.this.interstitialAd = (InterstitialAd) interstitialAd;
                SplashActivity.this.interstitialAd.setFullScreenContentCallback(new com.dramenia.heart.pin.lockscreen.free.SplashAdCallback(SplashActivity.this));
            }

            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                // A failed load leaves null, which sends onFinish straight to LockSettingActivity.
                SplashActivity.this.interstitialAd = null;
            }
        });
        progressBar = findViewById(R.id.progressBar);
        new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // The value is elapsed milliseconds despite its name. With 4000 ms left: 3000 /
                // 7000 ≈ 0.4286, so progress 42 after truncation. Ticks are about 1 s apart, so
                // the bar moves about 14 per step.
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
                // Runs in both branches, so the splash never stays on the back stack.
                finish();
            }
        }.start();
    }

    @Override
    public final void onBackPressed() {
        return;
    }
}
