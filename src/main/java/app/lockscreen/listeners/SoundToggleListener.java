/*
 * Reads the current sound state through PrefsHelper.isSoundEnabled. It then writes the opposite
 * value under "_Sound" in the default shared preferences and swaps the settings icon between the
 * of and on drawables.
 */
package app.lockscreen.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.R;

// Toggles the sound setting and updates its icon
public final class SoundToggleListener implements View.OnClickListener {
    public final LockSettingPreference settings;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = LockSettingPreference.REQUEST_CODE;
        LockSettingPreference settings = this.settings;

        if (PrefsHelper.isSoundEnabled(settings)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
            editor.putBoolean("_Sound", false);
            // apply writes to disk in the background but updates the in-memory preferences
            // immediately, so a quick second click reads the new value.
            editor.apply();
            settings.soundIcon.setImageResource(R.drawable.of);
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
        editor.putBoolean("_Sound", true);
        editor.apply();
        // The icon is set only after the preference is written, so it reflects the stored value.
        settings.soundIcon.setImageResource(R.drawable.on);
    }

    public SoundToggleListener(LockSettingPreference settings) {
        this.settings = settings;
    }
}
