/*
 * When run, starts PermissionScreen2 with the slide animations and finishes PermissionScreen1, so
 * pressing back does not return to the first permission screen.
 */
package app.lockscreen.listeners;

import android.content.Intent;

import com.dramenia.heart.pin.lockscreen.free.PermissionScreen1;
import com.dramenia.heart.pin.lockscreen.free.PermissionScreen2;
import com.dramenia.heart.pin.lockscreen.free.R;

// Moves on from the first permission screen to the second
public final class PermissionTransitionRunner implements Runnable {
    public final PermissionScreen1 screen;

    @Override // java.lang.Runnable
    public final void run() {
        int i = PermissionScreen1.requestCode;
        PermissionScreen1 screen = this.screen;
        screen.startActivity(new Intent(screen, PermissionScreen2.class));
        // overridePendingTransition must follow startActivity to apply to this transition.
        screen.overridePendingTransition(R.anim.screen_slide_in, R.anim.screen_slide_out);
        screen.finish();
    }

    public PermissionTransitionRunner(PermissionScreen1 screen) {
        this.screen = screen;
    }
}
