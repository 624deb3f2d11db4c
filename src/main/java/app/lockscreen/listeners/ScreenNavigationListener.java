/*
 * Click listener whose kind selects its role. With kind 0, the target is a PermissionScreen2, and
 * a click either shows the loaded interstitial or goes straight to LockSettingPreference,
 * finishing the screen in both cases. With any other value, the target is a PinPad and a click
 * records key 6.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;
import com.dramenia.heart.pin.lockscreen.free.R;

import interstitial.InterstitialAd;
import pinpad.PinPad;

public final class ScreenNavigationListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PermissionScreen2 context = (PermissionScreen2) target;
                InterstitialAd adInterstitial = PermissionScreen2.adInterstitial;
                // When an ad is loaded, navigation is left to AdCallbackAdapter, which opens the
                // settings screen after the ad is dismissed.
                if (PermissionScreen2.adInterstitial != null) {
                    PermissionScreen2.adInterstitial.show(context);
                } else {
                    context.startActivity(new Intent(context, LockSettingPreference.class));
                    context.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
                }
                // The permission screen is finished on both paths, so back never leads to it.
                context.finish();
                return;
            }
            default: {
                PinPad listener = (PinPad) target;
                listener.pressCount++;
                // pressCount is incremented before key 6 is handed to the pad.
                listener.onKeyPressed(6);
                return;
            }
        }
    }

    public ScreenNavigationListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }
}
