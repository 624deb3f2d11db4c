// Stand-in for the in-app review library's review request.
package review;

import tasks.ResultSource;

/**
 * Asks the review service for review info. There is no service to answer, so the request fails.
 */
public class ReviewRequestTask implements Runnable {
    public final ResultSource<?> source;

    public ReviewRequestTask(ReviewService service, ResultSource<?> source, ResultSource<?> resultSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.result.setException(new ReviewUnavailableException());
    }
}
