// Stand-in for the task library's ready-made tasks.
package tasks;

/**
 * Makes tasks that have already completed.
 */
public final class TaskResults {
    public static <T> PendingResult<T> failed(Exception exception) {
        PendingResult<T> result = new PendingResult<>();
        result.setException(exception);
        return result;
    }
}
