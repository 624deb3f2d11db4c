/*
 * Returns the compat permission check for READ_PHONE_STATE; callers compare the result with
 * PERMISSION_GRANTED.
 */
package permission;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The READ_PHONE_STATE permission state (PackageManager.PERMISSION_GRANTED or _DENIED).
 */
public final class PhonePermission {
    public static int check(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
