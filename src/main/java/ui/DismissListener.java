package ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose button it is.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
