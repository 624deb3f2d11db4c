// Stand-in for the ad SDK's banner size: only the width it was given.
package ads;

/**
 * A banner size, kept as the width (dp) it was made with.
 */
public class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize(320);

    public final int width;

    public AdSize(int width) {
        this.width = width;
    }
}
