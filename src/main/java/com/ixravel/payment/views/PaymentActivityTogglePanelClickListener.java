/*
 * A tap calls the payment screen's showPanel, the same action as the show-panel listener; nothing
 * here hides the panel.
 */
package com.ixravel.payment.views;

import android.view.View;

public final class PaymentActivityTogglePanelClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PaymentActivityTogglePanelClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showPanel();
    }
}
