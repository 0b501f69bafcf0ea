/*
 * Supplies the line items of one order to a RecyclerView without keeping any data itself: the
 * presenter gives both the item count and the content of each row. RecyclerView calls
 * onCreateViewHolder to inflate item_order_menu_item into a new holder. It then calls
 * onBindViewHolder each time that holder is shown at a position, and the presenter fills it.
 */
package com.ixravel.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.history.OrdersContract;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;

public class OrderMenuItemsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final OrdersContract.Presenter ordersPresenter;

    public OrderMenuItemsRecyclerViewAdapter(Context context, OrdersContract.Presenter ordersPresenter) {
        mContext = context;
        this.ordersPresenter = ordersPresenter;
    }

    @Override
    public int getItemCount() {
        return ordersPresenter.getMenuItemsCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast always holds, since onCreateViewHolder below returns nothing else and the raw
        // Adapter type only declares the base ViewHolder.
        OrderMenuItemViewHolder holder = (OrderMenuItemViewHolder) viewHolder;
        ordersPresenter.onBindMenuItemViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_menu_item, parent, false);
        return new OrderMenuItemViewHolder(mContext, ordersPresenter, view);
    }
}
