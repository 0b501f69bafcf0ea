/*
 * Handles a tap on the pay-by-card-at-handover option: it stores the matching payment type in the
 * shared cache, marks only that option as selected and resets the presented cash amount to zero.
 */
package com.ixravel.payment.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

public final class PaymentActivityCardOnDeliveryClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivityCardOnDeliveryClickListener(PaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        PaymentActivity activity = this.activity;

        // Only a delivery order gets CARD_ON_DELIVERY; every other order type falls through to
        // CARD_ON_PICKUP.
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
            CacheUtil.getInstance().setOrderPayment(PaymentType.CARD_ON_DELIVERY);
        } else {
            CacheUtil.getInstance().setOrderPayment(PaymentType.CARD_ON_PICKUP);
        }
        activity.cashImageSelected.setVisibility(View.GONE);
        activity.cardOrderTypeImageSelected.setVisibility(View.VISIBLE);
        activity.cardImageSelected.setVisibility(View.GONE);
        activity.paymentPresenter.setCashPresented(0.0);
    }
}
