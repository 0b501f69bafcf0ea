package com.ixravel.cart;

import android.view.View;

public class CartMenuItemViewHolderClosure2 implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public CartMenuItemViewHolderClosure2(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.changeQuantity(this.holder.getAdapterPosition(), false);
    }
}
