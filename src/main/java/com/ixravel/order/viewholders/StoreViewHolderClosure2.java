package com.ixravel.order.viewholders;

import android.view.View;

//Listens to click event to call the store.
public class StoreViewHolderClosure2 implements View.OnClickListener {

    public final StoreViewHolder viewHolder;

    public StoreViewHolderClosure2(StoreViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        viewHolder.orderPresenter.callStore(viewHolder.getAdapterPosition());
    }
}
