package ui;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The PIN-mode row: asks for overlay permission first (dialog code 1), else toggles the PIN lock.
 */
public final class ScreenLockListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public ScreenLockListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 overlay permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            activity.showPermissionDialog(1);
        } else {
            activity.toggleLockScreen();
        }
    }
}
