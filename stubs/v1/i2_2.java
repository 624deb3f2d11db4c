// Stand-in for the ad SDK's second background initialization task.
package v1;

import android.content.Context;

import helper.InitializationListener;

/**
 * The same task as h2_2, for the other executor.
 */
public class i2_2 extends h2_2 {
    public i2_2(l2_2 manager, Context context, InitializationListener listener) {
        super(manager, context, listener);
    }
}
