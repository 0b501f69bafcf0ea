/*
 * Handles the reply to the checkout authorize call posted by CustomCheckoutDialog and acts on the
 * payment activity held by the checkout listener. An approved reply starts 3-D Secure on the
 * dialog's form, using the redirection, success and failure URLs from the reply. A refused,
 * malformed or failed reply shows the card-failed message.
 */
package com.ixravel.payment.views;

import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.util.CacheUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivityAuthorizeListener implements ApiRequestListener {

  public final PaymentActivityCheckoutListener checkoutListener;

  public PaymentActivityAuthorizeListener(PaymentActivityCheckoutListener checkoutListen) {
    this.checkoutListener = checkoutListen;
  }

  public void onError(Object error) {

      checkoutListener.activity.showCardFailed();
  }

 

  public void onSuccess(Object success) {
      // Closes the loading spinner opened on form submit before any outcome is shown.
      checkoutListener.activity.dismissDialogs();

      if (success instanceof JSONObject) {
        try {
          JSONObject data = (JSONObject) success;

            if (data.getBoolean("is-approved")) {
              CustomCheckoutDialog dialogCheckout = checkoutListener.activity.dialogCheckout;

              Objects.requireNonNull(dialogCheckout);

              data.toString();
              try {
                dialogCheckout.mPaymentForm.handle3DS(data.getString("redirection"),
                    data.getString("success-url"), data.getString("failure-url"));
              } catch (Exception e) {
                e.printStackTrace();
              }
          } else {
            // onError shows the generic card failure whatever its argument is.
            onError(CacheUtil.getInstance().getTranslations("card_payment_failed_pay_with_cash"));
          }

        } catch (JSONException e) {
          e.printStackTrace();
          checkoutListener.activity.showCardFailed();
        }

      } else {
          checkoutListener.activity.dismissDialogs();

          onError(CacheUtil.getInstance().getTranslations("card_payment_failed_pay_with_cash"));
      }
  }

}
