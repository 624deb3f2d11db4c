/*
 * First permission step, for drawing over other apps. Opened normally, it watches the
 * system_alert_window app op from API 23 and, once allowed, stops watching, saves _first_Perm1 and
 * relaunches itself with the ScreenNxt extra. Opened with that extra it only posts
 * navigateRunnable after 450 ms. onDestroy stops the watch and cancels the pending runnable.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import base.BaseActivity;

import app.lockscreen.listeners.OverlayPermissionListener;
import app.lockscreen.listeners.PermissionTransitionRunner;

public class PermissionScreen1 extends BaseActivity {
    public SharedPreferences prefs;
    public AppOpsManager appOps;
    /**
     * Created before the branch in onCreate but registered only on the path without ScreenNxt,
     * where appOps and prefs are set before any callback can arrive.
     */
    public AppOpsManager.OnOpChangedListener opChangedListener;
    public static final int requestCode = 0;
    public Handler handler;
    public final PermissionTransitionRunner navigateRunnable = new PermissionTransitionRunner(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        opChangedListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // Checks with this app's uid and package; MODE_ALLOWED means the
                        // permission is now granted, and any other mode leaves the watch running.
                        int mode = appOps.checkOp("android:system_alert_window",
                                android.os.Process.myUid(), getApplicationContext().getPackageName());
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            appOps.stopWatchingMode(opChangedListener);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("_first_Perm1", true);
                            editor.apply();

                            // Reuses this activity's own intent so the relaunched copy takes the
                            // ScreenNxt branch; TaskStackBuilder adds its parent stack.
                            Intent nextScreen = getIntent();
                            nextScreen.putExtra("ScreenNxt", true);
                            TaskStackBuilder.create(PermissionScreen1.this).addNextIntentWithParentStack(nextScreen).startActivities();
                        }
                    } catch (RuntimeException e) {
                        // checkOp can throw a SecurityException, a RuntimeException, which is only
                        // logged.
                        Log.d("FirstPermissionScreen", e.toString());
                    }
                }
            }
        };

        setContentView(R.layout.permission_view1);
        Bundle extras = getIntent().getExtras();

        if (extras != null && extras.getBoolean("ScreenNxt", false)) {
            handler = new Handler();
            handler.postDelayed(navigateRunnable, 450);
        } else {
            prefs = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
            Button getStartedBtn = findViewById(R.id.getStartedBtn);
            appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                appOps.startWatchingMode("android:system_alert_window", getPackageName(), opChangedListener);
            }

            getStartedBtn.setOnClickListener( new OverlayPermissionListener(this, 0) );
        }
    }

    @Override
    public void onDestroy() {
        // appOps is null on the ScreenNxt path, so only a registered watch is stopped; nulling
        // both makes a repeat call do nothing.
        if (opChangedListener != null && appOps != null) {
            appOps.stopWatchingMode(opChangedListener);
            opChangedListener = null;
            appOps = null;
        }

        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
        super.onDestroy();
    }

}
