/*
 * Loads an adaptive banner once the activity's layout is measured. The first global-layout pass
 * sets the ad unit, sizes the banner to the container width in dp and starts an empty ad request,
 * and later passes return at once.
 */
package app.lockscreen.listeners;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.dramenia.heart.pin.lockscreen.free.PinLockScreenActivity;

import ads.AdRequest;
import ads.BannerAdSize;

// Banner layout listener to load ad when layout is ready
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PinLockScreenActivity activity;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect bounds;
        PinLockScreenActivity activity = this.activity;
        // Global layout fires repeatedly, so the activity's soundEnabled field serves as a
        // once-only guard that is set before any loading work.
        if (activity.soundEnabled) {
            return;
        }
        activity.soundEnabled = true;
        activity.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        int i = Build.VERSION.SDK_INT;
        // getCurrentWindowMetrics exists only from API 30, so older devices get null bounds here.
        WindowMetrics windowMetrics = i >= 30 ? activity.getWindowManager().getCurrentWindowMetrics() : null;
        if (i >= 30) {
            bounds = windowMetrics.getBounds();
        } else {
            bounds = null;
        }
        // A container with no width yet falls back to the full window width, read from the
        // display metrics below API 30.
        float width = activity.adContainer.getWidth();
        if (width == 0.0f) {
            width = bounds != null ? bounds.width() : activity.getResources().getDisplayMetrics().widthPixels;
        }
        // The pixel width is divided by density to get dp; for example, 1080 px at density 3.0
        // gives 360 dp.
        BannerAdSize adSize = BannerAdSize.adaptiveForWidth(activity, (int) (width / activity.getResources().getDisplayMetrics().density));
        activity.adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        activity.adView.loadAd(adRequest);
    }

    public BannerLayoutListener(PinLockScreenActivity activity) {
        this.activity = activity;
    }
}
