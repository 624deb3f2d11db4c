package ui;

import android.app.Activity;

/**
 * FirstPinCodeActivity's pages: PinPagerAdapter's, whose page 0 chooses a PIN for any host but
 * LockScreenActivity, so a chosen PIN ends the screen with RESULT_OK.
 */
public class FirstPinPagerAdapter extends PinPagerAdapter {
    public FirstPinPagerAdapter(Activity activity) {
        super(activity);
    }
}
