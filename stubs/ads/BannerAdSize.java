// Stand-in for the ad SDK's adaptive banner size: keeps the width it was given.
package ads;

import android.content.Context;

/**
 * A banner size as wide as asked.
 */
public class BannerAdSize extends AdSize {
    public BannerAdSize(int width) {
        super(width);
    }

    public static BannerAdSize adaptiveForWidth(Context context, int width) {
        return new BannerAdSize(width);
    }
}
