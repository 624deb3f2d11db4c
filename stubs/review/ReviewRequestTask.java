// Stand-in for the in-app review library's review request.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the review service for review info. There is no service to answer, so the request fails.
 */
public class ReviewRequestTask implements Runnable {
    public final TaskCompletionSource<?> source;

    public ReviewRequestTask(ReviewService service, TaskCompletionSource<?> source, TaskCompletionSource<?> resultSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setException(new ReviewUnavailableException());
    }
}
