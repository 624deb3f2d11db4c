// Stand-in for the in-app review library's review info.
package review;

import android.app.PendingIntent;

/**
 * What a successful review request gives: the intent that shows the review, and whether
 * there is nothing to show. The request never succeeds here, so none is made.
 */
public abstract class ReviewInfo {
    public abstract PendingIntent getPendingIntent();

    public abstract boolean isNoOp();
}
