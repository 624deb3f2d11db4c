// Stand-in for the ad SDK's background executors.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for background initialization.
 */
public final class AdExecutors {
    public static final Executor POOL = Executors.newCachedThreadPool();
    public static final Executor SINGLE_THREAD = Executors.newSingleThreadExecutor();
}
