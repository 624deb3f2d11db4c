package ui;

import android.content.DialogInterface;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The exit dialog's rate button: stores "end_rate_app" 0, so the dialog offers more apps from now
 * on, and opens the app's store page.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final LockSettingActivity activity;

    public RateDialogListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferences.edit().putInt("end_rate_app", 0).apply();
        RateAppListener.open(activity, "market://details?id=" + activity.getPackageName());
    }
}
