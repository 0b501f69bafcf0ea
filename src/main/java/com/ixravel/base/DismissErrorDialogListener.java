/*
 * Closes the dialog when its button is pressed; the fragment passed to the constructor is not
 * stored.
 */
package com.ixravel.base;

import android.content.DialogInterface;

public class DismissErrorDialogListener implements DialogInterface.OnClickListener {
    public DismissErrorDialogListener(BaseDialogFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
