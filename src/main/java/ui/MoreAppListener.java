/*
 * Opens a store search through RateAppListener.open, which catches the failure when no store app
 * can take it.
 */
package ui;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The more-apps row: opens a store search for more apps.
 */
public final class MoreAppListener implements View.OnClickListener {
    /**
     * Public so the exit dialog's more-apps button reuses the same search.
     */
    public static final String URL = "market://search?q=lock%20screen&c=apps";
    public final LockSettingActivity activity;

    public MoreAppListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppListener.open(activity, URL);
    }
}
