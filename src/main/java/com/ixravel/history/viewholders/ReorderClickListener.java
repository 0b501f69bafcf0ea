/*
 * Starts a reorder of the row's order. It shows the hosting activity's loading dialog, then asks
 * the presenter to load the order with reorder set.
 */
package com.ixravel.history.viewholders;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public class ReorderClickListener implements View.OnClickListener {
    public final OrderViewHolder orderViewHolder;
    public final OrderHistory order;

    public ReorderClickListener(OrderViewHolder orderViewHolder, OrderHistory orderHistory) {
        this.orderViewHolder = orderViewHolder;
        this.order = orderHistory;
    }

    @Override
    public void onClick(View view) {
        // The row's context must be a BaseActivity, or the cast fails.
        BaseActivity baseActivity = (BaseActivity) orderViewHolder.itemView.getContext();
        baseActivity.showLoadingDialog();
        orderViewHolder.ordersPresenter.getOrder(order.getId(), orderViewHolder.getAdapterPosition(), false, true);
    }
}
