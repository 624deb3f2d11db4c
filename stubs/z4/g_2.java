// Stand-in for the in-app review library's review request.
package z4;

/**
 * Asks the review service for review info. There is no service to answer, so the request fails.
 */
public class g_2 implements Runnable {
    public final t3.h_2<?> completion;

    public g_2(i_2 service, t3.h_2<?> completion, t3.h_2<?> resultCompletion) {
        this.completion = completion;
    }

    @Override
    public void run() {
        completion.a.setException(new a_2());
    }
}
