// Stand-in for the ad SDK's background executors.
package u2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for background initialization (a: a pool, b: one thread).
 */
public final class v70 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
