package ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingActivity;

/**
 * The rate row: opens the app's store page. open() serves the other link listeners too.
 */
public final class RateAppListener implements View.OnClickListener {
    public final LockSettingActivity activity;

    public RateAppListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        open(activity, "market://details?id=" + activity.getPackageName());
    }

    /** Views url; without an app to take it (no store app), nothing happens. */
    public static void open(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
