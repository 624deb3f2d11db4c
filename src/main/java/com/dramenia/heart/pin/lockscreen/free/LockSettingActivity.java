/*
 * Settings screen for the lock. On create it asks for READ_PHONE_STATE, loads a banner ad, and
 * reads finishActivity into lockMode to set the on/off icons. It wires each settings row to its
 * own click listener. A lockMode of 2 restarts LockScreenService. Two toggles keep the preferences
 * in step. toggleLockScreen turns the PIN lock off, or launches FirstPinCodeActivity for a result.
 * toggleLockScreenMode switches the normal-screen lock using LockScreen1, finishActivity and
 * normalscreenlock. pendingAction lets onResume retry either toggle after the user returns from
 * overlay settings. Its back button shows a styled exit dialog instead of finishing.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import java.util.Objects;

import permission.PhonePermission;

import ui.DialogActionListener;
import ui.DismissListener;
import ui.LockStatus;
import ui.MoreAppListener;
import ui.MoreAppsDialogListener;
import ui.NormalScreenListener;
import ui.PermissionCallback;
import ui.PermissionDialogListener;
import ui.PrivacyListener;
import ui.RateAppListener;
import ui.RateDialogListener;
import app.lockscreen.listeners.ShareAppClickListener;
import ui.ChangeKeyListener;
import ui.DefaultLockListener;
import ui.ScreenLockListener;
import ui.SoundListener;

import ads.AdRequest;

import contract.StartActivityContract;

public class LockSettingActivity extends BaseActivity {
    public LockSettingActivity activity;
    public RelativeLayout changeKeyLayout;
    public RelativeLayout defaultLockLayout;
    public ImageView lockOffOnImage;
    public ImageView lockOffOnNormalImage;
    public int lockMode;
    public RelativeLayout moreAppLayout;
    public RelativeLayout normalScreenLayout;
    public RelativeLayout privacyLayout;
    public RelativeLayout rateAppLayout;
    public RelativeLayout screenLockLayout;
    public SharedPreferences preferences;
    public RelativeLayout shareAppLayout;
    /**
     * Read in onResume: 0 means nothing pending, 1 retries toggleLockScreen and 5 retries
     * toggleLockScreenMode once overlay drawing is allowed.
     */
    public int pendingAction = 0;
    public RelativeLayout soundLayout;
    public ImageView soundImage;
    public ActivityResultLauncher<Intent> permissionLauncher;
    /**
     * Requested with request code 100, which onRequestPermissionsResult matches.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        setContentView(R.layout.ads_in_prefs);
        // The request is made only on API 23 and above, and only when PhonePermission.check does
        // not report a grant. The inner SDK test repeats the outer one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && PhonePermission.check(this) == android.content.pm.PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(PERMISSIONS, 100);
        }
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest(new AdRequest.Builder()));
        this.preferences = getSharedPreferences("SettingPreference", 0);
        // A missing key gives 1, the "off" value also written by FirstPinCodeActivity and by both
        // toggles when they turn the lock off.
        this.lockMode = this.preferences.getInt("finishActivity", 1);
        this.lockOffOnImage = (ImageView) findViewById(R.id.lock_off_on);
        this.lockOffOnNormalImage = (ImageView) findViewById(R.id.lock_off_on_normall);
        this.soundImage = (ImageView) findViewById(R.id.sound_off_on);
        this.normalScreenLayout = (RelativeLayout) findViewById(R.id.normalscreenlock);
        this.screenLockLayout = (RelativeLayout) findViewById(R.id.screenlock);
        this.soundLayout = (RelativeLayout) findViewById(R.id.sound);
        this.changeKeyLayout = (RelativeLayout) findViewById(R.id.changekey);
        this.defaultLockLayout = (RelativeLayout) findViewById(R.id.default_lock);
        this.rateAppLayout = (RelativeLayout) findViewById(R.id.rateapp);
        this.moreAppLayout = (RelativeLayout) findViewById(R.id.moreapp);
        this.shareAppLayout = (RelativeLayout) findViewById(R.id.shareapp);
        this.privacyLayout = (RelativeLayout) findViewById(R.id.privacy);
        // androidx only allows registerForActivityResult before the activity reaches STARTED, so
        // it must stay in onCreate. Results of permissionLauncher.launch go to PermissionCallback.
        permissionLauncher = registerForActivityResult(new StartActivityContract(), new PermissionCallback(this));
        // Any exception in this block is swallowed. Listeners and icons after the failing line are
        // then left unset with no error shown.
        try {
            this.normalScreenLayout.setOnClickListener(new NormalScreenListener(this));
            this.screenLockLayout.setOnClickListener(new ScreenLockListener(this));
            this.soundLayout.setOnClickListener(new SoundListener(this));
            this.changeKeyLayout.setOnClickListener(new ChangeKeyListener(this));
            this.defaultLockLayout.setOnClickListener(new DefaultLockListener(this));
            this.rateAppLayout.setOnClickListener(new RateAppListener(this));
            this.shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
            this.moreAppLayout.setOnClickListener(new MoreAppListener(this));
            this.privacyLayout.setOnClickListener(new PrivacyListener(this, 0));
            // lockMode 2 is what toggleLockScreenMode stores. The service is started again each
            // time this screen is created in that mode.
            if (this.lockMode == 2) {
                LockStatus.set(this, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, LockScreenService.class));
                } else {
                    startService(new Intent(this, LockScreenService.class));
                }
                // normalscreenlock equal to 10, as written by toggleLockScreenMode, marks the
                // normal-screen icon as on. Any other value marks the PIN-lock icon.
                if (this.preferences.getInt("normalscreenlock", 1) == 10) {
                    this.lockOffOnNormalImage.setImageResource(R.drawable.on);
                } else {
                    this.lockOffOnImage.setImageResource(R.drawable.on);
                }
            } else if (this.preferences.getInt("normalscreenlock", 1) == 1) {
                this.lockOffOnNormalImage.setImageResource(R.drawable.of);
            } else {
                this.lockOffOnImage.setImageResource(R.drawable.of);
            }
            // The sound icon follows the "sound" preference, which defaults to true, the same
            // default LockScreenActivity uses before playing.
            if (this.preferences.getBoolean("sound", true)) {
                this.soundImage.setImageResource(R.drawable.on);
            } else {
                this.soundImage.setImageResource(R.drawable.of);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int rq, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(rq, permissions, grantResults);

        if (rq == 100) {
            boolean permAllowed = false;
            // An empty results array, as on a cancelled request, sets permAllowed false but shows
            // no dialog. Only an explicit denial of the first permission does.
            if (grantResults.length > 0) {
                permAllowed = (grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED);
            }
            if (grantResults.length > 0 && !permAllowed) {
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        LockSettingActivity.this);

                builder.setTitle(R.string.app_name);
                builder.setMessage(getString(R.string.permissions_denial));
                // The Allow button passes 1 to DialogActionListener. The exit dialog's Exit button
                // passes 0 to the same class.
                builder.setPositiveButton(R.string.allow, new DialogActionListener(this, 1));
                builder.setNegativeButton(R.string.dismiss, new DismissListener());

                androidx.appcompat.app.AlertDialog alert = builder.create();

                alert.show();
            }
        }
    }

    public void toggleLockScreen() {
        // Turning off writes LockScreen=false and finishActivity=1, updates the icon, clears
        // LockStatus and stops LockScreenService. This method never sets LockScreen to true
        // itself.
        if (this.preferences.getBoolean("LockScreen", false)) {
            SharedPreferences.Editor preferencesEditor = this.preferences.edit();
            preferencesEditor.putBoolean("LockScreen", false);
            preferencesEditor.apply();
            this.lockOffOnImage.setImageResource(R.drawable.of);
            SharedPreferences.Editor preferencesEditor2 = this.preferences.edit();
            preferencesEditor2.putInt("finishActivity", 1);
            preferencesEditor2.apply();
            LockStatus.set(this, false);
            stopService(new Intent(this, LockScreenService.class));
            return;
        }
        // When the lock is off, FirstPinCodeActivity is launched through permissionLauncher, so
        // its result arrives at PermissionCallback.
        permissionLauncher.launch(new Intent(this, FirstPinCodeActivity.class));
    }

    public void toggleLockScreenMode() {
        // Only exactly API 26 is sent to overlay settings here. startActivity does not wait, so
        // the toggle below runs at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(this)) {
                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
            }
        }
        // The on-to-off path mirrors toggleLockScreen but clears LockScreen1 and the normal-screen
        // icon.
        if (this.preferences.getBoolean("LockScreen1", false)) {
            SharedPreferences.Editor preferencesEditor = this.preferences.edit();
            preferencesEditor.putBoolean("LockScreen1", false);
            preferencesEditor.apply();
            this.lockOffOnNormalImage.setImageResource(R.drawable.of);
            SharedPreferences.Editor preferencesEditor2 = this.preferences.edit();
            preferencesEditor2.putInt("finishActivity", 1);
            preferencesEditor2.apply();
            LockStatus.set(this, false);
            stopService(new Intent(this, LockScreenService.class));
            return;
        }
        // Turning this mode on also forces LockScreen false, so the two modes are never on
        // together. It then writes finishActivity=2 and normalscreenlock=10, the values onCreate
        // reads to show this mode as on.
        SharedPreferences.Editor preferencesEditor = this.preferences.edit();
        preferencesEditor.putBoolean("LockScreen", false);
        preferencesEditor.apply();
        this.lockOffOnImage.setImageResource(R.drawable.of);
        SharedPreferences.Editor preferencesEditor4 = this.preferences.edit();
        preferencesEditor4.putBoolean("LockScreen1", true);
        preferencesEditor4.apply();
        this.lockOffOnNormalImage.setImageResource(R.drawable.on);
        SharedPreferences.Editor preferencesEditor2 = this.preferences.edit();
        preferencesEditor2.putInt("finishActivity", 2);
        preferencesEditor2.apply();
        SharedPreferences.Editor prefEditor = this.preferences.edit();
        prefEditor.putInt("normalscreenlock", 10);
        prefEditor.apply();
        LockStatus.set(this, true);
        // On API 26 and above startForegroundService is needed to start the service from here.
        // LockScreenService.onCreate then enters the foreground as required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LockScreenService.class));
        } else {
            startService(new Intent(this, LockScreenService.class));
        }
    }

    /**
     * super.onBackPressed is not called, so the back key shows this dialog and does not finish the
     * activity here.
     */
    public void onBackPressed() {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.setCancelable(true);
            TextView titleMessage = new TextView(this);
            titleMessage.setText(getApplicationContext().getString(R.string.app_name));
            titleMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            titleMessage.setTextSize(20.0f);
            titleMessage.setPadding(10, 25, 10, 10);
            // -1 is the ARGB value of opaque white.
            titleMessage.setTextColor(-1);
            exitDialog.setCustomTitle(titleMessage);
            exitDialog.setMessage("\n" + getApplicationContext().getString(R.string.doyouexit) + "\n");
            Window window = exitDialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            String secondButtonText;
            DialogInterface.OnClickListener clickDialogListener;
            // end_rate_app defaults to 1, which shows the rate button. Any other value shows the
            // more-apps button with its own listener.
            if (this.preferences.getInt("end_rate_app", 1) == 1) {
                secondButtonText = getApplicationContext().getString(R.string.rate_app);
                clickDialogListener = new RateDialogListener(this);
            } else {
                secondButtonText = getApplicationContext().getString(R.string.more_apps);
                clickDialogListener = new MoreAppsDialogListener(this);
            }
            // -1 and -2 are the platform's BUTTON_POSITIVE and BUTTON_NEGATIVE ids.
            exitDialog.setButton(-1, secondButtonText, clickDialogListener);
            exitDialog.setButton(-2, getApplicationContext().getString(R.string.exit), new DialogActionListener(this, 0));
            exitDialog.show();
            // AlertDialog.getButton returns the buttons only after show(), so all styling must
            // come after that call.
            Button firstButton = exitDialog.getButton(-2);
            firstButton.setBackgroundColor(Color.rgb(46, 107, 204));
            Button secondButton = exitDialog.getButton(-1);
            secondButton.setBackgroundColor(Color.rgb(46, 107, 204));
            exitDialog.getButton(-2).setTextColor(-1);
            exitDialog.getButton(-1).setTextColor(-1);
            // 17 is Gravity.CENTER, horizontal and vertical combined.
            firstButton.setGravity(17);
            secondButton.setGravity(17);
            firstButton.setTextSize(15.0f);
            secondButton.setTextSize(15.0f);
            firstButton.setPadding(20, 0, 20, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 20, 20, 20);
            secondButton.setLayoutParams(params);
            firstButton.setLayoutParams(params);
        } catch (Exception e) {
        }
    }

    public void onResume() {
        super.onResume();
        if (pendingAction == 1) {
            // Below API 25 onResume returns early and leaves pendingAction set, so no retry
            // happens on those versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return;
            }
            // The pending action is cleared before toggling so the toggle runs once. Without the
            // permission, the dialog is shown again on every resume with the same action code.
            if (Settings.canDrawOverlays(this)) {
                pendingAction = 0;
                toggleLockScreen();
            } else {
                showPermissionDialog(1);
            }
        } else if (pendingAction == 5) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                return;
            }
            if (Settings.canDrawOverlays(this)) {
                pendingAction = 0;
                toggleLockScreenMode();
            } else {
                showPermissionDialog(5);
            }
        }
    }

    /**
     * Shows a dialog with one enable-permission button whose PermissionDialogListener gets the
     * action code, 1 or 5 from onResume. Any exception during building or styling is swallowed and
     * no dialog appears.
     */
    public void showPermissionDialog(int i) {
        try {
            AlertDialog exitDialog = new AlertDialog.Builder(this).create();
            exitDialog.setCancelable(true);
            TextView titleMessage = new TextView(this);
            titleMessage.setText(getApplicationContext().getString(R.string.app_name));
            titleMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            titleMessage.setTextSize(20.0f);
            titleMessage.setPadding(10, 25, 10, 10);
            titleMessage.setTextColor(-1);
            exitDialog.setCustomTitle(titleMessage);
            exitDialog.setMessage("\n" + getApplicationContext().getString(R.string.grant_permission_message) + "\n");
            Window window = exitDialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            int index = i;
            String buttonText = getApplicationContext().getString(R.string.enable_permission);
            DialogInterface.OnClickListener clickDialogListener = new PermissionDialogListener(this, index);
            exitDialog.setButton(-1, buttonText, clickDialogListener);
            exitDialog.show();
            Button button = exitDialog.getButton(-1);
            button.setBackgroundColor(Color.rgb(46, 107, 204));
            exitDialog.getButton(-1).setTextColor(-1);
            button.setGravity(17);
            button.setTextSize(15.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 10, 20, 20);
            button.setLayoutParams(params);
        } catch (Exception e) {
        }
    }
}
