// Stand-in for the task library's ready-made tasks.
package t3;

/**
 * a(exception) makes a task that has already failed.
 */
public final class j_2 {
    public static <T> x_2<T> a(Exception exception) {
        x_2<T> task = new x_2<>();
        task.setException(exception);
        return task;
    }
}
