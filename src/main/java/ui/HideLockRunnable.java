package ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import com.dramenia.heart.pin.lockscreen.free.LockScreenActivity;

/**
 * Waits, checking every 300 ms, for the unlock animation to show its last frame, then removes
 * LockScreenActivity's overlay.
 */
public final class HideLockRunnable implements Runnable {
    public final LockScreenActivity activity;
    public final AnimationDrawable animation;

    public HideLockRunnable(LockScreenActivity activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (animation.getCurrent() != animation.getFrame(animation.getNumberOfFrames() - 1)) {
            new Handler().postDelayed(this, 300);
            return;
        }
        activity.windowManager.removeView(activity.lay);
    }
}
