/*
 * Launches a lock screen activity when the device finishes booting or the screen turns off, but
 * only when the default preference "LockScreenUnlock" is true or LockScreenService.running is set.
 * PrefsHelper.isLockScreenEnabled picks SimpleLockScreen or PinLockScreenActivity. On boot it also
 * starts LockScreenService. On screen-off the launch is skipped while MyApplication.adsLoaded is
 * true, a flag the lock screen activities write. Below Android S the activity is started through
 * an exact alarm rather than startActivity, and every exception is swallowed so a broadcast never
 * crashes the process.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Objects;

import app.lockscreen.listeners.PrefsHelper;

public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Reassigned on every broadcast.
     */
    public SharedPreferences settingPreferences;

    /**
     * Static and overwritten by each launch, so it holds the intent of the most recent lock screen
     * start from either branch.
     */
    public static Intent lockIntent;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            // Neither of these is read below; the lock switches are in the default preferences.
            context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
            settingPreferences = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
            // Defaults to false, so with no stored value the receiver acts only while
            // LockScreenService.running is true.
            Boolean UnlockLock = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockScreenUnlock", false);
            if (UnlockLock || LockScreenService.running) {
                // Objects.equals tolerates a null action, which matches neither branch and does
                // nothing.
                if (Objects.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
                    try {
                        // The normal lock opens SimpleLockScreen; otherwise the PIN lock opens
                        // PinLockScreenActivity.
                        if (PrefsHelper.isLockScreenEnabled(context)) {
                            lockIntent = new Intent(context, SimpleLockScreen.class);
                        } else {
                            lockIntent = new Intent(context, PinLockScreenActivity.class);
                        }
                        // NEW_TASK is needed because a receiver context is not an activity;
                        // CLEAR_TOP reuses an existing instance of the target activity in its task
                        // instead of stacking a second one above it.
                        lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // From S onward the activity is started directly; older releases post an
                        // exact RTC_WAKEUP alarm at the current time, so the PendingIntent fires
                        // at once and wakes the device if needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            context.startActivity(lockIntent);
                        } else {
                            // Request code 0 with an unchanged target intent matches any earlier
                            // PendingIntent, which the system then reuses.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lockIntent, 0);
                            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pendingIntent);
                        }
                        // From O onward a service started from the background must use
                        // startForegroundService, and the service then has to call startForeground
                        // shortly after.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, LockScreenService.class));
                        } else {
                            context.startService(new Intent(context, LockScreenService.class));
                        }
                    } catch (IllegalStateException e) {

                    }
                } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                    try {
                        // When adsLoaded is true (a lock screen is up or was left without
                        // unlocking), this screen-off does not start another lock screen.
                        if (!MyApplication.adsLoaded) {
                            if (PrefsHelper.isLockScreenEnabled(context)) {
                                lockIntent = new Intent(context, SimpleLockScreen.class);
                            } else {
                                lockIntent = new Intent(context, PinLockScreenActivity.class);
                            }
                            lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                context.startActivity(lockIntent);
                            } else {
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lockIntent, 0);
                                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pendingIntent);
                            }
                        }
                    } catch (IllegalStateException e2) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
