// Stand-in for the ad SDK's ad request: carries nothing, as no ad is ever fetched.
package ads;

/**
 * An ad request built from an empty builder.
 */
public class AdRequest {
    public static class Builder {
    }

    public AdRequest(Builder builder) {
    }
}
