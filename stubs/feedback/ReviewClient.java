// Stand-in for the in-app review library's review manager.
package feedback;

import review.ReviewService;

/**
 * Holds the review service it asks.
 */
public class ReviewClient {
    public final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
