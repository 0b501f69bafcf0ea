/*
 * Opens the order screen for a just-placed order and finishes the payment screen, so going back
 * does not return to payment.
 */
package com.ixravel.payment.views;

import android.content.Intent;

import com.ixravel.history.views.OrderActivity;

public final class PaymentActivityOrderRedirectRunnable implements Runnable {
    public final PaymentActivity activity;
    public final String orderId;

    public PaymentActivityOrderRedirectRunnable(PaymentActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        PaymentActivity activity = this.activity;
        String orderId = this.orderId;
        Intent redirect = new Intent(activity, OrderActivity.class);
        // The order screen receives a payment flag of true and the order id under the key order.
        redirect.putExtra("payment", true);
        redirect.putExtra("order", orderId);
        activity.startActivity(redirect);
        activity.finish();
    }
}
