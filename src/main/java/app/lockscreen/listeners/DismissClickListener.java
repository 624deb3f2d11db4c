/*
 * Closes the dialog fixed at construction when the bound view is clicked.
 */
package app.lockscreen.listeners;

import android.app.Dialog;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        dialog.dismiss();
    }
}
