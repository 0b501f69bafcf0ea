/*
 * Plus button of an upsell row: hands the row's current adapter position and true to the holder's
 * presenter.
 */
package com.ixravel.upsell;

import android.view.View;

public class UpsellPlusClickListener implements View.OnClickListener {
    private final UpsellViewHolder holder;

    public UpsellPlusClickListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.upsellPresenter.changeQuantity(holder.getAdapterPosition(), true);
    }
}
