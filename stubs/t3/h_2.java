// Stand-in for the task library's task completion source.
package t3;

/**
 * Owns the task a its producer completes.
 */
public class h_2<T> {
    public final x_2<T> a = new x_2<>();
}
