/*
 * Sizes and loads the screen's adaptive banner ad on the first global layout of the view tree it
 * is registered on. It reads the ad container width. If the container still measures zero, it uses
 * the window or display width instead. It converts pixels to dp and asks BannerAdSize for an
 * adaptive size before issuing one AdRequest. The bannerLoaded flag on SimpleLockScreen is shared
 * state that makes later layout passes return at once.
 */
package app.lockscreen.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.dramenia.heart.pin.lockscreen.free.SimpleLockScreen;

import ads.AdRequest;
import ads.BannerAdSize;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SimpleLockScreen screen;

    public AdLayoutListener(SimpleLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onGlobalLayout() {
        int adWidth;
        // Load the banner only once, after the first layout pass
        if (!this.screen.bannerLoaded) {
            // Set first, so every later layout callback skips the whole block even though the
            // listener stays registered.
            this.screen.bannerLoaded = true;
            this.screen.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Below API 30 both windowMetrics and bounds are null, which sends the zero-width case
            // to the display metrics width.
            WindowMetrics windowMetrics = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? this.screen.getWindowManager().getCurrentWindowMetrics() : null;
            Rect bounds = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? windowMetrics.getBounds() : null;
            float widthPixels = this.screen.adContainer.getWidth();
            if (widthPixels == 0.0f) {
                // Container not measured yet: use the window width instead
                adWidth = bounds != null ? bounds.width() : this.screen.getResources().getDisplayMetrics().widthPixels;
            } else {
                adWidth = (int) widthPixels;
            }

            // Pixel width divided by density and truncated: 1080 px at density 2.75 gives 392.7,
            // so 392 dp.
            int adWidthDp = (int) ((float) adWidth / this.screen.getResources().getDisplayMetrics().density);
            BannerAdSize adSize = BannerAdSize.adaptiveForWidth(this.screen, adWidthDp);
            this.screen.adView.setAdSize(adSize);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(requestBuilder);
            this.screen.adView.loadAd(adRequest);
        }
    }
}
