/*
 * Turns the normal lock screen on or off from the settings screen, based on the stored LockScreen1
 * flag. Turning it on sets LockScreen1 and LockScreenUnlock, clears the PIN flag, swaps both icons
 * and starts LockScreenService. Turning it off clears the two flags, swaps the normal icon and
 * stops the service. PinResultCallback clears LockScreen1 when it turns the PIN lock on, so each
 * enable path leaves only one lock flag set.
 */
package app.lockscreen.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.LockScreenService;

import compat.ForegroundStarter;

public final class LockToggleClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;

    public LockToggleClickListener(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        LockSettingPreference settings = this.activity;
        Boolean enabled = PrefsHelper.isLockScreenEnabled(settings);
        if (!enabled) {
            // Turning on the normal lock turns off the PIN lock
            PrefsHelper.setLockScreenEnabled(settings, true);
            settings.normalLockIcon.setImageResource(R.drawable.on);
            PrefsHelper.setPinCodeLockScreen(settings, false);
            settings.pinLockIcon.setImageResource(R.drawable.of);
            PrefsHelper.setLockScreenUnlocked(settings, true);
            Intent serviceIntent = new Intent((Context) settings, LockScreenService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the service start goes through ForegroundStarter; earlier versions
                // use a plain startService.
                ForegroundStarter.start((Context) settings, serviceIntent);
            } else {
                settings.startService(serviceIntent);
            }

        } else {
            PrefsHelper.setLockScreenEnabled(settings, false);
            settings.normalLockIcon.setImageResource(R.drawable.of);
            PrefsHelper.setLockScreenUnlocked(settings, false);
            Intent serviceIntent = new Intent(settings, LockScreenService.class);
            // The service is stopped without reading the PIN flag; this branch leaves
            // PinCodeLockScreen as it was.
            settings.stopService(serviceIntent);
        }
    }
}
