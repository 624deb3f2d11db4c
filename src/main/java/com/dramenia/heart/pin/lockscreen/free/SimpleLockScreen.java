/*
 * Shows the simple lock screen as a full-screen overlay window. It uses the same version-dependent
 * window setup as the PIN screen but has no pager. setSimpleLock wires the clock views, the
 * background animation, the optional sound, a click listener on the main image and an ad banner.
 * The activity owns its own minute-tick receiver: it is registered in onResume and unregistered in
 * onPause. onDestroy removes the overlay and writes MyApplication.adsLoaded from unlockState.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import window.WindowUtil;

import ads.AdBannerView;

import clock.ClockUpdater;
import clock.TimeTickReceiver;

import com.dramenia.heart.pin.lockscreen.free.service.LockNotificationListening;

import androidx.appcompat.app.AppCompatActivity;

import cutout.DisplayCutoutUtil;

import app.lockscreen.listeners.AdLayoutListener;
import app.lockscreen.listeners.PrefsHelper;
import app.lockscreen.listeners.SwitchClickListener;

public class SimpleLockScreen extends AppCompatActivity {

    /**
     * Set to 0 in onCreate; onDestroy turns 0 into adsLoaded true and any other value into false,
     * and nothing in this file raises it.
     */
    public int unlockState = 0;
    public WindowManager mManager;
    public RelativeLayout mExpandedView;

    public MediaPlayer mediaPlayer;
    public boolean bannerLoaded = false;
    public TextView tvTime, tvDate;
    /**
     * Created fresh in each onResume and unregistered in onPause; it stays null until the first
     * resume.
     */
    public TimeTickReceiver timeReceiver;

    /**
     * Must run after the layout is inflated into mExpandedView, because every lookup here goes
     * through that view.
     */
    private void setSimpleLock() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        tvTime = (TextView) mExpandedView.findViewById(R.id.tvTime);
        tvDate = (TextView) mExpandedView.findViewById(R.id.tvDate);
        // The font loaded from assets is applied only to the time view; the date view keeps its
        // default font.
        tvTime.setTypeface(tf);


        ImageView mainImg = (ImageView) mExpandedView.findViewById(R.id.zipImageView1);
        mainImg.setBackgroundResource(R.drawable.move);
        backgroundAnimation = (AnimationDrawable) mainImg.getBackground();
        if (PrefsHelper.isSoundEnabled(this)) {
            // The player is created only if sound is on at this moment, so later preference
            // changes have no effect until the activity is created again.
            mediaPlayer = MediaPlayer.create(this, R.raw.bullet_shot);
        }
        // A click on the main image is handled by SwitchClickListener with mode 1.
        mainImg.setOnClickListener(new SwitchClickListener(this,1));

        adContainer = mExpandedView.findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adContainer.addView(adView);

        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        // The ad layout listener runs after layout passes of the banner container.
        vto.addOnGlobalLayoutListener(new AdLayoutListener(SimpleLockScreen.this));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;
        // Same SDK table as the PIN screen: 23 to 25 use TYPE_TOAST, 26 uses an overlay with
        // SHOW_WHEN_LOCKED, 27 and up use an overlay with only LAYOUT_IN_SCREEN, and anything
        // older uses TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                );
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT
                    );
                }
            }
        }

        // On API 28 and up, SHORT_EDGES is added to the cutout mode so the overlay covers cutout
        // areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            DisplayCutoutUtil.setCutoutMode(params, params.layoutInDisplayCutoutMode | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

        mManager = (WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
        mExpandedView = new RelativeLayout(getBaseContext());

        getWindow().setAttributes(params);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WindowUtil.applyTransparentBars(getWindow());
        }

        View.inflate(this, R.layout.activity_simple_lock,
                mExpandedView);
        // The lock UI is this overlay view, which onDestroy removes again through mManager.
        mManager.addView(mExpandedView, params);

        instance = this;
        unlockState = 0;

        // Must follow inflate, since it looks up views inside the added layout.
        setSimpleLock();

        mExpandedView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    @SuppressLint("StaticFieldLeak")
    public static SimpleLockScreen instance;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        // A failure in removeView is caught and printed, and then the player release after it does
        // not run.
        try {
            if (unlockState == 0) {
                MyApplication.adsLoaded = true;
            } else {
                MyApplication.adsLoaded = false;
            }

            mManager.removeView(mExpandedView);
            mExpandedView.removeAllViews();

            if (mediaPlayer != null) mediaPlayer.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();

        // The null check covers a pause before any resume; the field is not cleared, and the next
        // onResume overwrites it.
        if (timeReceiver != null) unregisterReceiver(timeReceiver);
        MyApplication.adsLoaded = true;

        // Unless skipBringToFront is set, pausing moves this task back in front, so the lock
        // screen comes back over other apps.
        if (!LockNotificationListening.skipBringToFront) {
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super stops the back key from closing the lock screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }

        MyApplication.adsLoaded = true;
        // update time change
        ClockUpdater clockUpdater = new ClockUpdater(tvTime, tvDate);
        // Fills the clock views at once; the tick receiver below only updates them on minute
        // changes.
        clockUpdater.start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new TimeTickReceiver(tvTime, tvDate);
        // Registered on this activity, which matches the unregisterReceiver call in onPause.
        registerReceiver(timeReceiver, intentFilter);

        super.onResume();
    }

    public AdBannerView adView;
    public FrameLayout adContainer;
    public AnimationDrawable backgroundAnimation;
}
