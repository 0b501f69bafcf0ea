/*
 * Click handler that forwards a tap to the owning OrderSummaryActivity's onBackPressed, so the
 * button acts like the system back key.
 */
package com.ixravel.summary;

import android.view.View;

public final class OrderSummaryBackClickListener implements View.OnClickListener {
    public final OrderSummaryActivity activity;

    public OrderSummaryBackClickListener(OrderSummaryActivity orderSummaryActivity) {
        this.activity = orderSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
