// Stand-in for the in-app review library's review request.
package z4;

/**
 * Asks the review service for review info. There is no service to answer, so the request fails.
 */
public class g_2 implements Runnable {
    public final com.google.android.gms.tasks.TaskCompletionSource<?> completion;

    public g_2(i_2 service, com.google.android.gms.tasks.TaskCompletionSource<?> completion, com.google.android.gms.tasks.TaskCompletionSource<?> resultCompletion) {
        this.completion = completion;
    }

    @Override
    public void run() {
        completion.setException(new a_2());
    }
}
