/*
 * One click listener class serves two roles, chosen by kind. With kind 0, the target is a
 * PermissionScreen2 and a click opens the system notification-listener settings. With any other
 * value, the target is a PinPad and a click records key 7.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;

import interstitial.InterstitialAd;
import pinpad.PinPad;

public final class NotificationAccessListener implements View.OnClickListener {
    /**
     * kind must match the target's real type, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PermissionScreen2 context = (PermissionScreen2) target;
                InterstitialAd adInterstitial = PermissionScreen2.adInterstitial;
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // setFlags replaces any existing flags before the two additions. NO_HISTORY keeps
                // the settings screen out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            }
            default: {
                PinPad listener = (PinPad) target;
                // pressCount is incremented before the key is passed on, so onKeyPressed sees the
                // updated count.
                listener.pressCount++;
                listener.onKeyPressed(7);
                return;
            }
        }
    }

    public NotificationAccessListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }
}
