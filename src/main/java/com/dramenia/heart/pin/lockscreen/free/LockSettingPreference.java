/*
 * Settings screen for the lock screen: it shows a banner ad, wires each setting row to its click
 * listener and sets on/off icons from preferences. From API 23 it shows whether the app is exempt
 * from battery optimization, and it listens for whitelist changes, restarting itself with the
 * ScreenNxt extra once the app is exempt. On create it starts LockScreenService when preferences
 * call for it and the service is not running. Back presses go through a confirmation dialog, and
 * the banner follows the pause, resume and destroy lifecycle.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;

import contract.StartActivityContract;
import ads.AdBannerView;
import ads.AdRequest;
import ads.AdSize;

import base.BaseActivity;

import compat.ForegroundStarter;

import app.lockscreen.listeners.BatteryOptimizationClickListener;
import app.lockscreen.listeners.DismissClickListener;
import app.lockscreen.listeners.FinishClickListener;
import app.lockscreen.listeners.HideViewClickListener;
import app.lockscreen.listeners.LockToggleClickListener;
import app.lockscreen.listeners.MultiActionClickListener;
import app.lockscreen.listeners.NewPasswordListener;
import app.lockscreen.listeners.PermissionResultCallback;
import app.lockscreen.listeners.PinResultCallback;
import app.lockscreen.listeners.PinToggleClickListener;
import app.lockscreen.listeners.PrefsHelper;
import app.lockscreen.listeners.SetPinListener;
import app.lockscreen.listeners.ShareAppClickListener;
import app.lockscreen.listeners.SoundToggleListener;
import app.lockscreen.listeners.SwitchClickListener;

import java.util.Objects;

public class LockSettingPreference extends BaseActivity {

    /**
     * Set when the battery settings are opened, and when the whitelist changed but this app is
     * still not exempt from battery optimization.
     */
    public boolean batteryOptimizationPending;

    public LinearLayout batteryInfoTips;

    /**
     * Assigned in onCreate on API 23+ before the first refresh, which sets its background.
     */
    public ImageView optimizeCheckBox;
    /**
     * Null-checked in the lifecycle overrides before pause, resume and destroy are forwarded.
     */
    public AdBannerView adView;
    public static final int REQUEST_CODE = 0;
    public ImageView pinLockIcon, normalLockIcon, soundIcon;
    public LockSettingPreference activity;

    /**
     * Both launchers are registered as field initializers, because the activity result API only
     * allows registration before the activity is started; results go to PinResultCallback here and
     * PermissionResultCallback below.
     */
    public final ActivityResultLauncher<Intent> firstLauncher =
            registerForActivityResult(
                    new StartActivityContract(),
                    new PinResultCallback(this)
            );
    public final ActivityResultLauncher<Intent> secondLauncher =
            registerForActivityResult(
                    new StartActivityContract(),
                    new PermissionResultCallback(this)
            );


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = LockSettingPreference.this;

        setContentView(R.layout.lock_prefs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }

        // Banner Ads

        adView = new AdBannerView(LockSettingPreference.this);
        // The banner is built in code, sized and given the unit id from resources, then added to
        // adLayoutSetting before the request loads.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        LinearLayout adContainer = findViewById(R.id.adLayoutSetting);
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        // Banner Ads

        RelativeLayout normalLock = findViewById(R.id.normalScreenLockBar);
        normalLockIcon = findViewById(R.id.lock_off_on_normal);
        // Each row gets its own listener bound to this activity; the icon found beside it is the
        // field that shows that setting's state.
        normalLock.setOnClickListener( new LockToggleClickListener(this) );

        RelativeLayout pinLock = findViewById(R.id.screenLockPinBar);
        pinLockIcon = findViewById(R.id.lock_off_on_pin);
        pinLock.setOnClickListener( new PinToggleClickListener(this) );

        RelativeLayout soundToggle = findViewById(R.id.soundBar);
        soundIcon = findViewById(R.id.sound_off_on);
        soundToggle.setOnClickListener( new SoundToggleListener(this) );

        LinearLayoutCompat changePinKey = findViewById(R.id.changePinKeyBar);
        changePinKey.setOnClickListener( new SetPinListener(this) );

        LinearLayoutCompat defaultLockScreen = findViewById(R.id.default_lock);
        defaultLockScreen.setOnClickListener( new NewPasswordListener(this) );

        LinearLayoutCompat shareText = findViewById(R.id.shareApp);
        shareText.setOnClickListener( new ShareAppClickListener(this) );

        LinearLayoutCompat privacyPolicyLink = findViewById(R.id.privacy);
        privacyPolicyLink.setOnClickListener(new MultiActionClickListener(this, 0));

        // The battery optimization section needs API 23; on older versions the whole bar is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryInfoTips = findViewById(R.id.batteryInfoTips);
            optimizeCheckBox = findViewById(R.id.optimizeCheckBox);
            Button ignoreOptimizationBtn = findViewById(R.id.denyBtn);
            Button batteryTips = findViewById(R.id.allowBtn);

            ignoreOptimizationBtn.setOnClickListener( new HideViewClickListener(this) );
            batteryTips.setOnClickListener( new BatteryOptimizationClickListener(this) );
            RelativeLayout optimizeBar = findViewById(R.id.batteryOptiBar);
            // The receiver is registered here and unregistered in onDestroy under the same API
            // check, so the two stay paired.
            optimizeBar.setOnClickListener( new SwitchClickListener(this, 0) );
            IntentFilter filter = new IntentFilter("android.os.action.POWER_SAVE_WHITELIST_CHANGED");
            registerReceiver(powerSaveReceiver, filter);
            refreshBatteryOptimizationState();
        } else {
            RelativeLayout optimizeBar = findViewById(R.id.batteryOptiBar);
            optimizeBar.setVisibility(View.GONE);
        }

        boolean lockScreenStatus = PrefsHelper.isLockScreenUnlocked(this);
        // Starts the lock service only when the preference check passes and the static running
        // flag is false; from API 26 through ForegroundStarter, earlier through startService.
        if ( lockScreenStatus && !LockScreenService.running) {
            Intent intent = new Intent(this, LockScreenService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ForegroundStarter.start(this, intent);
            } else {
                startService(intent);
            }
        }
        boolean isLockEnabled = PrefsHelper.isLockScreenEnabled(this);

        // Only one icon is switched on here: normal when the lock is enabled, otherwise pin.
        if ( isLockEnabled ) {
            normalLockIcon.setImageResource(R.drawable.on);
        }
        else pinLockIcon.setImageResource(R.drawable.on);

        SharedPreferences pinPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Pin state comes from the PinCodeLockScreen key in the default preferences, false when
        // absent; as this runs after the branch above, the pin icon always ends up matching it.
        Boolean isPinEnabled = pinPrefs.getBoolean("PinCodeLockScreen", false);

        if ( isPinEnabled ) {
            pinLockIcon.setImageResource(R.drawable.on);
        }
        else pinLockIcon.setImageResource(R.drawable.of);

        if ( PrefsHelper.isSoundEnabled(this) ) {
            soundIcon.setImageResource(R.drawable.on);
        }
        else soundIcon.setImageResource(R.drawable.of);
    }


    /**
     * Reads the exemption from PowerManager, stores it as batteryStu in the default preferences
     * and shows it on the checkbox: exempt gives true and check_box, not exempt gives false and
     * uncheck_box. Does nothing below API 23.
     */
    public void refreshBatteryOptimizationState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            String packageName = getPackageName();
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LockSettingPreference.this).edit();
                editor.putBoolean("batteryStu", false);
                editor.apply();
                optimizeCheckBox.setBackgroundResource(R.drawable.uncheck_box);
            } else {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LockSettingPreference.this).edit();
                editor.putBoolean("batteryStu", true);
                editor.apply();
                optimizeCheckBox.setBackgroundResource(R.drawable.check_box);
            }
        }
    }

    /**
     * Created as a field initializer, so it captures this activity and is ready to register in
     * onCreate.
     */
    public final BroadcastReceiver powerSaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only matches this action, so getAction is non-null here; the comparison
            // ignores case.
            if (intent.getAction().equalsIgnoreCase("android.os.action.POWER_SAVE_WHITELIST_CHANGED")) {
                PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                String packageName = getPackageName();
                if (pm.isIgnoringBatteryOptimizations(packageName)) {
                    // Once exempt, restarts this activity from its own intent plus ScreenNxt=true,
                    // with its parent stack; otherwise it records that the exemption is still
                    // pending.
                    Intent nextScreen = getIntent();
                    nextScreen.putExtra("ScreenNxt", true);
                    TaskStackBuilder.create(LockSettingPreference.this).addNextIntentWithParentStack(nextScreen).startActivities();
                } else {
                    batteryOptimizationPending = true;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

        // Back does not call super, so the activity only leaves through the listeners on the
        // dialog's two buttons.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.back_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Not cancelable and ignoring outside touches, so another back press or a tap outside
        // leaves the dialog open.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.unSaveYes).setOnClickListener(new FinishClickListener(this));
        dialog.findViewById(R.id.unSaveNo).setOnClickListener(new DismissClickListener(dialog));
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, giving a full-width dialog.
        Objects.requireNonNull(dialog.getWindow()).setLayout( -1 , -2 );
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void onDestroy() {
        if (adView != null) { adView.destroy(); }
        // Registered in onCreate from API 23 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { unregisterReceiver(powerSaveReceiver); }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded after super, so the banner pauses and, in onResume, resumes along with the
        // activity.
        if (adView != null) { adView.pause(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) { adView.resume(); }
    }


}
