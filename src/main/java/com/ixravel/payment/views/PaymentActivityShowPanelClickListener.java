/*
 * Forwards a tap to the payment screen's showPanel method; it keeps no state besides the screen
 * reference.
 */
package com.ixravel.payment.views;

import android.view.View;

public final class PaymentActivityShowPanelClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivityShowPanelClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPanel();
    }
}
