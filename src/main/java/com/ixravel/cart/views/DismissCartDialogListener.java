/*
 * Stateless dialog button handler that only dismisses its dialog; the shared INSTANCE holds no
 * fields, so any dialog can reuse it.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

public final class DismissCartDialogListener implements DialogInterface.OnClickListener {
    public static final DismissCartDialogListener INSTANCE = new DismissCartDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
