package ui;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dramenia.heart.pin.lockscreen.free.service.LockNotificationListening;

/**
 * Sets LockNotificationListening.skipBringToFront while a call rings or is active, and clears it
 * when the line is idle.
 */
public class CallStateListener extends PhoneStateListener {
    public CallStateListener(Context context) {
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        LockNotificationListening.skipBringToFront = state != TelephonyManager.CALL_STATE_IDLE;
    }
}
