package app.lockscreen.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

/**
 * Ignores the result code. Refreshes the battery optimization state only while
 * batteryOptimizationPending is set, as BatteryOptimizationClickListener does before launching.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LockSettingPreference activity;

    public PermissionResultCallback(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        LockSettingPreference settings = this.activity;
        boolean pending = settings.batteryOptimizationPending;
        if (pending) {
            settings.refreshBatteryOptimizationState();
        }
    }
}
