/*
 * Second permission step, for notification listener access, which also loads a shared interstitial
 * ad. Opened normally, it observes the enabled notification listeners secure setting and, when
 * this package appears there, saves second_Perm2 and relaunches itself with the ScreenNxt extra.
 * Opened with that extra it turns into a continue screen showing the app name and icon, whose
 * button goes to ScreenNavigationListener.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdRequest;

import base.BaseActivity;

import interstitial.InterstitialAd;

import app.lockscreen.listeners.InterstitialLoadListener;
import app.lockscreen.listeners.NotificationAccessListener;
import app.lockscreen.listeners.ScreenNavigationListener;

public class PermissionScreen2 extends BaseActivity {

    /**
     * Static, so one interstitial is shared across instances; a load is requested only while it is
     * null.
     */
    public static InterstitialAd adInterstitial;
    public SharedPreferences prefs;
    public ContentResolver resolver;
    public final Uri listenersUri = Settings.Secure.getUriFor("enabled_notification_listeners");
    /**
     * Its Handler is created while the activity is constructed on the main thread, so onChange
     * runs there; it is registered only on the path without ScreenNxt.
     */
    public final ContentObserver listenerObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {

            String enabledListeners = Settings.Secure.getString(getContentResolver(),
                    "enabled_notification_listeners");
            String packageName = getPackageName();
            // The setting is one string naming the enabled listener components, so a substring
            // match on the package name is the test; a null setting means none is enabled.
            boolean enabled = enabledListeners != null && enabledListeners.contains(packageName);

            if (enabled) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("second_Perm2", true);
                editor.apply();
                // Relaunches from its own intent so the new copy takes the ScreenNxt branch.
                Intent nextScreen = getIntent();
                nextScreen.putExtra("ScreenNxt", true);
                TaskStackBuilder.create(PermissionScreen2.this).addNextIntentWithParentStack(nextScreen).startActivities();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_view2);

        if (adInterstitial == null) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            InterstitialAd.load(PermissionScreen2.this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialLoadListener(this));
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getBoolean("ScreenNxt", false)) {
            TextView appName = findViewById(R.id.titleTxt);
            TextView appDes = findViewById(R.id.titleDes);
            ImageView imageView = findViewById(R.id.imageView);

            appName.setText(getResources().getString(R.string.app_name));
            // The description is cleared and the image replaced, reusing the permission layout as
            // a continue screen.
            appDes.setText("");
            imageView.setImageResource(R.mipmap.icon);

            Button continueBtn = findViewById(R.id.getStartedBtn2);
            continueBtn.setText(getResources().getString(R.string.conti));

            continueBtn.setOnClickListener( new ScreenNavigationListener(this, 0) );
        } else {
            prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
            Button allowBtn = findViewById(R.id.getStartedBtn2);
            allowBtn.setOnClickListener( new NotificationAccessListener(this, 0) );

            resolver = getContentResolver();
            // With notifyForDescendants false, only changes to this exact setting are observed.
            resolver.registerContentObserver(listenersUri, false, listenerObserver);

        }
    }


    @Override
    public void onDestroy() {
        // resolver is set only on the observing path, so the null check skips unregistering on the
        // ScreenNxt path.
        if (resolver != null && listenerObserver != null) {
            resolver.unregisterContentObserver(listenerObserver);
        }
        super.onDestroy();
    }
}
