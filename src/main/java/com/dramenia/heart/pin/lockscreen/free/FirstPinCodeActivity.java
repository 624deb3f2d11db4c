/*
 * Shows the first PIN setup screen. On API 25 and above, if the app cannot draw overlays, it first
 * opens the system overlay-permission screen for this package. It then writes LockScreen=false and
 * finishActivity=1 to the "SettingPreference" store and shows FirstPinPagerAdapter in a ViewPager.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import ui.FirstPinPagerAdapter;

public class FirstPinCodeActivity extends BaseActivity {
    public SharedPreferences preferences;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepin);

        SharedPreferences.Editor preferencesEditor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (!Settings.canDrawOverlays(this)) {
                // startActivity does not block, so the rest of onCreate runs and the PIN pager is
                // built whether or not the user grants the permission.
                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
            }
        }
        this.preferences = getSharedPreferences("SettingPreference", 0);
        preferencesEditor = this.preferences.edit();
        preferencesEditor.putBoolean("LockScreen", false);
        preferencesEditor.apply();

        // finishActivity=1 is the value LockSettingActivity reads as "lock off". PinCodeActivity
        // writes 3 and toggleLockScreenMode writes 2.
        preferencesEditor = this.preferences.edit();
        preferencesEditor.putInt("finishActivity", 1);
        preferencesEditor.apply();
        ViewPager viewPager = (ViewPager) findViewById(R.id.myViewPager);
        viewPager.setAdapter(new FirstPinPagerAdapter(this));
        // The pager opens on the page at index 1, not on the first page.
        viewPager.setCurrentItem(1);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDestroy() {
        super.onDestroy();
    }
}
