/*
 * Reacts to the splash interstitial's full-screen events; SplashAdLoadCallback attaches it and
 * supplies the Splash through its splash field. Each of the three callbacks clears
 * splash.interstitialAd, so MultiActionClickListener navigates directly on any later click. Only
 * dismissal moves on. It routes to PermissionScreen1, PermissionScreen2 or LockSettingPreference
 * with the same checks as the splash click, then finishes the splash.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen1;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.Splash;

import interstitial.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final SplashAdLoadCallback splashHolder;

    public SplashAdCallback(SplashAdLoadCallback splashHolder) {
        this.splashHolder = splashHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        Splash splash = this.splashHolder.splash;
        splash.interstitialAd = null;
        Intent intent;
        if (!splash.prefs.getBoolean("_first_Perm1", false) && splash.needsOverlayPermission()) {
            intent = new Intent(splash.getApplicationContext(), PermissionScreen1.class);
        } else {
            // Notification access counts as granted once the package is a listed listener
            boolean notificationAccess = true;
            // Example: with _first_Perm1 and second_Perm2 both set, no lookup runs and
            // LockSettingPreference opens.
            if (!splash.prefs.getBoolean("second_Perm2", false)) {
                String enabledListeners = Settings.Secure.getString(splash.getContentResolver(),
                        "enabled_notification_listeners");
                String packageName = splash.getPackageName();
                notificationAccess = enabledListeners != null && enabledListeners.contains(packageName);
            }
            if (!notificationAccess) {
                intent = new Intent(splash.getApplicationContext(), PermissionScreen2.class);
            } else {
                intent = new Intent(splash.getApplicationContext(), LockSettingPreference.class);
            }
        }

        splash.startActivity(intent);
        splash.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
        splash.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        // No routing happens here; the splash stays up until the user clicks again, and that click
        // navigates because no ad is held.
        this.splashHolder.splash.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad shows, so the held ad is shown at most once.
        this.splashHolder.splash.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
