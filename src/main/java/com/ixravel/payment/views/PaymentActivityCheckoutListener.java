/*
 * Holds the payment activity and order id that the checkout dialog's action callbacks work with;
 * showCheckoutPaymentForm attaches it.
 */
package com.ixravel.payment.views;

public class PaymentActivityCheckoutListener implements CustomCheckoutDialog.OnActionSelectedListener {
  public final PaymentActivity activity;
  public final String orderId;

  public PaymentActivityCheckoutListener(PaymentActivity activity, String orderId) {
      this.activity = activity;
      this.orderId = orderId;
  }
}
