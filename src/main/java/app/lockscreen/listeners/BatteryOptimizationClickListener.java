/*
 * Opens the system battery optimization settings from the settings screen through its
 * secondLauncher. Before launching, it hides the battery tips and sets batteryOptimizationPending,
 * which PermissionResultCallback reads when the launched screen returns a result. If no activity
 * handles the intent with package data, a second intent without data is launched.
 */
package app.lockscreen.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;

    public BatteryOptimizationClickListener(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockSettingPreference settings = this.activity;
        // 0 is View.VISIBLE, so only a shown tips view is hidden.
        if (settings.batteryInfoTips.getVisibility() == 0) {
            settings.batteryInfoTips.setVisibility(View.GONE);
        }

        // Set before launching, so PermissionResultCallback refreshes the state on return.
        settings.batteryOptimizationPending = true;
        ActivityResultLauncher<Intent> launcher = settings.secondLauncher;
        // The settings action was added in API 23, so below that nothing is launched, although the
        // pending flag is already set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            intent.setData(Uri.parse("package:" + settings.getPackageName()));
            // CLEAR_TOP plus NO_HISTORY keeps the settings screen out of the back stack once the
            // user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            launcher.launch(intent);
        } catch (ActivityNotFoundException ex) {
            // Retry without the package data
            Intent intentNoPackage = new Intent();
            intentNoPackage.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            intentNoPackage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentNoPackage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            launcher.launch(intentNoPackage);
        }

    }
}
