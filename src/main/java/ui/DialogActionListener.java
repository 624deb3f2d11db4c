package ui;

import android.content.DialogInterface;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * action 0, the exit button: finishes the screen. action 1, "allow" after READ_PHONE_STATE was
 * denied: asks for PERMISSIONS again with code 100.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;
    public final int action;

    public DialogActionListener(LockSettingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            activity.finish();
        } else {
            // Only shown after a request, so on API 23 and later.
            activity.requestPermissions(LockSettingActivity.PERMISSIONS, 100);
        }
    }
}
