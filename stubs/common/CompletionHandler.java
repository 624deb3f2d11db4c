// Stand-in for the in-app review library's completion handler.
package common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import connection.ServiceConnector;

/**
 * Kind 8 (the only one used): once the request's task completes, the connector forgets its
 * source.
 */
public class CompletionHandler implements OnCompleteListener {
    public final int kind;
    public final ServiceConnector connector;
    public final TaskCompletionSource<?> source;

    public CompletionHandler(int kind, ServiceConnector connector, TaskCompletionSource<?> source) {
        this.kind = kind;
        this.connector = connector;
        this.source = source;
    }

    @Override
    public void onComplete(Task result) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
