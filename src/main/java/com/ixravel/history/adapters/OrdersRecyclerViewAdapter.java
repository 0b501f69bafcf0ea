/*
 * Lists past orders in a RecyclerView while the presenter owns the order list. getItemCount asks
 * the presenter for the number of orders, and onBindViewHolder hands it each OrderViewHolder with
 * its position to fill. Holders are inflated from item_order and get this adapter's context and
 * presenter.
 */
package com.ixravel.history.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.history.OrdersContract;
import com.ixravel.history.viewholders.OrderViewHolder;

public class OrdersRecyclerViewAdapter extends RecyclerView.Adapter{

    public final OrdersContract.Presenter ordersPresenter;
    public Context context;

    public OrdersRecyclerViewAdapter(Context context, OrdersContract.Presenter ordersPresenter) {
        this.context = context;
        this.ordersPresenter = ordersPresenter;
    }

    @Override
    public int getItemCount() {
        return ordersPresenter.getOrdersCount();    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderViewHolder holder = (OrderViewHolder)viewHolder;

        ordersPresenter.onBindOrderViewAtPosition(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the row take layout params from the parent without being added to it,
        // since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(context, ordersPresenter, view);
    }

}
