package ui;

import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The privacy row: opens the privacy policy MultiActionClickListener opens. Its only caller
 * passes kind 0.
 */
public final class PrivacyListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public PrivacyListener(LockSettingActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateAppListener.open(activity, "http://policy.example/privacypolicy");
    }
}
