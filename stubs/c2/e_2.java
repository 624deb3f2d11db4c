// Stand-in for the ad SDK's ad request: carries nothing, as no ad is ever fetched.
package c2;

/**
 * An ad request built from an empty builder.
 */
public class e_2 {
    public static class a_2 {
    }

    public e_2(a_2 builder) {
    }
}
