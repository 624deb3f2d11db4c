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
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Turns the PIN lock off directly. Turning it on waits for a PIN from SetPinCodeActivity.
 */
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
            // The flag is not set here, because PinResultCallback turns it on. A review request
            // also starts on the same click.
            settings.firstLauncher.launch(new Intent(settings, SetPinCodeActivity.class));

            // Request an in-app review flow through Play Core
            Context applicationContext = settings.getApplicationContext();
            // Falls back to the activity when no application context is available.
            Context context = applicationContext == null ? settings : applicationContext;
            z4.f_2 reviewMa = new z4.f_2(new z4.i_2(context));
            z4.i_2 reviewService = reviewMa.a;
            a5.f_2 logger = z4.i_2.c;
            logger.a("requestInAppReview (%s)", reviewService.b);
            Task request;
            // Without a connection, the error is logged (6 is Log.ERROR) and request comes from
            // Tasks.forException instead.
            if (reviewService.a == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore",
                            a5.f_2.b(logger.a, "Play Store app is either not installed or not the official version", noArgs));
                }
                request = Tasks.forException(new z4.a_2());
            } else {
                TaskCompletionSource completion = new TaskCompletionSource<>();
                a5.o_2 connection = reviewService.a;
                z4.g_2 reviewRequest = new z4.g_2(reviewService, completion, completion);
                // Both blocks lock connection.f. The completion is added to connection.e before
                // the counter changes.
                synchronized (connection.f) {
                    connection.e.add(completion);
                    completion.getTask().addOnCompleteListener(new ld0(connection, completion));
                }
                synchronized (connection.f) {
                    // getAndIncrement counts every request, so only the first one skips this debug
                    // log. 3 is Log.DEBUG.
                    if (connection.k.getAndIncrement() > 0) {
                        a5.f_2 connectionLogger = connection.b;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", 3)) {
                            Log.d("PlayCore", a5.f_2.b(connectionLogger.a, "Already connected to the service.", noArgs));
                        }
                    }
                }
                a5.i_2 connectTask = new a5.i_2(connection, completion, reviewRequest);
                connection.a().post(connectTask);
                request = completion.getTask();
            }
            request.addOnCompleteListener(new ReviewFlowListener(settings, reviewMa));
        } else {
            // Turning off clears LockScreenUnlock and stops the service, and leaves the normal
            // lock flag untouched.
            PrefsHelper.setPinCodeLockScreen(settings, false);
            settings.pinLockIcon.setImageResource(R.drawable.of);
            PrefsHelper.setLockScreenUnlocked(settings, false);
            Intent serviceIntent = new Intent(settings, LockScreenService.class);
            settings.stopService(serviceIntent);
        }
    }
}
