/*
 * Handles the result from the PIN setup screen on the settings screen. On RESULT_OK with the PIN
 * flag still off, it turns the PIN lock on, turns the normal lock off if it was on, sets
 * LockScreenUnlock and starts LockScreenService, then returns without a toast. On RESULT_OK with
 * the PIN flag already on, it only shows the changed toast, leaving flags and service as they
 * were.
 */
package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.LockScreenService;

import compat.ForegroundStarter;

public final class PinResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LockSettingPreference activity;

    public PinResultCallback(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        LockSettingPreference settings = this.activity;
        Toast toast;
        // Any code other than RESULT_OK means no PIN was set, and only a toast is shown.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Reads the same PinCodeLockScreen key that PrefsHelper.setPinCodeLockScreen writes,
            // defaulting to false.
            Boolean pinEnabled = PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("PinCodeLockScreen", false);
            if (!pinEnabled) {
                // A new PIN turns on the PIN lock and replaces the normal lock
                PrefsHelper.setPinCodeLockScreen(settings, true);
                settings.pinLockIcon.setImageResource(R.drawable.on);
                // Clearing LockScreen1 here keeps the normal and PIN flags from both being true,
                // matching LockToggleClickListener.
                if (PrefsHelper.isLockScreenEnabled(settings)) {
                    PrefsHelper.setLockScreenEnabled(settings, false);
                    settings.normalLockIcon.setImageResource(R.drawable.of);
                }

                PrefsHelper.setLockScreenUnlocked(settings, true);
                Intent serviceIntent = new Intent((Context) settings, LockScreenService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and above start the service through ForegroundStarter, older versions
                    // with startService.
                    ForegroundStarter.start((Context) settings, serviceIntent);
                } else {
                    settings.startService(serviceIntent);
                }

                return;
            }

            toast = Toast.makeText(settings.getApplicationContext(), "You Pin Code Changed Now..", Toast.LENGTH_LONG);
            toast.show();
        } else {
            toast = Toast.makeText(settings.getApplicationContext(), "No Pin Selected.", Toast.LENGTH_LONG);
            toast.show();
        }

    }
}
