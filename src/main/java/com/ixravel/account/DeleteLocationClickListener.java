/*
 * Asks the user to confirm before a saved address is deleted. The dialog is shown through the
 * BaseActivity that hosts the row. The delete button hands this listener, with its holder and
 * address, to ConfirmDeleteListener, and cancel only dismisses the dialog.
 */
package com.ixravel.account;

import android.content.DialogInterface;
import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.util.CacheUtil;

public class DeleteLocationClickListener implements View.OnClickListener {

    public final LocationViewHolder holder;
    public final Address location;

    public DeleteLocationClickListener(LocationViewHolder holder, Address location) {
        this.holder = holder;
        this.location = location;
    }

    /**
     * The cast requires the row's context to be a BaseActivity; a row inflated with any other
     * context throws ClassCastException here.
     */
    @Override
    public void onClick(View view) {
        ((BaseActivity) holder.itemView.getContext()).showAlertDialog("",
                CacheUtil.getInstance().getTranslations("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"),
                CacheUtil.getInstance().getTranslations("delete"), new ConfirmDeleteListener(this), CacheUtil.getInstance().getTranslations("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

    }
}
