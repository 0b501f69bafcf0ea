/*
 * Forwards a tap on the cash payment option to the payment screen, which handles the selection
 * itself.
 */
package com.ixravel.payment.views;

import android.view.View;

public final class PaymentActivitySelectCashClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivitySelectCashClickListener(PaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        activity.selectPaymentTypeCash();
    }
}
