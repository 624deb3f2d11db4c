/*
 * Click listener whose kind selects its role. With kind 0, the target is a PermissionScreen1 and a
 * click opens the system overlay-permission page for this app. With any other value, the target is
 * a PinPad and a click records key 5.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.PermissionScreen1;

import pinpad.PinPad;

public final class OverlayPermissionListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PermissionScreen1 context = (PermissionScreen1) target;
                int i = PermissionScreen1.requestCode;
                // The overlay permission action exists from API 23, so below that version the
                // click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The package URI points the settings page at this app's own entry rather than
                    // the full list.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                PinPad listener = (PinPad) target;
                listener.pressCount++;
                // pressCount is raised before key 5 is passed on, matching the other PinPad
                // listeners.
                listener.onKeyPressed(5);
                return;
            }
        }
    }

    public OverlayPermissionListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }
}
