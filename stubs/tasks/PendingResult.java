// Stand-in for the task library's task: completes once, with a result or an exception.
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that comes later. It completes once; later completions are ignored. A listener added
 * before completion is told on completion, one added after is told at once.
 */
public class PendingResult<T> {
    /** Told once when the result has completed. */
    public interface Listener {
        void onComplete(PendingResult<?> result);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public void addListener(Listener listener) {
        synchronized (listeners) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    /** Whether it completed with a result. */
    public boolean isSuccessful() {
        synchronized (listeners) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (listeners) {
            return result;
        }
    }

    public void setResult(T result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(T result, Exception exception) {
        List<Listener> waiting;
        synchronized (listeners) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener listener : waiting) {
            listener.onComplete(this);
        }
    }
}
