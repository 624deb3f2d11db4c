// Stand-in for the ad SDK's ad request (the form ads.AdContainer loads): carries nothing.
package ads;

/**
 * An ad request built from an empty builder.
 */
public class AdLoadRequest {
    public static class Builder {
    }

    public AdLoadRequest(Builder builder) {
    }
}
