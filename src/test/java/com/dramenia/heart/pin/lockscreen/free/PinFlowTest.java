/*
 * Checks PIN entry on SetPinCodeActivity as opened from LockSettingPreference, and PinPad's own
 * checking and key wiring. padIn and type are public and static so the other test classes drive
 * pads the same way: find the first PinPad by depth-first search, then click, for each digit, the
 * button labelled with it. openPinScreen keeps the launched intent in a field and returnResult
 * hands the pad screen's result code back with that same intent, so the two must run in that order
 * on the same settings activity.
 */
package com.dramenia.heart.pin.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import app.lockscreen.listeners.NotificationAccessListener;
import app.lockscreen.listeners.OverlayPermissionListener;
import app.lockscreen.listeners.ScreenNavigationListener;
import pinpad.PinPad;

/** Choosing a PIN from the settings screen, and the pad's rules. */
@RunWith(RobolectricTestRunner.class)
public class PinFlowTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The first PinPad in a view tree, or null. */
    public static PinPad padIn(View view) {
        if (view instanceof PinPad) return (PinPad) view;
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, and the first pad found wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PinPad pad = padIn(((ViewGroup) view).getChildAt(i));
                if (pad != null) return pad;
            }
        }
        return null;
    }

    /** Presses the pad's buttons for each digit, as a person would. */
    public static void type(PinPad pad, String digits) {
        // digit - '0' turns '0'..'9' into 0..9; any other character gives a number no button
        // shows, so button returns null and the click throws NullPointerException.
        for (char digit : digits.toCharArray()) button(pad, digit - '0').performClick();
    }

    private static Button button(View view, int digit) {
        // A button matches by its label text alone, anywhere in the tree.
        if (view instanceof Button && ((Button) view).getText().toString().equals(String.valueOf(digit))) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i), digit);
                if (button != null) return button;
            }
        }
        return null;
    }

    /** Opens SetPinCodeActivity from a settings row the way LockSettingPreference launches it. */
    private Intent launched;

    private SetPinCodeActivity openPinScreen(LockSettingPreference settings, int row) {
        // Tapping the row makes the settings screen start SetPinCodeActivity for a result.
        settings.findViewById(row).performClick();
        launched = shadowOf(settings).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SetPinCodeActivity.class, launched).setup().get();
    }

    private void returnResult(LockSettingPreference settings, SetPinCodeActivity pinScreen) {
        // The result is delivered against the stored intent so the settings screen matches it to
        // its request.
        shadowOf(settings).receiveResult(launched, shadowOf(pinScreen).getResultCode(), null);
    }

    @Test
    public void aPinEnteredTwiceIsStoredAndTurnsThePinLockOn() {
        LockSettingPreference settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        SetPinCodeActivity pinScreen = openPinScreen(settings, R.id.screenLockPinBar);
        PinPad pad = padIn(pinScreen.getWindow().getDecorView());
        type(pad, "1234");
        // After four digits the screen waits for the confirmation instead of finishing.
        assertFalse(pinScreen.isFinishing());
        type(pad, "1234");
        assertEquals("1234", prefs.getString("PinCode", null));
        assertTrue(pinScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        returnResult(settings, pinScreen);
        // The settings screen turns PinCodeLockScreen on only after the OK result.
        assertTrue(prefs.getBoolean("PinCodeLockScreen", false));
    }

    @Test
    public void aDifferentConfirmationStoresNothingAndBackLeavesTheLockOff() {
        LockSettingPreference settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        SetPinCodeActivity pinScreen = openPinScreen(settings, R.id.screenLockPinBar);
        PinPad pad = padIn(pinScreen.getWindow().getDecorView());
        type(pad, "1234");
        type(pad, "5678");
        // A mismatch stores nothing, keeps the screen open and puts the mismatch string at the
        // start of the pad's status.
        assertNull(prefs.getString("PinCode", null));
        assertFalse(pinScreen.isFinishing());
        assertTrue(pad.status.getText().toString().startsWith(pinScreen.getString(R.string.pin_mismatch)));
        // It asks again from the start: a new PIN twice is taken.
        type(pad, "4321");
        type(pad, "4321");
        assertEquals("4321", prefs.getString("PinCode", null));
        // Cleared so the back-press check starts with no PIN and the lock off.
        prefs.edit().clear().apply();

        SetPinCodeActivity left = openPinScreen(settings, R.id.screenLockPinBar);
        left.onBackPressed();
        assertTrue(left.isFinishing());
        returnResult(settings, left);
        // Leaving by back returns no OK result, which shows this toast and leaves the lock off.
        assertEquals("No Pin Selected.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("PinCodeLockScreen", false));
    }

    @Test
    public void changingThePinReplacesTheOldOne() {
        prefs.edit().putString("PinCode", "1111").putBoolean("PinCodeLockScreen", true).apply();
        LockSettingPreference settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        SetPinCodeActivity pinScreen = openPinScreen(settings, R.id.changePinKeyBar);
        PinPad pad = padIn(pinScreen.getWindow().getDecorView());
        type(pad, "2222");
        type(pad, "2222");
        assertEquals("2222", prefs.getString("PinCode", null));
        returnResult(settings, pinScreen);
        // The change row's OK result shows its own toast instead of turning a lock on.
        assertEquals("You Pin Code Changed Now..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkingRejectsAWrongPinAndUnlocksWithTheRightOne() {
        prefs.edit().putString("PinCode", "1234").apply();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With lockMode true the pad checks entries against the stored PinCode instead of choosing
        // a new one; it is set back to false at the end since this class has no reset after each
        // test.
        Constant.lockMode = true;
        PinPad pad = new PinPad(host);
        AtomicInteger unlocks = new AtomicInteger();
        pad.unlockAction = unlocks::incrementAndGet;
        type(pad, "1243");
        assertEquals(0, unlocks.get());
        // A wrong PIN runs no unlock, resets pressCount to 0 and puts the wrong-PIN string at the
        // start of the status.
        assertEquals(0, pad.pressCount);
        assertTrue(pad.status.getText().toString().startsWith(host.getString(R.string.pin_wrong)));
        type(pad, "1234");
        assertEquals(1, unlocks.get());
        // The right PIN runs unlockAction once and leaves finishing the host to that action.
        assertFalse(host.isFinishing());
        Constant.lockMode = false;
    }

    @Test
    public void keysFiveSixSevenReachThePadThroughTheAppListeners() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PinPad pad = new PinPad(host);
        // Keys 5, 6 and 7 carry the app's listener classes, yet presses on them still land on the
        // pad as digits.
        assertTrue(shadowOf(button(pad, 5)).getOnClickListener() instanceof OverlayPermissionListener);
        assertTrue(shadowOf(button(pad, 6)).getOnClickListener() instanceof ScreenNavigationListener);
        assertTrue(shadowOf(button(pad, 7)).getOnClickListener() instanceof NotificationAccessListener);
        type(pad, "567");
        assertEquals(3, pad.pressCount);
        assertEquals("567", pad.entered.toString());
    }
}
