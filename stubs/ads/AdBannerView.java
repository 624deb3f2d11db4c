// Stand-in for the ad SDK's banner view: no network, never fills.
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner: it keeps its unit id and size, and loading, pausing, resuming or destroying
 * it changes nothing visible.
 */
public class AdBannerView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No network and no ad account: nothing fills, the view stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
