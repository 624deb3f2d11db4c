/*
 * On click, opens SetPinCodeActivity through the settings activity's firstLauncher rather than
 * plain startActivity.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.SetPinCodeActivity;

public final class SetPinListener implements View.OnClickListener {
    public final LockSettingPreference settings;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        LockSettingPreference settings = this.settings;
        Intent intent = new Intent(settings, SetPinCodeActivity.class);
        // The launcher must already exist on the settings activity when the click happens.
        settings.firstLauncher.launch(intent);
    }

    public SetPinListener(LockSettingPreference settings) {
        this.settings = settings;
    }
}
