// Stand-in for the task library's completion listener.
package t3;

/**
 * Told once when a task has completed.
 */
public interface c_2 {
    void b(g_2 task);
}
