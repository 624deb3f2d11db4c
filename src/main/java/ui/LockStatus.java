package ui;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The master lock switch: "LockScreenUnlock" in the default preferences, which
 * ScreenStateReceiver reads.
 */
public final class LockStatus {
    public static void set(Context context, Boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("LockScreenUnlock", on).apply();
    }
}
