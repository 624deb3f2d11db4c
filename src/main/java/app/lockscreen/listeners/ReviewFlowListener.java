package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Handles the review-info task started in PinToggleClickListener. reviewManager supplies manager.b
 * for the result receiver.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final LockSettingPreference activity;
    public final z4.f_2 reviewManager;

    public ReviewFlowListener(LockSettingPreference activity, z4.f_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task wTaskResult) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        Activity host = this.activity;
        if (wTaskResult.isSuccessful()) {
            z4.b_2 reviewInfo = (z4.b_2) wTaskResult.getResult();
            z4.f_2 manager = this.reviewManager;
            Task flowTask;
            // When reviewInfo.c() holds, no activity is started, and flowTask is a new task that
            // is given null.
            if (reviewInfo.c()) {
                flowTask = Tasks.forResult(null);
            } else {
                // Show the review dialog through the Play Core wrapper activity
                Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.b());
                intent.putExtra("window_flags", host.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completion = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new z4.e_2(manager.b, completion));
                host.startActivity(intent);
                // flowTask is taken from the completion passed in the extras. Both branches end
                // with the same EmptyReviewListener.
                flowTask = completion.getTask();
            }
            flowTask.addOnCompleteListener(new EmptyReviewListener());
        }
    }
}
