// Stand-in for the ad SDK's background initialization task.
package v1;

import android.content.Context;

import helper.InitializationListener;

/**
 * Runs the manager's initialization on the executor it is given to.
 */
public class h2_2 implements Runnable {
    public final l2_2 a;
    public final Context b;
    public final InitializationListener c;

    public h2_2(l2_2 manager, Context context, InitializationListener listener) {
        this.a = manager;
        this.b = context;
        this.c = listener;
    }

    @Override
    public void run() {
        a.d(b);
    }
}
