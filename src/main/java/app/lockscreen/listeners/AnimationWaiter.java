/*
 * Does for PinLockScreenActivity what AnimationLoopRunnable does for SimpleLockScreen: it re-posts
 * itself every 300 ms until the animation's current frame is the same object as its last frame.
 */
package app.lockscreen.listeners;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import com.dramenia.heart.pin.lockscreen.free.PinLockScreenActivity;

public final class AnimationWaiter implements Runnable {
    public final PinLockScreenActivity activity;
    public final AnimationDrawable drawable;

    public AnimationWaiter(PinLockScreenActivity activity, AnimationDrawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        PinLockScreenActivity current = PinLockScreenActivity.instance;
        AnimationDrawable backgroundAnimation;
        backgroundAnimation = this.drawable;
        // Poll until the animation reaches its last frame, then close the screen
        if (backgroundAnimation.getCurrent() != backgroundAnimation.getFrame(backgroundAnimation.getNumberOfFrames() - 1)) {
            new Handler().postDelayed(new AnimationWaiter(this.activity, backgroundAnimation), 300);
            return;
        }

        // On the last frame the activity's unlockState counter goes up by one and the activity
        // finishes; PinCompletionListener ends the same way.
        this.activity.unlockState++;
        this.activity.finish();
    }
}
