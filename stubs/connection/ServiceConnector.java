// Stand-in for the in-app review library's connection to the Play Store's review service.
package connection;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A connection to the review service. The Play Store is absent here, so none is ever made
 * (ReviewService.connection stays null).
 */
public class ServiceConnector {
    /** Guards pendingSources and connectionCount. */
    public final Object lock = new Object();
    public final List<TaskCompletionSource<?>> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final Logger logger = new Logger("ServiceConnector");
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
