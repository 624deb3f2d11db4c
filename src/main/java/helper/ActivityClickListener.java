package helper;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.ZipperLockActivityFinal;

/**
 * A tap on the zipper: starts the zipper animation and, when "sound" is on, its sound. Its only
 * caller passes kind 1.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final ZipperLockActivityFinal activity;

    public ActivityClickListener(ZipperLockActivityFinal activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zipperAnimation.start();
        if (activity.settingPreferences.getBoolean("sound", true) && activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
    }
}
