// Stand-in for the task library's task completion source.
package tasks;

/**
 * Owns the PendingResult its producer completes.
 */
public class ResultSource<T> {
    public final PendingResult<T> result = new PendingResult<>();
}
