// Stand-in for the ad SDK's banner view: no network, never fills.
package c2;

import android.content.Context;

import ads.AdBannerView;

/**
 * An empty banner (see AdBannerView) with the short names its callers use.
 */
public class g_2 extends AdBannerView {
    public g_2(Context context) {
        super(context);
    }

    public void a() {
        destroy();
    }

    /** Loading never fills. */
    public void b(e_2 request) {
    }

    public void c() {
        pause();
    }

    public void d() {
        resume();
    }
}
