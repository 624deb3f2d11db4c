// Stand-in for the in-app review library's review service.
package review;

import android.content.Context;

import connection.Logger;
import connection.ServiceConnector;

/**
 * The review service of the Play Store. The Play Store is absent here, so connection is null.
 */
public class ReviewService {
    public static final Logger logger = new Logger("ReviewService");

    public final String packageName;
    public final ServiceConnector connection = null;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
