// Stand-in for the task library's task: completes once, with a result or an exception.
package t3;

import tasks.PendingResult;

/**
 * A task: n sets its result, l adds a completion listener.
 */
public class x_2<T> extends g_2<T> {
    public void n(T result) {
        setResult(result);
    }

    public void l(final c_2 listener) {
        addListener(new Listener() {
            @Override
            public void onComplete(PendingResult<?> result) {
                listener.b(x_2.this);
            }
        });
    }
}
