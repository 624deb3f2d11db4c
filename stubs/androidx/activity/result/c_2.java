// Stand-in for the ad SDK's callback base: interstitial load results and full-screen events.
package androidx.activity.result;

/**
 * Ad callbacks; each does nothing unless overridden.
 */
public abstract class c_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void d() {
    }

    /** The ad was shown. */
    public void f() {
    }

    /** An ad was loaded. */
    public void h(Object ad) {
    }

    /** The load failed. */
    public void f(o1.i_2 error) {
    }
}
