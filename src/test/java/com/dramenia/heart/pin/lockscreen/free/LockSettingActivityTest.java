/*
 * Drives LockSettingActivity under Robolectric and checks what each row, the back key and the
 * phone-state permission prompt do. The effects are read from the "SettingPreference" file, the
 * default preferences, the row icons, and the activities and services the application is asked to
 * start or stop. Each test opens a fresh, fully resumed screen through open(), acts on its public
 * views or lifecycle, then reads results back from shadows: the next started activity or service,
 * the latest dialog, the last permission request. Overlay permission is set on ShadowSettings
 * before a lock row is tapped or the screen resumed, because both lock rows check it at that
 * point.
 */
package com.dramenia.heart.pin.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** LockSettingActivity, the settings screen of an older version, started as SplashActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen's own settings file, opened in mode 0 (private), is read after each action to see
     * which flags and counters the activity wrote.
     */
    private final SharedPreferences settings = app.getSharedPreferences("SettingPreference", 0);
    /**
     * Kept so a test can pause and resume the same screen that open() built; each call to open()
     * replaces it.
     */
    private ActivityController<LockSettingActivity> controller;

    private LockSettingActivity open() {
        // setup() runs create, start, post-create, resume and visible, so the screen is shown and
        // its first permission request is already made before a test touches it.
        controller = Robolectric.buildActivity(LockSettingActivity.class, new Intent(app, LockSettingActivity.class));
        return controller.setup().get();
    }

    private static int icon(ImageView view) {
        // Gives the resource id the image's drawable was created from, so a row's state is
        // compared as R.drawable.on or R.drawable.of rather than as pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private boolean lockOn() {
        // The lock flag lives in the default preferences, not in "SettingPreference"; it reads
        // false when never written.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("LockScreenUnlock", false);
    }

    private String next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName()
                : next.getAction() + " " + next.getDataString();
    }

    private void assertService(Intent intent) {
        assertEquals(LockScreenService.class.getName(), intent.getComponent().getClassName());
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Work a button click posts only runs once the main looper is idled, so the assertions
        // that follow see its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void normalLockTurnsOnAndOffWithTheService() {
        // With the permission granted up front the normal row toggles at once instead of showing
        // the permission dialog.
        ShadowSettings.setCanDrawOverlays(true);
        // LockScreen starts true so the test can see that turning the normal lock on clears the
        // PIN lock's flag.
        settings.edit().putBoolean("LockScreen", true).apply();
        LockSettingActivity screen = open();
        screen.normalScreenLayout.performClick();
        assertEquals(R.drawable.on, icon(screen.lockOffOnNormalImage));
        assertEquals(R.drawable.of, icon(screen.lockOffOnImage));
        assertFalse(settings.getBoolean("LockScreen", true));
        // finishActivity becomes 2 when a lock is turned on and 1 when it is turned off;
        // normalscreenlock is 10 after the normal lock and 1 after the PIN lock.
        assertEquals(2, settings.getInt("finishActivity", 0));
        assertEquals(10, settings.getInt("normalscreenlock", 0));
        assertTrue(lockOn());
        // Taking the start off its queue here leaves the stop to be read from its own queue below.
        assertService(shadowOf(app).getNextStartedService());
        screen.normalScreenLayout.performClick();
        assertEquals(R.drawable.of, icon(screen.lockOffOnNormalImage));
        assertEquals(1, settings.getInt("finishActivity", 0));
        assertFalse(lockOn());
        assertService(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void pinLockTurnsOnOnlyWithAChosenPinAndOffWithTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        LockSettingActivity screen = open();
        screen.screenLockLayout.performClick();
        // The PIN row does not turn the lock on by itself: it starts FirstPinCodeActivity for a
        // result, and only that result decides.
        Intent pinScreen = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FirstPinCodeActivity.class.getName(), pinScreen.getComponent().getClassName());
        // A cancelled result leaves LockScreen and the lock flag false and starts no service.
        shadowOf(screen).receiveResult(pinScreen, Activity.RESULT_CANCELED, null);
        assertFalse(settings.getBoolean("LockScreen", false));
        assertFalse(lockOn());
        assertNull(shadowOf(app).getNextStartedService());
        // The PIN is chosen on FirstPinCodeActivity's page 0, which returns RESULT_OK.
        FirstPinCodeActivity first = Robolectric.buildActivity(FirstPinCodeActivity.class, pinScreen).setup().get();
        // Eight digits are the same four twice, entry then confirmation, so only "1234" is stored.
        PinFlowTest.type(PinFlowTest.padIn(first.getWindow().getDecorView()), "12341234");
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(app).getString("PinCode", null));
        assertTrue(first.isFinishing());
        // The pad screen's own result code is fed back, rather than a literal RESULT_OK, so this
        // step depends on what FirstPinCodeActivity set.
        shadowOf(screen).receiveResult(pinScreen, shadowOf(first).getResultCode(), null);
        assertTrue(settings.getBoolean("LockScreen", false));
        // Turning the PIN lock on clears LockScreen1, the flag the normal row sets in the next
        // test.
        assertFalse(settings.getBoolean("LockScreen1", true));
        assertEquals(2, settings.getInt("finishActivity", 0));
        assertEquals(1, settings.getInt("normalscreenlock", 0));
        assertEquals(R.drawable.on, icon(screen.lockOffOnImage));
        assertEquals(R.drawable.of, icon(screen.lockOffOnNormalImage));
        assertTrue(lockOn());
        assertService(shadowOf(app).getNextStartedService());
        screen.screenLockLayout.performClick();
        assertEquals(R.drawable.of, icon(screen.lockOffOnImage));
        assertFalse(settings.getBoolean("LockScreen", true));
        assertFalse(lockOn());
        assertService(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void withoutOverlayPermissionEachRowAsksAndRetriesOnResume() {
        ShadowSettings.setCanDrawOverlays(false);
        LockSettingActivity screen = open();
        // The string next() gives for the overlay-permission settings intent aimed at this
        // package.
        String overlaySettings = "android.settings.action.MANAGE_OVERLAY_PERMISSION package:" + app.getPackageName();
        screen.normalScreenLayout.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // pendingAction records which row asked, 5 for the normal row and 1 for the PIN row, so
        // onResume can repeat that tap.
        assertEquals(5, screen.pendingAction);
        assertEquals(overlaySettings, next());
        // Back without the permission: asked again, nothing toggled.
        controller.pause().resume();
        assertEquals(5, screen.pendingAction);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(settings.getBoolean("LockScreen1", false));
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        // Once the permission is there, onResume sets pendingAction back to 0 and performs the
        // remembered toggle, here turning the normal lock on.
        assertEquals(0, screen.pendingAction);
        assertTrue(settings.getBoolean("LockScreen1", false));

        ShadowSettings.setCanDrawOverlays(false);
        screen.screenLockLayout.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, screen.pendingAction);
        assertEquals(overlaySettings, next());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals(0, screen.pendingAction);
        // For the PIN row the repeated action is starting FirstPinCodeActivity for a result.
        assertEquals(FirstPinCodeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void otherRowsFlipSoundAndOpenTheirScreensEvenWithoutAStore() {
        // No overlay permission is set: these rows do not check it.
        LockSettingActivity screen = open();
        screen.soundLayout.performClick();
        // sound reads as on by default, so the first tap writes false and shows the off icon; a
        // second tap restores both.
        assertFalse(settings.getBoolean("sound", true));
        assertEquals(R.drawable.of, icon(screen.soundImage));
        screen.soundLayout.performClick();
        assertTrue(settings.getBoolean("sound", false));
        assertEquals(R.drawable.on, icon(screen.soundImage));
        screen.changeKeyLayout.performClick();
        assertEquals(PinCodeActivity.class.getName(), next());
        screen.defaultLockLayout.performClick();
        // The default-lock row starts the system's new-password action with no data.
        assertEquals("android.app.action.SET_NEW_PASSWORD null", next());
        screen.rateAppLayout.performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), next());
        screen.moreAppLayout.performClick();
        assertEquals("android.intent.action.VIEW market://search?q=lock%20screen&c=apps", next());
        screen.privacyLayout.performClick();
        assertEquals("android.intent.action.VIEW http://policy.example/privacypolicy", next());
        screen.shareAppLayout.performClick();
        // The share row starts a chooser; the share intent is its EXTRA_INTENT, whose text ends
        // with this package's store id.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        // No store app: the links open nothing and the screen stays.
        shadowOf(app).clearNextStartedActivities();
        // checkActivities(true) makes a start that no activity resolves throw, like a device
        // without a store app; the rows must absorb that and keep the screen open.
        shadowOf(app).checkActivities(true);
        screen.rateAppLayout.performClick();
        screen.moreAppLayout.performClick();
        assertNull(next());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backOffersRatingFirstThenMoreAppsAndExitLeaves() {
        LockSettingActivity screen = open();
        // The first back press offers rating; its positive button writes end_rate_app 0 and opens
        // this app's store page.
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_app), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, settings.getInt("end_rate_app", 1));
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), next());
        // With end_rate_app at 0 the back dialog offers more apps instead, and choosing it leaves
        // the screen open.
        screen.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.more_apps), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW market://search?q=lock%20screen&c=apps", next());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // The negative button is the exit and finishes the activity.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void phoneStateIsRequestedAndItsDenialOffersToAskAgain() {
        LockSettingActivity screen = open();
        // open() already made this request, with code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // The same array the activity asked for is fed back so the result matches its request.
        String[] asked = LockSettingActivity.PERMISSIONS;
        screen.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial dialog is an AndroidX AlertDialog, which ShadowAlertDialog does not track, so
        // it is read through ShadowDialog.
        androidx.appcompat.app.AlertDialog denial = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses the dialog and asks nothing again.
        denial.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(denial.isShowing());
        screen.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED});
        denial = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button makes a new request for the same permission with the same code 100.
        denial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest again = shadowOf(screen).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(100, again.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, again.requestedPermissions[0]);
        // Once granted it is not requested.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A fresh screen opened with the permission granted makes no request at all.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }
}
