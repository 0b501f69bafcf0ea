package com.ixravel.payment.views;

public class PaymentActivityClosure6 implements CustomCheckoutDialog.OnActionSelectedListener {
  public final PaymentActivity activity;
  public final String orderId;

  public PaymentActivityClosure6(PaymentActivity activity, String orderId) {
      this.activity = activity;
      this.orderId = orderId;
  }
}
