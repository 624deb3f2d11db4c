package systembar;

import android.view.WindowManager;

/**
 * Window attributes for full-screen screens.
 */
public final class SystemBarUtil {
    /** Lets the window lay out into the display cutout on the short edges (API 28+). */
    public static void applyCutoutAttributes(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
