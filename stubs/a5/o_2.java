// Stand-in for the in-app review library's connection to the Play Store's review service.
package a5;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A connection to the review service. The Play Store is absent here, so none is ever made
 * (z4.i_2.a stays null). Lock f guards the pending completions e and the request count k.
 */
public class o_2 {
    public final Object f = new Object();
    public final List<com.google.android.gms.tasks.TaskCompletionSource<?>> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final f_2 b = new f_2("ServiceConnector");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
