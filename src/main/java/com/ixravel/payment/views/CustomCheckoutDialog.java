/*
 * Full-screen dialog that hosts the card payment form and runs the card flow for an order that has
 * already been created. Submitting the form shows a loading spinner. The generated card token is
 * posted with the order id to the checkout authorize call, whose PaymentActivityAuthorizeListener
 * hands an approved reply back to this form's 3-D Secure handling. 3-D Secure success continues
 * the order through sendUpsells and closes the dialog, while failure shows the card-failed
 * message. Every callback casts listener to PaymentActivityCheckoutListener, so that field must
 * hold one before the form is used.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.garvatro.android_sdk.PaymentForm;
import com.garvatro.android_sdk.Response.CardTokenisationFail;
import com.garvatro.android_sdk.Response.CardTokenisationResponse;
import com.garvatro.android_sdk.Utils.CardUtils;
import com.garvatro.android_sdk.Utils.Environment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.util.CacheUtil;

import dmax.dialog.SpotsDialog;

import java.util.Objects;

public final class CustomCheckoutDialog extends Dialog {
  public OnActionSelectedListener listener;
  public PaymentForm mPaymentForm;

  public CustomCheckoutDialog(Context context) {
    super(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_checkout_payment);

    if (this.getWindow() != null) {
      this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.MATCH_PARENT);
    }

    mPaymentForm = findViewById(R.id.checkout_card_form);
    // The form listener is a field initializer, so it already exists here although it is declared
    // further down; the form runs against the live environment and does not collect billing
    // details.
    mPaymentForm.setFormListener(mFormListener).
        setEnvironment(Environment.LIVE).
        setAcceptedCard(new CardUtils.Cards[]{CardUtils.Cards.VISA, CardUtils.Cards.MASTERCARD,
            CardUtils.Cards.MADA, CardUtils.Cards.DEFAULT}).
        setKey("YOUR_CHECKOUT_PUBLIC_KEY").
        includeBilling(Boolean.FALSE);

    mPaymentForm.set3DSListener(this.m3DSecureListener);
  }

// Checkout.com callbacks
// -------------------------------------------------------------------------------------------

  public com.garvatro.android_sdk.PaymentForm.PaymentFormCallback mFormListener =
      new PaymentForm.PaymentFormCallback() {

        @Override
        public void onTokenGenerated(CardTokenisationResponse cardTokenisationResponse) {
          new Gson().toJson(cardTokenisationResponse);

          PaymentActivityCheckoutListener listener = (PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener;
          // The form is reached through the activity's dialogCheckout rather than through this, so
          // that field must refer to the dialog being shown.
          listener.activity.dialogCheckout.mPaymentForm.clearForm();
          JsonObject body = new JsonObject();
          body.addProperty("order", listener.orderId);
          // The authorize body pairs the checkout listener's orderId with the token the form
          // produced.
          body.addProperty("token", cardTokenisationResponse.getToken());
          OrdersApiCall ordersApiCall = new OrdersApiCall();
          PaymentActivityAuthorizeListener authorizeListener = new PaymentActivityAuthorizeListener(listener);
          ordersApiCall.call(ordersApiCall.handler.checkoutAuthorize(ApiHeaders.instance.getHeaders(), body),
              authorizeListener);
        }

        @Override
        public void onError(CardTokenisationFail error) {
          new Gson().toJson(error);

          ((PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener)
              .activity.dialogCheckout.mPaymentForm.clearForm();
          ((PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener).activity.dismissDialogs();
        }

        @Override
        public void onNetworkError(VolleyError volleyError) {
          volleyError.toString();
        }

        @Override
        public void onFormSubmit() {
          BaseActivity baseActivity = ((PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener).activity;
          String loading = CacheUtil.getInstance().getTranslations("loading");
          // This check sits outside the try, so a null activity throws here instead of being
          // caught and printed.
          Objects.requireNonNull(baseActivity);

          // Open dialogs are dismissed first so the spinner replaces them; the spinner stays until
          // the authorize reply dismisses dialogs again, and failures while building or showing it
          // are only printed.
          try {
            baseActivity.dismissDialogs();
            baseActivity.progressDialog = new SpotsDialog(baseActivity, loading
                , R.style.SpotsDialog, true, null, null);

            baseActivity.progressDialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onBackPressed() {
          ((PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener).activity.dialogCheckout.dismiss();
          CustomCheckoutDialog.this.mPaymentForm.clearForm();
          CustomCheckoutDialog.this.dismiss();
        }
      };

  public com.garvatro.android_sdk.PaymentForm.On3DSFinished m3DSecureListener =
      new PaymentForm.On3DSFinished() {
        @Override
        public void onSuccess(String token) {
          PaymentActivityCheckoutListener listener = (PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener;
          // Card payment is complete at this point, so the order continues the same way as a
          // non-card order.
          listener.activity.paymentPresenter.sendUpsells();

          listener.activity.dialogCheckout.mPaymentForm.clearForm();
          listener.activity.dialogCheckout.dismiss();
        }

        @Override
        public void onError(String errorInfo) {
          PaymentActivityCheckoutListener listener = (PaymentActivityCheckoutListener) CustomCheckoutDialog.this.listener;
          // On a 3-D Secure error the form and dialog are left as they are.
          listener.activity.showCardFailed();
        }
      };

  public interface OnActionSelectedListener {
  }
}
