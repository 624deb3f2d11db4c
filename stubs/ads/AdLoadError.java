// Stand-in for the ad SDK's load error: says why no ad came.
package ads;

/**
 * Why a load failed.
 */
public class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
