/*
 * Builds a plain-text ACTION_SEND intent and launches it through a chooser, so the user picks
 * which app receives it.
 */
package app.lockscreen.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.R;

/**
 * Shares the app's store link as plain text through a chooser.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public final Activity activity;

    public ShareAppClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The id comes from getPackageName at run time, so the link matches the installed
        // application id.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the picker each time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
    }
}
