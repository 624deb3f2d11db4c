package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The overlay-permission dialog's button: records the pending toggle, which onResume retries, and
 * opens this app's overlay settings.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;
    public final int code;

    public PermissionDialogListener(LockSettingActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = code;
        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
    }
}
