package app.lockscreen.listeners;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

/**
 * Hides the battery tips only while they are shown, so repeated clicks change nothing.
 */
public final class HideViewClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;

    public HideViewClickListener(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockSettingPreference settings = this.activity;
        if (settings.batteryInfoTips.getVisibility() == View.VISIBLE) {
            settings.batteryInfoTips.setVisibility(View.GONE);
        }
    }
}
