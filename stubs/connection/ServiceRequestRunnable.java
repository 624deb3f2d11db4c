// Stand-in for the in-app review library's task that runs a request over the connection.
package connection;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the request on the connector's handler.
 */
public class ServiceRequestRunnable implements Runnable {
    public final Runnable request;

    public ServiceRequestRunnable(ServiceConnector connector, TaskCompletionSource<?> source, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
