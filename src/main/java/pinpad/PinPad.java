package pinpad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramenia.heart.pin.lockscreen.free.Constant;
import com.dramenia.heart.pin.lockscreen.free.R;

import app.lockscreen.listeners.NotificationAccessListener;
import app.lockscreen.listeners.OverlayPermissionListener;
import app.lockscreen.listeners.ScreenNavigationListener;

/**
 * Digit pad for a 4-digit PIN, kept in the default preferences under "PinCode". Constant.lockMode,
 * read when the pad is made, picks its mode: true checks the stored PIN and runs unlockAction on
 * a match; false chooses a PIN (entered twice) and ends the host activity with RESULT_OK.
 */
public class PinPad extends LinearLayout {
    public static final int PIN_LENGTH = 4;

    /** Digits entered so far; the buttons raise it before calling onKeyPressed. */
    public int pressCount;
    public final boolean checking;
    /** What a correct PIN runs in checking mode. */
    public Runnable unlockAction;
    public final TextView status;
    public final StringBuilder entered = new StringBuilder();
    /** The first entry of a PIN being chosen, until it is confirmed. */
    public String firstPin;

    public PinPad(Context context) {
        super(context);
        checking = Constant.lockMode;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.WHITE);
        status.setTextSize(20);
        addView(status);
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {0}};
        for (int[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            for (int digit : row) {
                Button button = new Button(context);
                button.setText(String.valueOf(digit));
                button.setOnClickListener(listenerFor(digit));
                line.addView(button);
            }
            addView(line);
        }
        showPrompt(checking ? R.string.pin_enter : R.string.pin_choose);
    }

    /** Keys 5, 6 and 7 go through the app's listeners in their pad mode (kind 1). */
    public View.OnClickListener listenerFor(final int digit) {
        switch (digit) {
            case 5: return new OverlayPermissionListener(this, 1);
            case 6: return new ScreenNavigationListener(this, 1);
            case 7: return new NotificationAccessListener(this, 1);
            default: return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pressCount++;
                    onKeyPressed(digit);
                }
            };
        }
    }

    public void onKeyPressed(int digit) {
        entered.append(digit);
        if (pressCount < PIN_LENGTH) {
            showPrompt(checking ? R.string.pin_enter : firstPin == null ? R.string.pin_choose : R.string.pin_confirm);
            return;
        }
        String pin = entered.toString();
        entered.setLength(0);
        pressCount = 0;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (checking) {
            if (pin.equals(prefs.getString("PinCode", null))) {
                showPrompt(R.string.pin_enter);
                if (unlockAction != null) unlockAction.run();
            } else {
                showPrompt(R.string.pin_wrong);
            }
        } else if (firstPin == null) {
            firstPin = pin;
            showPrompt(R.string.pin_confirm);
        } else if (firstPin.equals(pin)) {
            prefs.edit().putString("PinCode", pin).apply();
            Activity host = (Activity) getContext();
            host.setResult(Activity.RESULT_OK);
            host.finish();
        } else {
            firstPin = null;
            showPrompt(R.string.pin_mismatch);
        }
    }

    /** Shows what to do, then a dot for each digit entered so far. */
    public void showPrompt(int text) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) dots.append(i < entered.length() ? '●' : '○');
        status.setText(getContext().getString(text) + "\n" + dots);
    }
}
