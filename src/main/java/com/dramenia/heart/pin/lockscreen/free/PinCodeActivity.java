/*
 * Opens the PIN-change screen and, in the same onCreate, requests an in-app review. It builds a
 * ReviewClient over a ReviewService. If the service has no connection, the request fails at once
 * with ReviewUnavailableException. Otherwise it registers a TaskCompletionSource with the
 * connector under its lock, increments connectionCount, and posts a ServiceRequestRunnable to the
 * connector's handler. On both paths ReviewCompleteListener gets the finished task. The screen
 * then stores finishActivity=3 and shows PinPagerAdapter on page 1.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import common.CompletionHandler;

import connection.Logger;
import connection.ServiceConnector;
import connection.ServiceRequestRunnable;

import feedback.ReviewClient;

import review.ReviewRequestTask;
import review.ReviewService;
import review.ReviewUnavailableException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import ui.PinPagerAdapter;
import ui.ReviewCompleteListener;

public class PinCodeActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_changepin);

        Context fallbackContext = getApplicationContext();
        // getApplicationContext can return null before the activity is fully attached, so the
        // activity itself serves as the context then.
        if (fallbackContext == null) {
            fallbackContext = this;
        }
        ReviewClient manager = new ReviewClient(new ReviewService(fallbackContext));
        ReviewService service = (ReviewService) manager.service;
        Logger logger = ReviewService.logger;
        logger.log("requestInAppReview (%s)", service.packageName);
        // Request the in-app review flow; without the Play Store the request fails right away
        Task requestTask;
        if (service.connection == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Logger.format(logger.tag, "Play Store app is either not installed or not the official version", args));
            }
            // Tasks.forException returns a task that has already failed, so the completion
            // listener added below runs with that failure.
            requestTask = Tasks.forException(new ReviewUnavailableException());
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            ServiceConnector connector = service.connection;
            ReviewRequestTask request = new ReviewRequestTask(service, source, source);
            // The source is added to pendingSources and given its completion handler inside one
            // lock, so the registration and the handler go in together.
            synchronized (connector.lock) {
                connector.pendingSources.add(source);
                source.getTask().addOnCompleteListener(new CompletionHandler(8, connector, source));
            }
            synchronized (connector.lock) {
                // getAndIncrement returns the old count, so a count above zero means an earlier
                // request already connected. That case only logs a message, and the request below
                // is posted either way.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    Logger connectorLogger = connector.logger;
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", Logger.format(connectorLogger.tag, "Already connected to the service.", args));
                    }
                }
            }
            ServiceRequestRunnable runnable = new ServiceRequestRunnable(connector, source, request);
            // Posting makes the request run later on the connector's handler, so onCreate goes on
            // to build the PIN screen without waiting for the review service.
            connector.getHandler().post(runnable);
            requestTask = source.getTask();
        }
        requestTask.addOnCompleteListener(new ReviewCompleteListener(this, manager));

        SharedPreferences preferences = getSharedPreferences("SettingPreference", 0);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // 3 marks this change-PIN screen. FirstPinCodeActivity stores 1 and toggleLockScreenMode
        // stores 2 under the same key.
        prefsEditor.putInt("finishActivity", 3);
        prefsEditor.apply();
        ViewPager viewPager = (ViewPager) findViewById(R.id.myViewPager);
        viewPager.setAdapter(new PinPagerAdapter(this));
        viewPager.setCurrentItem(1);
    }
}
