// Stand-in for the in-app review library's task that runs a request over the connection.
package a5;

/**
 * Runs the request on the connection's handler.
 */
public class i_2 implements Runnable {
    public final Runnable request;

    public i_2(o_2 connection, com.google.android.gms.tasks.TaskCompletionSource<?> completion, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
