/*
 * Shared click handler whose int action picks the work and the expected type of target. Action 0
 * treats target as LockSettingPreference and opens the privacy policy page in a viewer app. Any
 * other value treats target as Splash and either shows a loaded interstitial or routes to the
 * first setup step still needed. A target of the wrong type fails with ClassCastException at the
 * cast.
 */
package app.lockscreen.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen1;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.Splash;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    public MultiActionClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.action) {
            case 0: {
                LockSettingPreference sp = (LockSettingPreference) this.target;
                int requestCode = LockSettingPreference.REQUEST_CODE;
                try {
                    Intent policie = new Intent(Intent.ACTION_VIEW);
                    policie.setData(Uri.parse("http://policy.example/privacypolicy"));
                    sp.startActivity(policie);
                } catch (ActivityNotFoundException ex) {
                    // With no app to view the page, the error is only printed and the click does
                    // nothing else.
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                Splash splash = (Splash) this.target;
                // While an interstitial is held, this click does not navigate. SplashAdCallback
                // routes after dismissal with the same rules, so keep both in step.
                if (splash.interstitialAd != null) {
                    splash.interstitialAd.show(splash);
                } else {
                    Intent intent;
                    // Overlay step first: PermissionScreen1 opens only while _first_Perm1 is false
                    // and Splash reports the overlay permission as needed.
                    if (!splash.prefs.getBoolean("_first_Perm1", false) && splash.needsOverlayPermission()) {
                        intent = new Intent(splash.getApplicationContext(), PermissionScreen1.class);
                    } else {
                        // Notification access counts as granted once the package is a listed listener
                        boolean notificationAccess = true;
                        // When second_Perm2 is already true, the listener lookup is skipped and
                        // access is taken as granted. Example: _first_Perm1 true, second_Perm2
                        // false and a null listener setting give false, so PermissionScreen2
                        // opens.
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
                    // The splash finishes after starting the next screen, so Back does not return
                    // to it.
                    splash.finish();
                }
            }
        }
    }
}
