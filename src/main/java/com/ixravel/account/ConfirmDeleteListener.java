/*
 * Handles the confirm button of a delete-location dialog: it dismisses the dialog, shows the host
 * activity's loading dialog, then asks the row's presenter to delete the parent's location.
 */
package com.ixravel.account;

import android.content.DialogInterface;

import com.ixravel.base.BaseActivity;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteLocationClickListener parent;

    public ConfirmDeleteListener(DeleteLocationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((BaseActivity) parent.holder.itemView.getContext()).showLoadingDialog();
        parent.holder.accountPresenter.deleteLocation(parent.location);
    }
}
