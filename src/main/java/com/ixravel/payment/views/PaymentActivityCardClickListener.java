/*
 * Handles a tap on the card payment option. Unless the cached concept key is one of three excluded
 * keys, it stores card as the order payment in the shared cache, shows only the card check mark
 * and resets the presented cash amount to zero. For an excluded key the tap does nothing.
 */
package com.ixravel.payment.views;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

public final class PaymentActivityCardClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivityCardClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PaymentActivity activity = this.activity;

        // The key must be non-null, because equals is called on it directly.
        String key = CacheUtil.getInstance().getConceptKey();

        // Card payment cannot be selected for these concepts
        if (!key.equals("FXkr2hoLzUK") && !key.equals("JMLiBc6B3cM") && !key.equals("I2nax3mpGgq")) {

            CacheUtil.getInstance().setOrderPayment(PaymentType.CARD);
            activity.cashImageSelected.setVisibility(View.GONE);
            activity.cardOrderTypeImageSelected.setVisibility(View.GONE);
            activity.cardImageSelected.setVisibility(View.VISIBLE);
            activity.paymentPresenter.setCashPresented(0.0);
        }
    }
}
