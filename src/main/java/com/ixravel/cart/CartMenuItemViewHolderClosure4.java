package com.ixravel.cart;

import android.view.View;

public class CartMenuItemViewHolderClosure4 implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public CartMenuItemViewHolderClosure4(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.deleteCartItem(false, this.holder.getAdapterPosition());
    }
}
