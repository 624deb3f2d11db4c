/*
 * Reads and writes the boolean lock settings kept in the default SharedPreferences and shared by
 * the settings listeners. Getters accept any Context and return a default when a key was never
 * stored. Setters take LockSettingPreference and save through apply(), which updates the in-memory
 * values at once and writes to disk in the background.
 */
package app.lockscreen.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

public final class PrefsHelper {

    public static Boolean isLockScreenUnlocked(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockScreenUnlock", false);
    }



    public static Boolean isLockScreenEnabled(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockScreen1", false);
    }


    public static Boolean isSoundEnabled(final Context context) {
        // Sound defaults to on, unlike the other keys here, which default to off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("_Sound", true);
    }

    public static void setLockScreenUnlocked(final LockSettingPreference context, final Boolean enabled) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) context);
        final SharedPreferences.Editor edit = preferences.edit();
        // Unboxing the Boolean means a null argument throws NullPointerException before anything
        // is written.
        edit.putBoolean("LockScreenUnlock", (boolean) enabled);
        edit.apply();
    }


    public static void setLockScreenEnabled(final LockSettingPreference context, final Boolean enabled) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) context);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("LockScreen1", (boolean) enabled);
        edit.apply();
    }


    public static void setPinCodeLockScreen(final LockSettingPreference context, final Boolean enabled) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) context);
        final SharedPreferences.Editor edit = preferences.edit();

        edit.putBoolean("PinCodeLockScreen", (boolean) enabled);
        edit.apply();
    }
}
