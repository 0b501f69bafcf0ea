package com.ixravel.cart;

import android.view.View;

public class CartMenuItemViewHolderClosure5 implements View.OnClickListener {
    public final CartMenuItemViewHolder holder;

    public CartMenuItemViewHolderClosure5(CartMenuItemViewHolder cartMenuItemViewHolder) {
        this.holder = cartMenuItemViewHolder;
    }

    public void onClick(View v) {
        this.holder.cartPresenter.editCartItem(this.holder.getAdapterPosition());
    }
}
