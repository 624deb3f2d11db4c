/*
 * On click, asks the system to open its screen for choosing a new device lock password through the
 * SET_NEW_PASSWORD action, started from the settings activity.
 */
package app.lockscreen.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

public final class NewPasswordListener implements View.OnClickListener {
    public final LockSettingPreference context;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = LockSettingPreference.REQUEST_CODE;
        Context context = this.context;
        // No flags are added, so the system screen opens on top of the settings activity's task.
        context.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
    }

    public NewPasswordListener(LockSettingPreference context) {
        this.context = context;
    }
}
