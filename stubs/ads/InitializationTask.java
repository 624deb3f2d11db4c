// Stand-in for the ad SDK's background initialization task.
package ads;

import android.content.Context;

import helper.InitializationListener;

/**
 * Runs the manager's initialization on the executor it is given to.
 */
public class InitializationTask implements Runnable {
    public final InitializationManager manager;
    public final Context context;
    public final InitializationListener listener;

    public InitializationTask(InitializationManager manager, Context context, InitializationListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
