/*
 * Raises the row's quantity by passing its current adapter position and true to changeQuantity.
 */
package com.ixravel.cart;

import android.view.View;

public class CartItemPlusClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public CartItemPlusClickListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.changeQuantity(this.holder.getAdapterPosition(), true);
    }
}
