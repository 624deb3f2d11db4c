/*
 * Shows the PIN lock screen as a full-screen overlay window. The window type and flags are chosen
 * by Android version, the lock layout is inflated into a RelativeLayout, and that layout is added
 * through the WindowManager. The lock layout holds a three-page ViewPager that starts on the
 * middle page; moving to either outer page finishes the activity. The lifecycle methods share
 * state: onResume registers a minute-tick clock receiver on the adapter's lockScreen and onPause
 * unregisters it. onDestroy removes the overlay and writes MyApplication.adsLoaded from
 * unlockState. UnlockHandler is the hook for a correct PIN.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import window.WindowUtil;

import ads.AdBannerView;

import clock.ClockUpdater;
import clock.TimeTickReceiver;

import com.dramenia.heart.pin.lockscreen.free.service.LockNotificationListening;

import androidx.appcompat.app.AppCompatActivity;

import cutout.DisplayCutoutUtil;

import app.lockscreen.listeners.AnimationWaiter;
import app.lockscreen.listeners.BannerLayoutListener;
import app.lockscreen.listeners.PinCompletionListener;
import support.PageCallback;
import app.lockscreen.listeners.PrefsHelper;

import pager.LockPagerAdapter;
import pager.LockScreenPager;

public class PinLockScreenActivity extends AppCompatActivity {

    /**
     * Set to 0 in onCreate and on every page selection, and to 1 when a scroll reports page 0;
     * onDestroy turns 0 into MyApplication.adsLoaded true and 1 into false.
     */
    public int unlockState = 0;
    public WindowManager mManager;
    public RelativeLayout mExpandedView;

    public MediaPlayer mediaPlayer;
    public boolean soundEnabled = false;
    public LockPagerAdapter mLockScreenAdapter;
    /**
     * Passed to LockPagerAdapter, which is created in onCreate, so the pager's scroll events reach
     * these three callbacks.
     */
    public final PageCallback mListener = new PageCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // ViewPager reports the leftmost visible page, so dragging from page 1 toward page 0
            // reports position 0 with a partial offset at once, and finish runs before the page
            // settles.
            if (position == 0) {
                finish();
                unlockState = 1;
            }
            // The preference is read again on every scroll callback, but the player exists only if
            // sound was on during onCreate; turning sound on later plays nothing until the
            // activity is created again.
            soundEnabled = PrefsHelper.isSoundEnabled(PinLockScreenActivity.this);
            if (soundEnabled) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

            // Reaching page 2 also finishes, but unlockState is reset to 0 on every selection,
            // which overwrites a 1 left by an earlier scroll.
            if (position == 2) {
                finish();
            }
            unlockState = 0;

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When a drag begins while the pager rests on page 0 or 2, it is sent back to page 1,
            // so the middle page is the only resting page.
            if(state == ViewPager.SCROLL_STATE_DRAGGING){
                ViewPager viewPager = (ViewPager) mExpandedView.findViewById(R.id.myViewPager);
                if(viewPager.getCurrentItem() == 0)
                    viewPager.setCurrentItem(1);
                else if(viewPager.getCurrentItem() == 2)
                    viewPager.setCurrentItem(1);
            }
        }
    };

    /**
     * Static handle to the running instance, assigned in onCreate; it keeps pointing at this
     * activity after it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public static PinLockScreenActivity instance;
    @SuppressLint("StaticFieldLeak")
    public AnimationDrawable backgroundAnimation;
    public AdBannerView adView;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;
        // Window type by SDK level: 23 to 25 use TYPE_TOAST with keyguard flags, exactly 26 uses
        // an application overlay with SHOW_WHEN_LOCKED, 27 and up use an application overlay with
        // only LAYOUT_IN_SCREEN, and anything older uses TYPE_SYSTEM_ERROR. For example, SDK 28
        // takes the third branch.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
        }else {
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

        // On API 28 and up, SHORT_EDGES is ORed into the current cutout mode so the overlay can
        // extend into display cutouts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            DisplayCutoutUtil.setCutoutMode(params, params.layoutInDisplayCutoutMode | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);

        mManager = (WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
        mExpandedView = new RelativeLayout(getBaseContext());

        // The same parameters are applied to the activity's own window as well as to the overlay
        // added below.
        getWindow().setAttributes(params);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WindowUtil.applyTransparentBars(getWindow());
        }

        View.inflate(this, R.layout.activity_main,
                mExpandedView);
        // The lock UI lives in this added overlay view, not in the activity's content view, which
        // is why onDestroy must call removeView.
        mManager.addView(mExpandedView, params);

        // Global flag shared with SetPinCodeActivity, which sets it to false; this marks the pager
        // as running in lock mode.
        Constant.lockMode = true;

        ImageView mainImg = (ImageView) mExpandedView.findViewById(R.id.zipImageView1);
        mainImg.setBackgroundResource(R.drawable.move);
        // The cast needs R.drawable.move to be an animation drawable; UnlockHandler starts this
        // animation later.
        backgroundAnimation = (AnimationDrawable) mainImg.getBackground();

        instance = this;
        unlockState = 0;

        mLockScreenAdapter = new LockPagerAdapter(this,mListener);
        ViewPager viewPager = (ViewPager) mExpandedView.findViewById(R.id.myViewPager);
        viewPager.setAdapter(mLockScreenAdapter);
        // Starting on page 1 leaves a neighbour page on each side for the finishing swipes.
        viewPager.setCurrentItem(1);

        if (PrefsHelper.isSoundEnabled(this)) {
            mediaPlayer = MediaPlayer.create(this, R.raw.bullet_shot);
        }

        adContainer = mExpandedView.findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adContainer.addView(adView);

        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        // The banner listener is registered on the container's tree observer, so it runs after
        // layout passes.
        vto.addOnGlobalLayoutListener(new BannerLayoutListener(PinLockScreenActivity.this));

        mExpandedView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();

        try {
            // unlockState of 0 at destroy time sets adsLoaded to true; 1 sets it to false.
            if (unlockState == 0) {
                MyApplication.adsLoaded = true;
            } else {
                MyApplication.adsLoaded = false;
            }

            // The removal and release sit inside the try, so a failing removeView is only printed
            // and the player release after it is skipped.
            mManager.removeView(mExpandedView);
            mExpandedView.removeAllViews();

            if(mediaPlayer != null) mediaPlayer.release();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if(adView != null)
            adView.pause();

        MyApplication.adsLoaded = true;
        // Pairs with the registration in onResume; the field keeps the old receiver until the next
        // onResume replaces it.
        if(mLockScreenAdapter.lockScreen.timeReceiver != null)
            mLockScreenAdapter.lockScreen.getContext().unregisterReceiver(mLockScreenAdapter.lockScreen.timeReceiver);

        // Unless the notification listener has set skipBringToFront, pausing pulls this task back
        // in front, so the lock screen returns when another app covers it.
        if (!LockNotificationListening.skipBringToFront) {
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super stops the back key from closing the lock
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        if(adView != null)
        {
            adView.resume();
        }
        MyApplication.adsLoaded = true;

        // refresh the clock now and on every minute tick
        LockScreenPager lockScreen = mLockScreenAdapter.lockScreen;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // A new receiver is made on each resume and bound to the lockScreen's time and date views;
        // onPause unregisters it.
        lockScreen.timeReceiver = new TimeTickReceiver(lockScreen.tvTime, lockScreen.tvDate);
        lockScreen.context.registerReceiver(lockScreen.timeReceiver, intentFilter);
        new ClockUpdater(lockScreen.tvTime, lockScreen.tvDate).start();
        // The superclass onResume runs only after the ad resume and the clock registration.
        super.onResume();
    }

    /**
     * What a correct PIN runs: starts the unlock animation, then ends the activity with
     * unlockState raised when the sound completes or, without a player, when the animation ends.
     */
    public static class UnlockHandler implements Runnable {
        /**
         * The lock activity whose animation, player and lifecycle this task drives.
         */
        public final PinLockScreenActivity activity;

        public UnlockHandler(PinLockScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.backgroundAnimation.start();
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.setOnCompletionListener(new PinCompletionListener(this));
                activity.mediaPlayer.start();
            } else {
                // Without a player, AnimationWaiter runs 300 ms later. The no-argument Handler
                // binds to the calling thread's Looper, so run must be called on a thread that has
                // one.
                new Handler().postDelayed(new AnimationWaiter(activity, activity.backgroundAnimation), 300);
            }
        }
    }
}
