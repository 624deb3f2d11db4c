/*
 * Each click inverts the stored sound flag, saves it with an asynchronous apply and swaps the
 * row's icon to match, working through fields the settings activity exposes.
 */
package ui;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;
import com.dramenia.heart.pin.lockscreen.free.R;

/**
 * The sound row: flips "sound" (default true) in "SettingPreference" and its icon.
 */
public final class SoundListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public SoundListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing stored the flag reads true, so the first click saves false and shows the
        // off icon.
        boolean sound = !activity.preferences.getBoolean("sound", true);
        activity.preferences.edit().putBoolean("sound", sound).apply();
        activity.soundImage.setImageResource(sound ? R.drawable.on : R.drawable.of);
    }
}
