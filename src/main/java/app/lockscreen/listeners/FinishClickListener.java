/*
 * Finishes the LockSettingPreference activity passed at construction when the bound view is
 * clicked, with no other state change.
 */
package app.lockscreen.listeners;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

public final class FinishClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;

    public FinishClickListener(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        activity.finish();
    }
}
