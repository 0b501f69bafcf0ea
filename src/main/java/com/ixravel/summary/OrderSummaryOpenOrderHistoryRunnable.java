/*
 * Runnable that leaves the order summary for OrderActivity. It starts that screen with the order
 * string and a payment flag of true, then finishes the summary activity.
 */
package com.ixravel.summary;

import android.content.Intent;

import com.ixravel.history.views.OrderActivity;

public final class OrderSummaryOpenOrderHistoryRunnable implements Runnable {
    public final OrderSummaryActivity activity;
    public final String order;

    public OrderSummaryOpenOrderHistoryRunnable(OrderSummaryActivity orderSummaryActivity, String str) {
        this.activity = orderSummaryActivity;
        this.order = str;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, OrderActivity.class);
        // OrderActivity reads these two extras under the keys "payment" and "order".
        intent.putExtra("payment", true);
        intent.putExtra("order", this.order);
        this.activity.startActivity(intent);
        // Calling finish after startActivity takes the summary off the back stack, so pressing
        // back on the order screen does not return here.
        this.activity.finish();
    }
}
