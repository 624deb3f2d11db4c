// Stand-in for the in-app review library's receiver of the review dialog's result.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Completes the review flow's task when the review dialog reports back.
 */
public class ReviewResultReceiver extends ResultReceiver {
    public final com.google.android.gms.tasks.TaskCompletionSource<?> completion;

    public ReviewResultReceiver(Handler handler, com.google.android.gms.tasks.TaskCompletionSource<?> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.setResult(null);
    }
}
