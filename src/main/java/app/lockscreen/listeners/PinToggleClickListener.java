/*
 * Toggles the PIN lock from the settings screen using the stored PinCodeLockScreen flag. When the
 * flag is off, it launches SetPinCodeActivity through firstLauncher without changing the flag
 * here. In the same click it starts an in-app review request whose task goes to
 * ReviewFlowListener. When the flag is on, it clears the PIN and LockScreenUnlock flags, swaps the
 * icon and stops LockScreenService. The review request is queued on the service connection under
 * its lock and run on the connection's handler.
 */
package app.lockscreen.listeners;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.R;
import com.dramenia.heart.pin.lockscreen.free.SetPinCodeActivity;
import com.dramenia.heart.pin.lockscreen.free.LockScreenService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import common.CompletionHandler;
import connection.Logger;
import connection.ServiceConnector;
import connection.ServiceRequestRunnable;
import feedback.ReviewClient;
import review.ReviewRequestTask;
import review.ReviewService;
import review.ReviewUnavailableException;

public final class PinToggleClickListener implements View.OnClickListener {
    public final LockSettingPreference activity;

    public PinToggleClickListener(LockSettingPreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LockSettingPreference settings = this.activity;
        int requestCode = LockSettingPreference.REQUEST_CODE;
        Boolean enabled = PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("PinCodeLockScreen", false);
        if (!enabled) {
            // The PIN screen and the review request start in the same click; neither waits for the
            // other.
            settings.firstLauncher.launch(new Intent(settings, SetPinCodeActivity.class));

            // Request an in-app review flow through Play Core
            Context applicationContext = settings.getApplicationContext();
            // Falls back to the activity only when getApplicationContext() returns null.
            Context context = applicationContext == null ? settings : applicationContext;
            ReviewClient reviewManager = new ReviewClient(new ReviewService(context));
            ReviewService reviewService = reviewManager.service;
            Logger logger = ReviewService.logger;
            logger.log("requestInAppReview (%s)", reviewService.packageName);
            Task request;
            // Without a connection, the error is logged and request comes from Tasks.forException
            // instead.
            if (reviewService.connection == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            Logger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                }
                // A failed task still reaches ReviewFlowListener, which does nothing when
                // isSuccessful() is false.
                request = Tasks.forException(new ReviewUnavailableException());
            } else {
                TaskCompletionSource completion = new TaskCompletionSource<>();
                ServiceConnector connection = reviewService.connection;
                ReviewRequestTask reviewRequest = new ReviewRequestTask(reviewService, completion, completion);
                // Both blocks lock connection.lock. The completion is added to pendingSources before the
                // counter changes.
                synchronized (connection.lock) {
                    connection.pendingSources.add(completion);
                    // Registered while the lock is still held, right after the add, so the
                    // completion task has this handler before the request runnable is posted
                    // below.
                    completion.getTask().addOnCompleteListener(new CompletionHandler(8, connection, completion));
                }
                synchronized (connection.lock) {
                    // getAndIncrement counts every request, so only the first one skips this debug
                    // log.
                    if (connection.connectionCount.getAndIncrement() > 0) {
                        Logger connectionLogger = connection.logger;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", Logger.format(connectionLogger.tag, "Already connected to the service.", noArgs));
                        }
                    }
                }
                // The request runs later on the connection's handler; request below is the task
                // that completion resolves.
                ServiceRequestRunnable connectTask = new ServiceRequestRunnable(connection, completion, reviewRequest);
                connection.getHandler().post(connectTask);
                request = completion.getTask();
            }
            request.addOnCompleteListener(new ReviewFlowListener(settings, reviewManager));
        } else {
            PrefsHelper.setPinCodeLockScreen(settings, false);
            settings.pinLockIcon.setImageResource(R.drawable.of);
            // Turning the PIN lock off also clears LockScreenUnlock and stops the service, without
            // touching LockScreen1.
            PrefsHelper.setLockScreenUnlocked(settings, false);
            Intent serviceIntent = new Intent(settings, LockScreenService.class);
            settings.stopService(serviceIntent);
        }
    }
}
