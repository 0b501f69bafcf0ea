/*
 * Lowers the row's quantity by passing its current adapter position and false to changeQuantity.
 */
package com.ixravel.cart;

import android.view.View;

public class CartItemMinusClickListener implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public CartItemMinusClickListener(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.changeQuantity(this.holder.getAdapterPosition(), false);
    }
}
