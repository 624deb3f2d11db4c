package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import feedback.ReviewClient;
import review.ReviewInfo;
import review.ReviewResultReceiver;

/**
 * Handles the review-info task started in PinToggleClickListener. reviewManager supplies manager.handler
 * for the result receiver.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    /**
     * Activity used as the launch context for the review dialog and as the source of its window
     * flags.
     */
    public final LockSettingPreference activity;
    public final ReviewClient reviewManager;

    public ReviewFlowListener(LockSettingPreference activity, ReviewClient reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task task) {
        int requestCode = LockSettingPreference.REQUEST_CODE;
        Activity host = this.activity;
        // A failed info task ends here silently, including the ReviewUnavailableException case
        // from PinToggleClickListener.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewClient manager = this.reviewManager;
            Task flowTask;
            // When reviewInfo.isNoOp() holds, no activity is started, and flowTask is a new task that
            // is given null.
            if (reviewInfo.isNoOp()) {
                flowTask = Tasks.forResult(null);
            } else {
                // Show the review dialog through the Play Core wrapper activity
                Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);
                // The intent carries three extras: the review's PendingIntent, the host window's
                // system UI visibility bits and a result receiver.
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                intent.putExtra("window_flags", host.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completion = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, completion));
                host.startActivity(intent);
                // flowTask stays pending until completion is set, and only the
                // ReviewResultReceiver above is given completion.
                flowTask = completion.getTask();
            }
            // Both branches end in EmptyReviewListener, so this listener chain ignores the review
            // outcome.
            flowTask.addOnCompleteListener(new EmptyReviewListener());
        }
    }
}
