/*
 * Handles the full-screen events of the interstitial stored in PermissionScreen2.adInterstitial.
 * When the ad is shown or dismissed it clears that static slot, so later clicks in
 * ScreenNavigationListener take the direct navigation path. On dismissal it also opens
 * LockSettingPreference from the owner's screen.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.util.Log;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;
import com.dramenia.heart.pin.lockscreen.free.R;

import interstitial.FullScreenContentCallback;

// Callback adapter for interstitial
public final class AdCallbackAdapter extends FullScreenContentCallback {
    /**
     * Provides the PermissionScreen2 instance from which navigation starts after dismissal.
     */
    public final InterstitialLoadListener owner;

    @Override // interstitial.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        InterstitialLoadListener listener = this.owner;
        // Navigation to the settings screen happens here, because ScreenNavigationListener shows
        // the ad instead of navigating itself.
        listener.screen.startActivity(new Intent(listener.screen, LockSettingPreference.class));
        listener.screen.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
        PermissionScreen2.adInterstitial = null;
    }

    @Override // interstitial.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        PermissionScreen2.adInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

    public AdCallbackAdapter(InterstitialLoadListener listener) {
        super();
        this.owner = listener;
    }

    @Override // interstitial.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent() {
        Log.d("TAG", "The ad failed to show.");
    }
}
