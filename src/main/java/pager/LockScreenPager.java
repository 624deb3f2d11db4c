package pager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramenia.heart.pin.lockscreen.free.PinLockScreenActivity;

import clock.TimeTickReceiver;
import pinpad.PinPad;

/**
 * The middle page of PinLockScreenActivity: the clock above a PinPad in checking mode, whose
 * correct PIN runs the activity's UnlockHandler. The activity keeps timeReceiver here.
 */
public class LockScreenPager extends LinearLayout {
    public final Context context;
    public final TextView tvTime;
    public final TextView tvDate;
    public TimeTickReceiver timeReceiver;

    public LockScreenPager(PinLockScreenActivity activity) {
        super(activity);
        context = activity;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        tvTime = new TextView(activity);
        tvTime.setTextColor(Color.WHITE);
        tvTime.setTextSize(56);
        addView(tvTime);
        tvDate = new TextView(activity);
        tvDate.setTextColor(Color.WHITE);
        tvDate.setTextSize(18);
        addView(tvDate);
        PinPad pinPad = new PinPad(activity);
        pinPad.unlockAction = new PinLockScreenActivity.UnlockHandler(activity);
        addView(pinPad);
    }
}
