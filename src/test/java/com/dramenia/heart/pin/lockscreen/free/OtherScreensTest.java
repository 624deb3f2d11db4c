/*
 * Starts SplashActivity, PinCodeActivity, LockScreenActivity and ZipperLockActivityFinal each on
 * its own and checks splash timing, PIN storage, unlocking through the overlay window with
 * animation and sound, and the zipper's clock. Delayed steps are reached by advancing the main
 * looper by set amounts, and overlay views are read back from the shadow window manager. Static
 * fields the screens change are reset after each test so lock mode, the ad flag and the zipper
 * counter do not carry into the next test.
 */
package com.dramenia.heart.pin.lockscreen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pinpad.PinPad;

/** The other versions' splash, PIN-change and lock screens, each started with a plain intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("SettingPreference", 0);

    @After
    public void resetStatics() {
        // Static fields outlive a single test in the same JVM, so they are put back to their
        // starting values here.
        MyApplication.adsLoaded = false;
        Constant.lockMode = false;
        ZipperLockActivityFinal.visibleCount = 0;
    }

    private <T extends android.app.Activity> ActivityController<T> start(Class<T> type) {
        // Returned before setup so each test chooses how far to take the lifecycle.
        return Robolectric.buildActivity(type, new Intent(app, type));
    }

    /** Lets MediaPlayer.create find the unlock sound. */
    private void soundAvailable() {
        // MediaPlayer.create finds the sound by its android.resource URI; the shadow player can
        // only prepare a source with registered info, here 100 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bullet_shot),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private List<android.view.View> overlays() {
        // The views added straight to the window manager, which is where the lock layout is shown
        // as an overlay.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void splashShowsProgressThenOpensSettingsAfterSevenSeconds() {
        SplashActivity splash = start(SplashActivity.class).setup().get();
        // Halfway through the wait, progress is strictly between 30 and 60 and the splash is still
        // open.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        int progress = ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress();
        assertTrue(String.valueOf(progress), progress > 30 && progress < 60);
        assertFalse(splash.isFinishing());
        // 3500 plus 3600 ms passes seven seconds, so the settings screen has been started and the
        // splash finishes.
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        assertEquals(LockSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pinCodeScreenStoresTheNewPin() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PinCode", "1111").apply();
        PinCodeActivity screen = start(PinCodeActivity.class).setup().get();
        // It opens on the slide page; the pad is on page 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.myViewPager)).getCurrentItem());
        // The slide page's hint text shows the slide-to-PIN string.
        TextView slide = screen.findViewById(R.id.slidelayout).findViewById(R.id.tv);
        assertEquals(screen.getString(R.string.slide_to_pin), slide.getText().toString());
        // Entry and confirmation of the new PIN, which replaces the stored "1111".
        PinFlowTest.type(PinFlowTest.padIn(screen.getWindow().getDecorView()), "24682468");
        assertEquals("2468", PreferenceManager.getDefaultSharedPreferences(app).getString("PinCode", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lockScreenUnlocksWithTheRightPinOnly() {
        soundAvailable();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PinCode", "1234").apply();
        ActivityController<LockScreenActivity> controller = start(LockScreenActivity.class).setup();
        LockScreenActivity lock = controller.get();
        // The lock layout is added as an overlay window, not set as the activity's content.
        assertTrue(overlays().contains(lock.lay));
        PinPad pad = PinFlowTest.padIn(lock.lay);
        PinFlowTest.type(pad, "4321");
        assertFalse(lock.isFinishing());
        // A wrong PIN leaves the screen open and index unwritten.
        assertEquals(0, settings.getInt("index", 0));
        PinFlowTest.type(pad, "1234");
        assertTrue(lock.isFinishing());
        // Finishing and destroying the activity does not take the overlay down yet.
        controller.pause().stop().destroy();
        // The unlock plays: the pad and slide pages hide, the animation and sound start, the overlay stays till its last frame.
        assertFalse(lock.lay.findViewById(R.id.numberlayout).isShown());
        assertTrue(lock.animation.isRunning());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.player).getState());
        assertTrue(overlays().contains(lock.lay));
        // One second lets the unlock animation reach its last frame, which removes the overlay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(overlays().contains(lock.lay));
        // The default of 1 makes this check show that unlocking wrote index as 0.
        assertEquals(0, settings.getInt("index", 1));
    }

    @Test
    public void zipperShowsTimeAndDateAndATapUnlocks() {
        soundAvailable();
        ZipperLockActivityFinal zipper = start(ZipperLockActivityFinal.class).setup().get();
        Date now = new Date();
        // Time is two digits, a colon and two digits; the date is weekday, day and month in the
        // default locale, taken at nearly the same moment.
        assertTrue(zipper.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now), zipper.dateView.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Without a tap the screen stays open after a second.
        assertFalse(zipper.isFinishing());
        zipper.overlayLayout.findViewById(R.id.zipImageView).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(zipper.mediaPlayer).getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second after the tap the screen finishes, and visibleCount is still 1.
        assertTrue(zipper.isFinishing());
        assertEquals(1, ZipperLockActivityFinal.visibleCount);
    }
}
