// Stand-in for the in-app review library's review manager.
package z4;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the review service a it asks and the handler b that review results arrive on.
 */
public class f_2 {
    public final i_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(i_2 service) {
        this.a = service;
    }
}
