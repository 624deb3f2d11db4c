package com.dramenia.heart.pin.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import ui.CallStateListener;

public class IncomingCall extends BroadcastReceiver {
    /** The one listener of the process; listening again with it renews its registration. */
    static CallStateListener listener;

    public void onReceive(Context context, Intent intent) {
        // 32 is LISTEN_CALL_STATE; the first broadcast creates the CallStateListener, and an
        // IllegalStateException is ignored.
        try {
            if (listener == null) listener = new CallStateListener(context.getApplicationContext());
            ((TelephonyManager) context.getSystemService("phone")).listen(listener, 32);
        } catch (IllegalStateException unused) {
        }
    }
}
