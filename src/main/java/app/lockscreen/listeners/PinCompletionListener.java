/*
 * When the unlock sound finishes playing, increments the PIN screen's unlockState and finishes it;
 * the activity is reached through the UnlockHandler given at construction.
 */
package app.lockscreen.listeners;

import android.media.MediaPlayer;

import com.dramenia.heart.pin.lockscreen.free.PinLockScreenActivity;

public final class PinCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PinLockScreenActivity.UnlockHandler owner;

    public PinCompletionListener(PinLockScreenActivity.UnlockHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PinLockScreenActivity activity = this.owner.activity;
        activity.unlockState++;
        activity.finish();
    }
}
