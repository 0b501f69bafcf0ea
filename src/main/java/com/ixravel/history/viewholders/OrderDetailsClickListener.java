/*
 * Row click handler that passes the order bound when the listener was made to the presenter held
 * by the row's holder, for selection.
 */
package com.ixravel.history.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderHistory;

public class OrderDetailsClickListener implements View.OnClickListener {
    public final OrderViewHolder orderViewHolder;
    public final OrderHistory order;

    public OrderDetailsClickListener(OrderViewHolder orderViewHolder, OrderHistory orderHistory) {
        this.orderViewHolder = orderViewHolder;
        this.order = orderHistory;
    }

    @Override
    public void onClick(View view) {
        orderViewHolder.ordersPresenter.selectOrder(order);
    }
}
