/*
 * Robolectric tests that walk the app's startup route and its settings screen as a user would.
 * Splash chooses between the two permission screens and the settings screen from the overlay
 * check, the enabled notification listeners and the grants stored in "PermissionPreference". Each
 * permission screen opens a system settings page and relaunches itself, marked to move on, once
 * the grant shows up. The settings tests click rows and then check icons, default preferences,
 * started or stopped LockScreenService and results. Started activities and services are read back
 * from the application shadow's queues, one intent per read.
 */
package com.dramenia.heart.pin.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The app's flow: Splash, the two permission screens and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next started activity and names it by its component class, or by its action for
     * implicit intents such as system settings pages; it returns null when nothing was started.
     * Each call consumes one intent, so a second call sees the next one.
     */
    private String nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /**
     * Gives the resource id the ImageView's drawable was created from, so tests tell the on and
     * off icons apart by id instead of by pixels.
     */
    private static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a fresh Splash, presses its next button right after setup without waiting for it to
     * show, and expects Splash to finish itself. The started name is loaded as a class, so an
     * action string such as a settings page fails the test through the AssertionError.
     */
    private Class<?> routeFromSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.button_next).performClick();
        assertTrue(splash.isFinishing());
        try {
            return Class.forName(nextActivity());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashShowsNextAfterFiveSecondsAndAsksForOverlayFirst() {
        // With overlay drawing refused, the first stop must be the overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        View next = splash.findViewById(R.id.button_next);
        // 4900 ms is just under the five-second delay, so the button is still gone; the next 200
        // ms passes it.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, next.getVisibility());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(PermissionScreen1.class.getName(), nextActivity());
    }

    @Test
    public void splashRoutesOverlayThenNotificationAccessThenSettings() {
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay allowed but no stored listener grant and no enabled listener, so Splash sends
        // the user to the notification-access screen.
        assertEquals(PermissionScreen2.class, routeFromSplash());
        // PermissionScreen2 records the grant where Splash reads it.
        app.getSharedPreferences("PermissionPreference", 0).edit().putBoolean("second_Perm2", true).apply();
        // Once the listener grant is stored, Splash skips both permission screens.
        assertEquals(LockSettingPreference.class, routeFromSplash());
        app.getSharedPreferences("PermissionPreference", 0).edit().clear().apply();
        // An entry for this package in the enabled-listeners setting is enough on its own, even
        // with the stored flags cleared.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        assertEquals(LockSettingPreference.class, routeFromSplash());
        // A recorded overlay grant is not asked again, even when the check would fail.
        ShadowSettings.setCanDrawOverlays(false);
        app.getSharedPreferences("PermissionPreference", 0).edit().putBoolean("_first_Perm1", true).apply();
        assertEquals(LockSettingPreference.class, routeFromSplash());
    }

    @Test
    public void permissionScreen1OpensOverlaySettingsAndMovesOnWhenAllowed() {
        PermissionScreen1 screen = Robolectric.buildActivity(PermissionScreen1.class).setup().get();
        screen.findViewById(R.id.getStartedBtn).performClick();
        // The button opens the system overlay-permission page, which is addressed by its action,
        // not by a component.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity());
        // Only the app op changes here, with no further clicks, yet the stored grant is set
        // straight after, so the screen reacts to the op change by itself.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(app.getSharedPreferences("PermissionPreference", 0).getBoolean("_first_Perm1", false));
        // The screen relaunches its own intent, marked to move on.
        Intent relaunch = screen.getIntent();
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));
        // The move on is delayed, so the looper runs 450 ms before the next started activity is
        // read.
        PermissionScreen1 again = Robolectric.buildActivity(PermissionScreen1.class, relaunch).setup().get();
        ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
        assertEquals(PermissionScreen2.class.getName(), nextActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void permissionScreen2OpensListenerSettingsAndContinuesWhenEnabled() {
        PermissionScreen2 screen = Robolectric.buildActivity(PermissionScreen2.class).setup().get();
        screen.findViewById(R.id.getStartedBtn2).performClick();
        // The listener settings page is opened by its action string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextActivity());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        // The change is announced explicitly and the looper idled, so the screen's content
        // observer gets it before the stored flag is checked.
        app.getContentResolver().notifyChange(Settings.Secure.getUriFor("enabled_notification_listeners"), null);
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("PermissionPreference", 0).getBoolean("second_Perm2", false));
        Intent relaunch = screen.getIntent();
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));
        PermissionScreen2 done = Robolectric.buildActivity(PermissionScreen2.class, relaunch).setup().get();
        // Opened with the move-on extra, the screen shows the app name as its title and its button
        // leads to the settings screen.
        assertEquals(app.getString(R.string.app_name), ((TextView) done.findViewById(R.id.titleTxt)).getText().toString());
        done.findViewById(R.id.getStartedBtn2).performClick();
        assertEquals(LockSettingPreference.class.getName(), nextActivity());
    }

    /**
     * Each call builds a separate settings screen, taken through create, start and resume.
     */
    private LockSettingPreference settings() {
        return Robolectric.buildActivity(LockSettingPreference.class).setup().get();
    }

    /**
     * Pops the next started service, which must be the lock service.
     */
    private void assertServiceStarted() {
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void normalLockTurnsOnAndOffWithTheServiceAndTurnsThePinLockOff() {
        // The PIN lock starts on, so the test can see that turning the normal lock on turns the
        // PIN lock off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PinCodeLockScreen", true).apply();
        LockSettingPreference screen = settings();
        screen.findViewById(R.id.normalScreenLockBar).performClick();
        assertEquals(R.drawable.on, iconOf(screen, R.id.lock_off_on_normal));
        assertEquals(R.drawable.of, iconOf(screen, R.id.lock_off_on_pin));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PinCodeLockScreen", true));
        // LockScreenUnlock is the on switch for locking; it goes true together with the service
        // start.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("LockScreenUnlock", false));
        assertServiceStarted();
        screen.findViewById(R.id.normalScreenLockBar).performClick();
        assertEquals(R.drawable.of, iconOf(screen, R.id.lock_off_on_normal));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("LockScreenUnlock", true));
        // The second click clears the switch and stops the service instead of leaving it running.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void pinResultTurnsThePinLockOnOrReports() {
        // LockScreen1 marks the normal lock as chosen; a successful PIN result must clear it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreen1", true).apply();
        LockSettingPreference screen = settings();
        screen.findViewById(R.id.screenLockPinBar).performClick();
        Intent pinScreen = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SetPinCodeActivity.class.getName(), pinScreen.getComponent().getClassName());
        // A cancelled PIN screen leaves the PIN lock off and reports it with a toast.
        shadowOf(screen).receiveResult(pinScreen, Activity.RESULT_CANCELED, null);
        assertEquals("No Pin Selected.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.of, iconOf(screen, R.id.lock_off_on_pin));
        shadowOf(screen).receiveResult(pinScreen, Activity.RESULT_OK, null);
        assertEquals(R.drawable.on, iconOf(screen, R.id.lock_off_on_pin));
        assertEquals(R.drawable.of, iconOf(screen, R.id.lock_off_on_normal));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("LockScreen1", true));
        assertServiceStarted();
        // A second OK while the PIN lock is already on is taken as a changed PIN, not as turning
        // it on.
        shadowOf(screen).receiveResult(pinScreen, Activity.RESULT_OK, null);
        assertEquals("You Pin Code Changed Now..", ShadowToast.getTextOfLatestToast());
        // Off again: the service stops and the normal lock stays off.
        screen.findViewById(R.id.screenLockPinBar).performClick();
        assertEquals(R.drawable.of, iconOf(screen, R.id.lock_off_on_pin));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("LockScreenUnlock", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        LockSettingPreference screen = settings();
        // Sound is on by default, so the first click shows the off icon and the second the on
        // icon.
        screen.findViewById(R.id.soundBar).performClick();
        assertEquals(R.drawable.of, iconOf(screen, R.id.sound_off_on));
        screen.findViewById(R.id.soundBar).performClick();
        assertEquals(R.drawable.on, iconOf(screen, R.id.sound_off_on));
        screen.findViewById(R.id.changePinKeyBar).performClick();
        assertEquals(SetPinCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        screen.findViewById(R.id.default_lock).performClick();
        // The default-lock row opens the system's set-new-password page by action.
        assertEquals("android.app.action.SET_NEW_PASSWORD", nextActivity());
        screen.findViewById(R.id.shareApp).performClick();
        // Sharing goes through a chooser, so the actual send intent is read from its EXTRA_INTENT;
        // its text ends with the store id of this package.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        // The privacy row opens a fixed policy address as the intent's data.
        screen.findViewById(R.id.privacy).performClick();
        assertEquals("http://policy.example/privacypolicy", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void batteryTipsShowHideAndTheCheckboxFollowsTheWhitelist() {
        LockSettingPreference screen = settings();
        View tips = screen.findViewById(R.id.batteryInfoTips);
        View checkBox = screen.findViewById(R.id.optimizeCheckBox);
        // The checkbox starts unchecked, matching a package that is not exempt from battery
        // optimization.
        assertEquals(R.drawable.uncheck_box, shadowOf(checkBox.getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.batteryOptiBar).performClick();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Deny only hides the tips and starts nothing.
        screen.findViewById(R.id.denyBtn).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        screen.findViewById(R.id.allowBtn).performClick();
        // Allow opens the battery-optimization list for a result, so the screen can refresh the
        // checkbox when it comes back.
        Intent settingsIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, settingsIntent.getAction());
        // The whitelist changes while away; the receiver marks it and the result refreshes it.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        screen.sendBroadcast(new Intent("android.os.action.POWER_SAVE_WHITELIST_CHANGED"));
        ShadowLooper.idleMainLooper();
        // batteryOptimizationPending records that the whitelist changed while the settings page
        // was open.
        assertTrue(screen.batteryOptimizationPending);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // On the result the checkbox follows the current whitelist state, now exempt, so it shows
        // checked.
        shadowOf(screen).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        assertEquals(R.drawable.check_box, shadowOf(checkBox.getBackground()).getCreatedFromResId());
        // Back from the settings before any broadcast arrives, the result alone refreshes it.
        screen.findViewById(R.id.allowBtn).performClick();
        settingsIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        shadowOf(screen).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        // The result alone reads the whitelist again, here not exempt, so the box goes back to
        // unchecked.
        assertEquals(R.drawable.uncheck_box, shadowOf(checkBox.getBackground()).getCreatedFromResId());
        // A screen that is opened and closed leaves no receiver behind.
        Intent changed = new Intent("android.os.action.POWER_SAVE_WHITELIST_CHANGED");
        // Counting matching receivers before and after a full create-to-destroy cycle shows the
        // screen unregisters the whitelist receiver it registers.
        int receivers = shadowOf(app).getReceiversForIntent(changed).size();
        Robolectric.buildActivity(LockSettingPreference.class).setup().destroy();
        assertEquals(receivers, shadowOf(app).getReceiversForIntent(changed).size());
    }

    @Test
    public void backAsksFirstThenNoStaysAndYesLeaves() {
        LockSettingPreference screen = settings();
        screen.onBackPressed();
        // The dialog is read from the shadow's latest one, as the screen keeps no public handle to
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.unSaveNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.unSaveYes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openingWithTheLockOnStartsTheServiceOnce() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("LockScreenUnlock", true).apply();
        settings();
        assertServiceStarted();
        // running is a static flag the service keeps; while it is set, opening the screen starts
        // no second service.
        LockScreenService.running = true;
        settings();
        assertNull(shadowOf(app).getNextStartedService());
        // The static is reset by hand so it does not carry into later tests.
        LockScreenService.running = false;
    }
}
