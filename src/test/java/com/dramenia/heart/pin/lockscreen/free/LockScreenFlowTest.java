/*
 * Robolectric tests of the locking path as the system drives it: lockOn writes the lock
 * preferences and creates the service, a screen-off broadcast makes the service's receiver start
 * one of the two lock screens, and each screen is built from that very intent and unlocked by PIN,
 * tap, swipe or the end of its sound. Statics the app keeps across screens, namely the ads flag,
 * the service running flag, the skip flag and the lock mode, are reset after every test so they do
 * not carry into the next one.
 */
package com.dramenia.heart.pin.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.dramenia.heart.pin.lockscreen.free.service.LockNotificationListening;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The lock service, its receiver and the two lock screens, as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void resetStatics() {
        MyApplication.adsLoaded = false;
        LockScreenService.running = false;
        LockNotificationListening.skipBringToFront = false;
        Constant.lockMode = false;
    }

    /** Turns a lock on (normal or PIN 1234) and starts the service as the settings screen does. */
    private ServiceController<LockScreenService> lockOn(boolean normal, boolean sound) {
        // The PIN is fixed at 1234 and _Sound turns the unlock sound on; LockScreen1 true picks
        // the normal screen, false the PIN screen.
        prefs.edit().putBoolean("LockScreenUnlock", true).putBoolean("LockScreen1", normal)
                .putString("PinCode", "1234").putBoolean("_Sound", sound).apply();
        // Create alone is enough for the service to go foreground and register its screen-off
        // receiver.
        return Robolectric.buildService(LockScreenService.class).create();
    }

    /** Turns the screen off and returns the activity it started, or null. */
    private Intent screenOff() {
        // The broadcast is queued; idling the looper delivers it before the started activity is
        // read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Turns the screen off and starts the screen it asks for, which must be of the given type. */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent next = screenOff();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private PinLockScreenActivity pinScreen() {
        return started(PinLockScreenActivity.class).get();
    }

    /** Lets the unlock animation run to its last frame and the waiters poll it. */
    private static void runAnimation() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void serviceRunsInTheForegroundWithItsReceiverAndBootStartsLockAndService() {
        ServiceController<LockScreenService> service = lockOn(true, false);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The ongoing flag keeps the user from swiping the foreground notification away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.drawable.icon_notification, notification.getSmallIcon().getResId());
        // The notification's channel must exist, since a foreground notification on API 26 and
        // later needs one.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        assertTrue(LockScreenService.running);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        service.destroy();
        assertFalse(LockScreenService.running);
        // Destroying the service clears the flag and unregisters its screen-off receiver.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));

        // The preferences written by lockOn are still there, so boot opens the normal lock and
        // starts the service again.
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SimpleLockScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void receiverStartsNothingWhenTheSwitchIsOffAndTheServiceStopped() {
        // No preferences are written here, so the switch is off and neither boot nor screen-off
        // starts anything.
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pinScreenShowsOverEverythingWithTheClockAndIgnoresBack() {
        lockOn(false, false);
        PinLockScreenActivity lock = pinScreen();
        ShadowWindowManagerImpl manager = Shadow.extract(app.getSystemService(WindowManager.class));
        // The lock content is a view added through the WindowManager, so it is found among the
        // shadow's window views.
        assertTrue(manager.getViews().contains(lock.mExpandedView));
        assertTrue(lock.mLockScreenAdapter.lockScreen.tvTime.getText().toString().matches("\\d\\d:\\d\\d"));
        assertFalse(lock.mLockScreenAdapter.lockScreen.tvDate.getText().toString().isEmpty());
        assertFalse(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(lock.isFinishing());

        // Below API 30 a banner container with no width yet takes the display's width.
        lock.soundEnabled = false;
        // A zero-size layout leaves the container with no width, the case the fallback handles.
        lock.adContainer.layout(0, 0, 0, 0);
        // SDK_INT is set to 29 only around the dispatch and restored in finally, so later code
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            lock.adContainer.getViewTreeObserver().dispatchOnGlobalLayout();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        DisplayMetrics metrics = lock.getResources().getDisplayMetrics();
        // The banner width is in dp: for example 1080 pixels at density 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), lock.adView.adSize.width);
    }

    @Test
    public void rightPinPlaysTheAnimationAndClosesAndAWrongOneDoesNot() {
        lockOn(false, false);
        PinLockScreenActivity lock = pinScreen();
        // A wrong PIN leaves the screen open even after the animation time has passed.
        PinFlowTest.type(PinFlowTest.padIn(lock.mExpandedView), "4321");
        runAnimation();
        assertFalse(lock.isFinishing());
        PinFlowTest.type(PinFlowTest.padIn(lock.mExpandedView), "1234");
        // The right PIN starts the background animation at once; the screen finishes only after it
        // has run.
        assertTrue(lock.backgroundAnimation.isRunning());
        runAnimation();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withSoundOnTheRightPinClosesWhenTheSoundEnds() {
        // A 500 ms media info is registered for the unlock sound's resource URI, so one second of
        // looper time runs past its end and completion closes the screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bullet_shot),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        lockOn(false, true);
        PinLockScreenActivity lock = pinScreen();
        PinFlowTest.type(PinFlowTest.padIn(lock.mExpandedView), "1234");
        assertTrue(lock.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void swipeToEitherSidePageClosesThePinScreen() {
        lockOn(false, false);
        PinLockScreenActivity right = pinScreen();
        ((ViewPager) right.mExpandedView.findViewById(R.id.myViewPager)).setCurrentItem(2);
        assertTrue(right.isFinishing());
        // This screen is built without the receiver's intent and driven through its page listener.
        PinLockScreenActivity left = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        // A partial scroll away from page 0 also closes the screen, and sets unlockState to 1.
        left.mListener.onPageScrolled(0, 0.5f, 100);
        assertTrue(left.isFinishing());
        assertEquals(1, left.unlockState);
    }

    @Test
    public void normalLockShowsSimpleLockScreenAndATapUnlocks() {
        lockOn(true, false);
        SimpleLockScreen lock = started(SimpleLockScreen.class).get();
        lock.mExpandedView.findViewById(R.id.zipImageView1).performClick();
        assertTrue(lock.backgroundAnimation.isRunning());
        runAnimation();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void withSoundOnATapOnTheNormalLockPausesTheSoundAndTheNextResumesIt() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bullet_shot),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        lockOn(true, true);
        SimpleLockScreen lock = started(SimpleLockScreen.class).get();
        // As on a device, a call in a state that does not allow it is an error.
        shadowOf(lock.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Three taps alternate start, pause and resume, so the sound is playing at the end and its
        // completion after one second closes the screen.
        for (int tap = 0; tap < 3; tap++) {
            lock.mExpandedView.findViewById(R.id.zipImageView1).performClick();
        }
        assertTrue(lock.mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void noSecondLockScreenWhileOneIsUpAndTheNextAfterAnUnlock() {
        lockOn(false, false);
        ActivityController<PinLockScreenActivity> lock = started(PinLockScreenActivity.class);
        // While a lock screen is up, a second screen-off starts nothing.
        assertNull(screenOff());
        PinFlowTest.type(PinFlowTest.padIn(lock.get().mExpandedView), "1234");
        runAnimation();
        // Android destroys a finished activity; under Robolectric the test does.
        lock.pause().stop().destroy();
        // Only after the first screen is destroyed does the next screen-off start a lock screen
        // again.
        assertEquals(PinLockScreenActivity.class.getName(), screenOff().getComponent().getClassName());
    }

    @Test
    public void ringingCallSetsSkipBringToFrontAndIdleClearsIt() {
        // The first broadcast makes the receiver register a phone-state listener with the
        // telephony service.
        new IncomingCall().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // Each later broadcast renews the same listener instead of adding one.
        Object listener = shadowOf(telephony).getListener();
        new IncomingCall().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertSame(listener, shadowOf(telephony).getListener());
        // Ringing sets the static skip flag, and going idle clears it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(LockNotificationListening.skipBringToFront);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(LockNotificationListening.skipBringToFront);
    }
}
