package app.lockscreen.listeners;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;

/**
 * The final listener for both review branches in ReviewFlowListener.
 */
public final class EmptyReviewListener implements t3.c_2 {

    @Override
    public void b(t3.g_2 wTaskResult) {
        // Nothing is done when the review flow ends
        int requestCode = LockSettingPreference.REQUEST_CODE;
    }
}
