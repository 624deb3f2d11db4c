package helper;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import com.dramenia.heart.pin.lockscreen.free.ZipperLockActivityFinal;

/**
 * Waits, checking every 300 ms, for the zipper animation (started by a tap) to show its last
 * frame, then raises visibleCount and finishes the screen.
 */
public final class AnimationRunnable implements Runnable {
    public final ZipperLockActivityFinal activity;
    public final AnimationDrawable animation;

    public AnimationRunnable(ZipperLockActivityFinal activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (animation.getCurrent() != animation.getFrame(animation.getNumberOfFrames() - 1)) {
            new Handler().postDelayed(this, 300);
            return;
        }
        ZipperLockActivityFinal.visibleCount++;
        activity.finish();
    }
}
