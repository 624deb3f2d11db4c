/*
 * Shows the lock screen as an overlay view added straight to the WindowManager, not as the
 * activity's own content. It inflates activity_main into a RelativeLayout, loads a banner ad,
 * prepares the zip animation and a shot sound, and puts PinPagerAdapter on page 1. The static
 * instance and editor fields and the "index" preference are how it shares state. onDestroy
 * branches on index. At 0 it removes the overlay and releases the player at once. At 1 it resets
 * index to 0, hides the number and slide layouts, plays the animation and sound, and posts
 * HideLockRunnable 300 ms later. onPause pushes the task back to the front.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import ads.AdRequest;

import base.BaseActivity;

import ui.HideLockRunnable;
import ui.PinPagerAdapter;

public class LockScreenActivity extends BaseActivity {
    public static SharedPreferences.Editor editor;
    public static LockScreenActivity instance;
    public AnimationDrawable animation;
    public RelativeLayout lay;
    public MediaPlayer player;
    public SharedPreferences preferences;
    public WindowManager windowManager;
    public ImageView zipImageView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The overlay window type and flags depend on the platform version
        int layoutType = WindowManager.LayoutParams.TYPE_TOAST;
        final WindowManager.LayoutParams manager;
        // The condition is true for API 25 and above, or 22 and below. API 26 gets an application
        // overlay that shows when locked. API 27 and above get an application overlay with only
        // FLAG_LAYOUT_IN_SCREEN. API 25 and 22 or lower get TYPE_SYSTEM_ERROR with keyguard flags.
        // API 23 and 24 reach the else branch and keep TYPE_TOAST.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                manager = new WindowManager.LayoutParams(layoutType, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                manager = new WindowManager.LayoutParams(layoutType, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSPARENT);
            } else {
                layoutType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                manager = new WindowManager.LayoutParams(layoutType, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            }
        } else {
            manager = new WindowManager.LayoutParams(layoutType, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        this.windowManager = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        this.lay = new RelativeLayout(getBaseContext());
        // The same params object styles the activity window and is also passed to addView for the
        // overlay.
        getWindow().setAttributes(manager);
        View.inflate(this, R.layout.activity_main, this.lay);
        try {
            // If the window manager refuses the overlay, the process ends with System.exit(0)
            // rather than running without a lock view.
            this.windowManager.addView(this.lay, manager);
        } catch (Exception E) {
            System.exit(0);
        }
        AdView adView = (AdView) this.lay.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
        this.preferences = getSharedPreferences("SettingPreference", 0);
        ImageView imageView = (ImageView) this.lay.findViewById(R.id.zipImageView);
        this.zipImageView = imageView;
        imageView.setBackgroundResource(R.drawable.move);
        // The cast needs the move drawable to be an animation-list. Any other drawable type throws
        // ClassCastException here.
        this.animation = (AnimationDrawable) this.zipImageView.getBackground();
        // Published statically so other classes can reach this lock screen while it is alive.
        instance = this;
        this.preferences.getInt("index", 0);
        // The editor is stored in a static field and is committed in onDestroy.
        this.editor = this.preferences.edit();
        this.player = MediaPlayer.create(this, R.raw.bullet_shot);
        ViewPager viewPager = (ViewPager) this.lay.findViewById(R.id.myViewPager);
        viewPager.setAdapter(new PinPagerAdapter(this));
        viewPager.setCurrentItem(1);

        // Immersive sticky mode hides the navigation bar on the overlay layout, which is separate
        // from the activity window.
        this.lay.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void onDestroy() {
        super.onDestroy();
        // Only index values 0 and 1 are handled. Any other value leaves the overlay attached and
        // the player unreleased.
        if (this.preferences.getInt("index", 0) == 0) {
            MyApplication.adsLoaded = true;
            // commit writes any edits made through the shared editor synchronously, before the
            // overlay is torn down.
            this.editor.commit();
            this.windowManager.removeView(this.lay);
            this.lay.removeAllViews();
            this.player.release();
        } else if (this.preferences.getInt("index", 0) == 1) {
            // Setting index back to 0 means the next destroy takes the immediate tear-down path.
            this.editor.putInt("index", 0);
            this.editor.commit();
            MyApplication.adsLoaded = false;
            ((RelativeLayout) this.lay.findViewById(R.id.numberlayout)).setVisibility(View.GONE);
            ((RelativeLayout) this.lay.findViewById(R.id.slidelayout)).setVisibility(View.GONE);
            // In this branch the overlay is not removed here. The runnable gets the activity and
            // the animation and runs 300 ms after the animation starts.
            new Handler().postDelayed(new HideLockRunnable(this, this.animation), 300);
            this.animation.start();
            // Playback toggles: a player already sounding is stopped. Otherwise it starts only if
            // the "sound" preference is true, and it defaults to true when the key is missing.
            if (this.player.isPlaying()) {
                this.player.stop();
            } else if (this.preferences.getBoolean("sound", true)) {
                this.player.start();
            }
            // A sound still playing is released when it ends, any other player at once.
            if (this.player.isPlaying()) {
                this.player.setOnCompletionListener(MediaPlayer::release);
            } else {
                this.player.release();
            }
        }
    }

    public void onPause() {
        // adsLoaded is set true on every pause and resume. Only the index-1 path of onDestroy sets
        // it false.
        MyApplication.adsLoaded = true;
        super.onPause();
        ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(getTaskId(), 0);
    }

    public void onResume() {
        MyApplication.adsLoaded = true;
        super.onResume();
    }
}
