package ui;

import android.content.Intent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The default-lock row: opens the device's screen for choosing a new password.
 */
public final class DefaultLockListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public DefaultLockListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.app.action.SET_NEW_PASSWORD"));
    }
}
