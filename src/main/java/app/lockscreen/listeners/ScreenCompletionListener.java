/*
 * When SimpleLockScreen's sound finishes, bumps the screen's unlockState counter and finishes it;
 * SwitchClickListener attaches it on each tap.
 */
package app.lockscreen.listeners;

import android.media.MediaPlayer;

import com.dramenia.heart.pin.lockscreen.free.SimpleLockScreen;

public final class ScreenCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SimpleLockScreen screen;

    public ScreenCompletionListener(SimpleLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.screen.unlockState++;
        this.screen.finish();
    }
}
