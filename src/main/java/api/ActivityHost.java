package api;

import android.content.Intent;

/**
 * Starts activities for a result on a caller's behalf (StartActivityAction).
 */
public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);
}
