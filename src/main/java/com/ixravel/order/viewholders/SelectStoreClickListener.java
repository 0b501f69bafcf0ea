/*
 * Forwards a tap on a store row to the presenter, which selects the store at the row's current
 * adapter position.
 */
package com.ixravel.order.viewholders;

import android.view.View;

//Listens to click event of the store.
public class SelectStoreClickListener implements View.OnClickListener {

    public final StoreViewHolder viewHolder;

    public SelectStoreClickListener(StoreViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.orderPresenter.selectStore(viewHolder.getAdapterPosition());
    }
}
