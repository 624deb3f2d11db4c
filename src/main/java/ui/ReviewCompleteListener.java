package ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import feedback.ReviewClient;
import review.ReviewInfo;
import review.ReviewResultReceiver;

/**
 * PinCodeActivity's review request listener: a failed request (no Play Store) ends here; a
 * successful one shows the review through the Play Core wrapper activity, as ReviewFlowListener
 * does, with the client's handler for the result.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final Activity activity;
    public final ReviewClient client;

    public ReviewCompleteListener(Activity activity, ReviewClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onComplete(Task result) {
        if (!result.isSuccessful()) {
            return;
        }
        ReviewInfo reviewInfo = (ReviewInfo) result.getResult();
        // isNoOp() means there is nothing to show.
        if (!reviewInfo.isNoOp()) {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            intent.putExtra("result_receiver", new ReviewResultReceiver(client.handler, new TaskCompletionSource<>()));
            activity.startActivity(intent);
        }
    }
}
