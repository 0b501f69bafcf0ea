/*
 * Deletes the row's item right away, passing false for the confirmation flag along with the
 * current adapter position.
 */
package com.ixravel.cart;

import android.view.View;

public class DeleteCartItemClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public DeleteCartItemClickListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.deleteCartItem(false, this.holder.getAdapterPosition());
    }
}
