// Stand-in for the ad SDK's flag names and their loading.
package ads;

import android.content.Context;

/**
 * Flag names, read through FlagStore.INSTANCE.values.
 */
public final class Flags {
    /** Whether initialization may run on a background thread. */
    public static final String BACKGROUND_INITIALIZATION = "background_initialization";

    /** Loads the flags: there are none to load. */
    public static void load(Context context) {
    }
}
