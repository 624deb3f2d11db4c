/*
 * Writes a caller-chosen cutout mode into window layout parameters, which take effect only once
 * applied to a window.
 */
package cutout;

import android.view.WindowManager;

/**
 * Display cutout helper (API 28+).
 */
public class DisplayCutoutUtil {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
