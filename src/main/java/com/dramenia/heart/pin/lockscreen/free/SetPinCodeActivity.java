/*
 * Opens the PIN-setting screen: a ViewPager with SetPinPagerAdapter that starts on page 1, with
 * the global lock-mode flag cleared and a black navigation bar on API 21 and up.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.os.Build;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import pager.SetPinPagerAdapter;

public class SetPinCodeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changepin);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
        // False here, where PinLockScreenActivity sets it true; this tells the pages whether they
        // run in lock mode or PIN-setting mode.
        Constant.lockMode = false;
        SetPinPagerAdapter mPinPageAdapter = new SetPinPagerAdapter(SetPinCodeActivity.this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.myViewPager);
        viewPager.setAdapter(mPinPageAdapter);
        viewPager.setCurrentItem(1);

    }

}
