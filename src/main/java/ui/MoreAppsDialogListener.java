package ui;

import android.content.DialogInterface;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The exit dialog's more-apps button (offered once the app was rated): the same search as
 * MoreAppListener.
 */
public final class MoreAppsDialogListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public MoreAppsDialogListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateAppListener.open(activity, MoreAppListener.URL);
    }
}
