/*
 * Starts editing the row's item through the presenter, identified by its adapter position at click
 * time.
 */
package com.ixravel.cart;

import android.view.View;

public class EditCartItemClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public EditCartItemClickListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.editCartItem(this.holder.getAdapterPosition());
    }
}
