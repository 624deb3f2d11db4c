// Stand-in for the ad SDK's interstitial load callback.
package m2;

/**
 * Told the outcome of a_2.b: c on failure, e with the loaded ad.
 */
public abstract class b_2 {
    public abstract void c(c2.j_2 error);

    public abstract void e(Object ad);
}
