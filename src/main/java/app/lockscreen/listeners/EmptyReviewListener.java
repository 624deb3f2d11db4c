/*
 * Last completion listener in the in-app review flow started by ReviewFlowListener; it drops the
 * task's result and any error.
 */
package app.lockscreen.listeners;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyReviewListener implements OnCompleteListener {

    @Override
    public void onComplete(Task task) {
        // Nothing is done when the review flow ends
        int requestCode = LockSettingPreference.REQUEST_CODE;
    }
}
