/*
 * Shows a full-screen splash with a GIF, starts an interstitial ad load, and after 5 seconds swaps
 * the GIF for a next button. The views are kept in static fields so that the static HideSplashTask
 * can reach them; the task holds the activity only weakly and skips its work if the activity is
 * gone or finishing. onDestroy removes the pending task. needsOverlayPermission reports whether
 * the overlay permission still has to be granted.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import systembar.SystemBarUtil;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

import app.lockscreen.listeners.MultiActionClickListener;
import app.lockscreen.listeners.SplashAdLoadCallback;

import interstitial.InterstitialAd;

public class Splash extends AppCompatActivity {

    public SharedPreferences prefs;
    @SuppressLint("StaticFieldLeak")
    public static ImageView buttonNext;
    public static GifImageView mainImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(Splash.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new SplashAdLoadCallback(Splash.this));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            SystemBarUtil.applyCutoutAttributes(lp);
        }

        prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);

        handler = new Handler();
        hideTask = new HideSplashTask(this);
        // After 5000 ms the next button is shown and the GIF hidden, unless onDestroy has removed
        // the task first.
        handler.postDelayed(hideTask, 5000);

        buttonNext = (ImageView) findViewById(R.id.button_next);
        mainImage = (GifImageView) findViewById(R.id.mainImageView);

        // The next button uses MultiActionClickListener with mode 1.
        buttonNext.setOnClickListener(new MultiActionClickListener(Splash.this, 1));
    }

    /**
     * On API 23 and up, this returns true when the app cannot draw overlays. Below that it returns
     * false and records "_first_Perm1" as true in PermissionPreference.
     */
    public final boolean needsOverlayPermission() {
        boolean requiresPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requiresPermission = !Settings.canDrawOverlays(Splash.this);
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("_first_Perm1", true);
            editor.apply();
        }
        return requiresPermission;
    }

    public Handler handler;
    public HideSplashTask hideTask;

    @Override
    public final void onDestroy() {
        // Removing the task keeps it from touching the static views after the activity is
        // destroyed.
        handler.removeCallbacks(hideTask);
        super.onDestroy();
    }

    public static final class HideSplashTask implements Runnable {
        /**
         * A weak reference, so the delayed task does not keep a destroyed splash in memory.
         */
        public final WeakReference<Splash> activityRef;

        public HideSplashTask(Splash Itself) {
            activityRef = new WeakReference<>(Itself);
        }

        @Override
        public final void run() {

            Splash splash = activityRef.get();
            // Returns early when the activity has been collected or is finishing.
            if (splash == null || splash.isFinishing()) {
                return;
            }


            buttonNext.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.INVISIBLE);
        }
    }

    public InterstitialAd interstitialAd;
}
