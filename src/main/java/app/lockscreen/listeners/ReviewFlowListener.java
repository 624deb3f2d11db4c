package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Handles the review-info task started in PinToggleClickListener. reviewManager supplies manager.b
 * for the result receiver.
 */
public final class ReviewFlowListener implements t3.c_2 {
    public final LockSettingPreference activity;
    public final z4.f_2 reviewManager;

    public ReviewFlowListener(LockSettingPreference activity, z4.f_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void b(t3.g_2 wTaskResult) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        Activity host = this.activity;
        if (wTaskResult.k()) {
            z4.b_2 reviewInfo = (z4.b_2) wTaskResult.h();
            z4.f_2 manager = this.reviewManager;
            t3.x_2 flowTask;
            // When reviewInfo.c() holds, no activity is started, and flowTask is a new task that
            // is given null.
            if (reviewInfo.c()) {
                flowTask = new t3.x_2<>();
                flowTask.n(null);
            } else {
                // Show the review dialog through the Play Core wrapper activity
                Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.b());
                intent.putExtra("window_flags", host.getWindow().getDecorView().getWindowSystemUiVisibility());
                t3.h_2 completion = new t3.h_2<>();
                intent.putExtra("result_receiver", new z4.e_2(manager.b, completion));
                host.startActivity(intent);
                // flowTask is taken from the completion passed in the extras. Both branches end
                // with the same EmptyReviewListener.
                flowTask = completion.a;
            }
            flowTask.l(new EmptyReviewListener());
        }
    }
}
