package com.dramenia.heart.pin.lockscreen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import ui.CallStateListener;

public class IncomingCall extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        // 32 is LISTEN_CALL_STATE; every broadcast registers a new CallStateListener, and an
        // IllegalStateException is ignored.
        try {
            ((TelephonyManager) context.getSystemService("phone")).listen(new CallStateListener(context), 32);
        } catch (IllegalStateException unused) {
        }
    }
}
