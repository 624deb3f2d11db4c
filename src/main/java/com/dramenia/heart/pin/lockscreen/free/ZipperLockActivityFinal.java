/*
 * Lock screen that draws its layout (clock, date, zipper animation and banner ad) as an overlay
 * window added through WindowManager, with a window type chosen by Android version. The clock is
 * refreshed each minute by a TIME_TICK receiver and by ClockUpdater runs at start. Taps on the
 * zipper go to ActivityClickListener, and AnimationRunnable watches the animation. The static
 * instance and visibleCount are shared with that code. The activity writes MyApplication.adsLoaded
 * so ScreenStateReceiver knows whether to start another lock screen, and onDestroy undoes the
 * receiver registration, media player and overlay window.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import ads.AdRequest;

import helper.ActivityClickListener;
import helper.AnimationRunnable;
import clock.ClockUpdater;
import clock.TimeTickReceiver;

public class ZipperLockActivityFinal extends Activity
{
    /**
     * Set to each newly created instance in onCreate, giving other classes a static path to the
     * current lock screen.
     */
    public static ZipperLockActivityFinal instance;
    /**
     * Reset to 0 in onCreate and read in onDestroy, where a nonzero value clears adsLoaded.
     */
    public static int visibleCount;

    public TextView timeView, dateView;
    public IntentFilter iFilter;
    public TimeTickReceiver timeTickReceiver;
    public AnimationDrawable zipperAnimation;
    public SharedPreferences settingPreferences;
    public MediaPlayer mediaPlayer;
    public WindowManager windowManager;
    public RelativeLayout overlayLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params;

        // Window type by version: M to N use TYPE_TOAST with keyguard flags, O uses
        // TYPE_APPLICATION_OVERLAY with show-when-locked, O_MR1 and later use the overlay type
        // with only LAYOUT_IN_SCREEN, and older releases use TYPE_SYSTEM_ERROR. Overlay types
        // require the draw-over-other-apps permission.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    ,
                    PixelFormat.TRANSLUCENT);

        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    ,
                    PixelFormat.TRANSLUCENT);

        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    ,
                    PixelFormat.TRANSLUCENT);

        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    ,
                    PixelFormat.TRANSLUCENT);
        }

        // The overlay is added through the application context's window manager, not the activity
        // window, so it must be removed explicitly in onDestroy.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        overlayLayout = new RelativeLayout(getBaseContext());
        // The same parameters are applied to the activity's own window as well.
        getWindow().setAttributes(params);
        View.inflate(this, R.layout.activity_transparent, overlayLayout);

        // Every addView needs the matching removeView in onDestroy, or the window is leaked.
        windowManager.addView(overlayLayout, params);

        instance=this;
        visibleCount=0;

        timeView = (TextView) overlayLayout.findViewById(R.id.tvTime);
        dateView = (TextView) overlayLayout.findViewById(R.id.tvDate);
        // createFromAsset throws if the font file is absent from assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        timeView.setTypeface(font);

        iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new TimeTickReceiver(timeView,dateView);
        // TIME_TICK reaches only receivers registered at runtime and fires once a minute; it is
        // unregistered in onDestroy.
        registerReceiver(timeTickReceiver, iFilter);

        // Fills the clock immediately, and the delayed run 999 ms later refreshes it again without
        // waiting for the first minute tick.
        new ClockUpdater(timeView, dateView).start();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                new ClockUpdater(timeView, dateView).start();
            }
        }, 999);


        ImageView zipImageView = (ImageView) overlayLayout.findViewById(R.id.zipImageView);
        zipImageView.setBackgroundResource(R.drawable.move);
        // The cast requires the move drawable to be an animation-list.
        zipperAnimation = (AnimationDrawable) zipImageView.getBackground();
        settingPreferences = getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        // MediaPlayer.create returns null when creation fails; the player is released in
        // onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.bullet_shot);

        //Zipper image click listener
        zipImageView.setOnClickListener(new ActivityClickListener(this, 1));

        //Zipper animation
        Handler zipperHandler = new Handler();
        // A separate local copy of the field is handed to AnimationRunnable.
        AnimationDrawable finalZipperAnimation = zipperAnimation;
        // Polls every 300 ms until the animation, started by a tap, shows its last frame.
        zipperHandler.postDelayed(new AnimationRunnable(this, finalZipperAnimation), 300);

        // Ad Banner Here
        AdView adView;

        // The banner is found in the overlay, not the activity content, because the layout was
        // inflated into the overlay.
        adView = (AdView) overlayLayout.findViewById(R.id.adView);
        AdRequest.Builder adReq = new AdRequest.Builder();
        adView.loadAd(new AdRequest(adReq));
        // Sticky immersive mode hides the navigation bar; a swipe brings it back only for a
        // moment.
        overlayLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // With visibleCount still 0, adsLoaded stays true and the next screen-off starts no lock
        // screen. Otherwise it is cleared, so the next screen-off does.
        if(visibleCount==0)
        {
            MyApplication.adsLoaded=true;
        }
        else
        {
            MyApplication.adsLoaded=false;
        }
        // The player, receiver and overlay registered in onCreate are each released here, so none
        // of them outlives the activity.
        mediaPlayer.release();

        unregisterReceiver(timeTickReceiver);

        // Removing the view first detaches the window; clearing the children afterwards drops its
        // view tree.
        windowManager.removeView(overlayLayout);

        overlayLayout.removeAllViews();

    }

    @Override
    public final void onPause()
    {
        // onPause and onResume both set adsLoaded true, so ScreenStateReceiver starts no second
        // lock screen while this one exists.
        MyApplication.adsLoaded=true;
        super.onPause();
        // Keep the lock screen task in front when it loses focus
        ActivityManager activityManager = (ActivityManager)getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Moving its own task back to the front whenever it is paused keeps other apps from
        // staying over the lock screen; this needs the REORDER_TASKS permission.
        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    @Override
    public final void onResume()
    {
        MyApplication.adsLoaded=true;
        super.onResume();
    }

    //Handling the back key
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning without calling super means the back key never starts the default back
        // handling that would finish the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
