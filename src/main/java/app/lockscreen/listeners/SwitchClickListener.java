/*
 * Shared click handler where action 0 shows the battery tips on LockSettingPreference and any
 * other action drives the SimpleLockScreen unlock. The unlock path starts the background
 * animation. If the screen has a MediaPlayer, it toggles playback and closes the screen when
 * playback completes. With no player, it polls the animation with AnimationLoopRunnable until its
 * last frame.
 */
package app.lockscreen.listeners;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dramenia.heart.pin.lockscreen.free.LockSettingPreference;
import com.dramenia.heart.pin.lockscreen.free.SimpleLockScreen;

public final class SwitchClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    public SwitchClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0: {
                LockSettingPreference sp = (LockSettingPreference) this.target;
                // This does the reverse of HideViewClickListener.
                if (sp.batteryInfoTips.getVisibility() == View.GONE) {
                    sp.batteryInfoTips.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                SimpleLockScreen screen = (SimpleLockScreen) this.target;
                screen.backgroundAnimation.start();

                MediaPlayer player = screen.mediaPlayer;
                if (player != null) {
                    // Toggle the sound; the screen closes when playback completes
                    if (player.isPlaying()) {
                        screen.mediaPlayer.pause();
                    } else {
                        screen.mediaPlayer.start();
                    }
                    // MediaPlayer.pause() does not trigger completion, so pausing playback leaves
                    // the screen open until a later tap resumes it.
                    screen.mediaPlayer.setOnCompletionListener(new ScreenCompletionListener(screen));
                } else {
                    AnimationDrawable drawable = screen.backgroundAnimation;
                    // Without sound, the first check runs 300 ms after the tap and the screen
                    // closes on the last frame.
                    new Handler().postDelayed(new AnimationLoopRunnable(screen, drawable), 300);
                }
            }
        }
    }
}
