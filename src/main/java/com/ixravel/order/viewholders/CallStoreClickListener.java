/*
 * Forwards a tap on a store row's call button to the presenter, which identifies the store by the
 * row's adapter position.
 */
package com.ixravel.order.viewholders;

import android.view.View;

//Listens to click event to call the store.
public class CallStoreClickListener implements View.OnClickListener {

    public final StoreViewHolder viewHolder;

    public CallStoreClickListener(StoreViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.orderPresenter.callStore(viewHolder.getAdapterPosition());
    }
}
