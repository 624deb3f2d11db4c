// Stand-in for the in-app review library's review info.
package z4;

import android.app.PendingIntent;

/**
 * What a successful review request gives: b() the intent that shows the review, c() whether
 * there is nothing to show. The request never succeeds here, so none is made.
 */
public abstract class b_2 {
    public abstract PendingIntent b();

    public abstract boolean c();
}
