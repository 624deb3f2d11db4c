package window;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for the lock screens (API 21+).
 */
public class WindowUtil {
    /** Makes the status and navigation bars transparent. */
    public static void applyTransparentBars(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
