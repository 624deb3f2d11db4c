/*
 * Click handler for the settings screen's change-PIN row; it only launches the PIN screen and
 * reads no result back.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;
import com.dramenia.heart.pin.lockscreen.free.PinCodeActivity;

/**
 * The change-PIN row: opens PinCodeActivity.
 */
public final class ChangeKeyListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public ChangeKeyListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Plain startActivity, so whatever PinCodeActivity returns is not seen here.
        activity.startActivity(new Intent(activity, PinCodeActivity.class));
    }
}
