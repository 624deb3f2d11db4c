package ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dramenia.heart.pin.lockscreen.free.LockScreenService;
import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;
import com.dramenia.heart.pin.lockscreen.free.R;

import compat.ForegroundStarter;

/**
 * The result of FirstPinCodeActivity: a chosen PIN (RESULT_OK) turns PIN mode on and normal mode
 * off, as toggleLockScreenMode does for normal mode; any other result changes nothing.
 */
public final class PermissionCallback implements ActivityResultCallback<ActivityResult> {
    public final LockSettingActivity activity;

    public PermissionCallback(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("LockScreen", true);
        editor.putBoolean("LockScreen1", false);
        editor.putInt("finishActivity", 2);
        editor.putInt("normalscreenlock", 1);
        editor.apply();
        activity.lockOffOnImage.setImageResource(R.drawable.on);
        activity.lockOffOnNormalImage.setImageResource(R.drawable.of);
        LockStatus.set(activity, true);
        // startForegroundService on API 26+, startService below.
        ForegroundStarter.start(activity, new Intent(activity, LockScreenService.class));
    }
}
