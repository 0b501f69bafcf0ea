package com.ixravel.upsell;

import android.view.View;

public class UpsellViewHolderClosure2 implements View.OnClickListener {

    private final UpsellViewHolder holder;

    public UpsellViewHolderClosure2(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.upsellPresenter.changeQuantity(holder.getAdapterPosition(), false);
    }
}
