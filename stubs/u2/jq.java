// Stand-in for the ad SDK's flag names and their loading.
package u2;

import android.content.Context;

/**
 * Flag names, read through v1.m_2.d.c.
 */
public final class jq {
    public static final String S7 = "S7";

    /** Loads the flags: there are none to load. */
    public static void b(Context context) {
    }
}
