package ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import feedback.ReviewClient;

import tasks.PendingResult;

/**
 * PinCodeActivity's review request listener: a failed request (no Play Store) ends here; a
 * successful one shows the review through the Play Core wrapper activity, as ReviewFlowListener
 * does. The flow's own end needs nothing, so the client is not kept.
 */
public final class ReviewCompleteListener implements PendingResult.Listener {
    public final Activity activity;

    public ReviewCompleteListener(Activity activity, ReviewClient client) {
        this.activity = activity;
    }

    @Override
    public void onComplete(PendingResult<?> result) {
        if (!result.isSuccessful()) {
            return;
        }
        z4.b_2 reviewInfo = (z4.b_2) result.getResult();
        // c() means there is nothing to show.
        if (!reviewInfo.c()) {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.b());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            intent.putExtra("result_receiver", new z4.e_2(new Handler(Looper.getMainLooper()), new t3.h_2<>()));
            activity.startActivity(intent);
        }
    }
}
