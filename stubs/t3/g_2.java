// Stand-in for the task library's task type.
package t3;

import tasks.PendingResult;

/**
 * A task (see PendingResult): k() says whether it completed with a result, h() gives it.
 */
public abstract class g_2<T> extends PendingResult<T> {
    public boolean k() {
        return isSuccessful();
    }

    public T h() {
        return getResult();
    }
}
