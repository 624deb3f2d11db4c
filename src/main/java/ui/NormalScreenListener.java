package ui;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The normal-mode row: asks for overlay permission first (dialog code 5), else toggles the mode.
 */
public final class NormalScreenListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public NormalScreenListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 overlay permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.showPermissionDialog(5);
        } else {
            activity.toggleLockScreenMode();
        }
    }
}
