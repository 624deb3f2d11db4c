// Stand-in for the in-app review library's review manager.
package feedback;

import android.os.Handler;
import android.os.Looper;

import review.ReviewService;

/**
 * Holds the review service it asks and the handler that review results arrive on.
 */
public class ReviewClient {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
