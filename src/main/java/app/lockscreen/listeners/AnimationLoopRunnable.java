/*
 * Closes SimpleLockScreen once its background frame animation shows its last frame. It checks
 * every 300 ms by posting a fresh copy of itself through a new Handler on the current thread's
 * looper. The last frame is found by identity, comparing getCurrent() with getFrame(count - 1).
 */
package app.lockscreen.listeners;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import com.dramenia.heart.pin.lockscreen.free.SimpleLockScreen;

public final class AnimationLoopRunnable implements Runnable {
    public final SimpleLockScreen screen;
    public final AnimationDrawable drawable;

    public AnimationLoopRunnable(SimpleLockScreen screen, AnimationDrawable drawable) {
        this.screen = screen;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        SimpleLockScreen current = SimpleLockScreen.instance;
        AnimationDrawable backgroundAnimation = this.drawable;
        // Poll until the animation reaches its last frame, then close the screen
        if (backgroundAnimation.getCurrent() != backgroundAnimation.getFrame(backgroundAnimation.getNumberOfFrames() - 1)) {
            new Handler().postDelayed(new AnimationLoopRunnable(this.screen, backgroundAnimation), 300);
            return;
        }

        // The screen's counter is bumped before finish(), as ScreenCompletionListener does on the
        // sound path.
        this.screen.unlockState++;
        this.screen.finish();
    }
}
