/*
 * Ends the payment flow after the placed order's upsells are sent. Both outcomes show the
 * completion screen, so a failed upsell never blocks it.
 */
package com.ixravel.payment;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.util.CacheUtil;

public class CreateOrderUpsellListener implements ApiRequestListener {
    public final PaymentPresenter paymentPresenter;

    public CreateOrderUpsellListener(PaymentPresenter paymentPresenter) {
        this.paymentPresenter = paymentPresenter;
    }

    @Override
    public void onError(Object object) {
        AppUtil.printRetrofitError(object);

        paymentPresenter.paymentView.showCompleted(paymentPresenter.orderId, paymentPresenter.orderType);
    }

    @Override
    public void onSuccess(Object object) {

        // On success the order type is refreshed from the cache before it is shown; on error the
        // presenter's existing value is used.
        paymentPresenter.orderType = CacheUtil.getInstance().getOrderType();
        //ON COMPLETED
        paymentPresenter.paymentView.showCompleted(paymentPresenter.orderId, paymentPresenter.orderType);
    }
}
