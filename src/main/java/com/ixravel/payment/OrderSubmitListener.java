/*
 * Handles the server's reply to an order submission for the payment screen. On failure it pulls a
 * readable detail out of the error body, or falls back to the translated sending_order_error text,
 * and passes it to the view. On success it records the new order id, type and total on the shared
 * PaymentPresenter and logs a purchase event from the submitted order body. It then either moves
 * straight to upsells or opens the card gateway named in the cached application attributes. The
 * presenter fields are written first because the gateway calls read them back.
 */
package com.ixravel.payment;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitListener implements ApiRequestListener {
    public final PaymentPresenter paymentPresenter;
    /**
     * Pairs the JSON order body, which must hold a numeric total, with the parameter map that is
     * logged with the purchase event.
     */
    public final Pair<JsonObject, HashMap<String, Object>> orderBody;

    public OrderSubmitListener(PaymentPresenter paymentPresenter, Pair<JsonObject, HashMap<String, Object>> orderBody) {
        this.paymentPresenter = paymentPresenter;
        this.orderBody = orderBody;
    }

    @Override
    public void onError(Object object) {
        AppUtil.printRetrofitError(object);

        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                // If the error key is missing, this throws JSONException and the catch below shows
                // the fallback text.
                Object error = jsonObject.get("error");

                String detail = CacheUtil.getInstance().getTranslations("sending_order_error");

                if (error instanceof JSONObject) {
                    detail = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                    // For an array, only the first entry's detail is shown, e.g.
                    // {"error":[{"detail":"X"},{"detail":"Y"}]} shows X; an empty array throws and
                    // falls back.
                    detail = ((JSONArray) error).getJSONObject(0).getString("detail");
                }

                paymentPresenter.paymentView.showError(detail);

            } catch (JSONException e) {
                e.printStackTrace();
                paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("sending_order_error"));
            }
        } else {
            paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("sending_order_error"));
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof JSONObject) {
            try {
                JSONObject data = ((JSONObject) object).getJSONObject("data");

                paymentPresenter.orderId = data.getString("id");
                paymentPresenter.orderType = CacheUtil.getInstance().getOrderType();
                paymentPresenter.orderTotalPrice = paymentPresenter.getTotalPrice();

                PaymentType paymentType = CacheUtil.getInstance().getOrderPayment();

                paymentPresenter.paymentView.logEvent("ItemPurchased", (HashMap) orderBody.second, "Price", orderBody.first.get("total").getAsDouble());

                // A card gateway runs only for a card payment with a positive total, e.g. a card
                // order totalling 0, or any non-card order, goes straight to sendUpsells.
                if (paymentType != PaymentType.CARD || paymentPresenter.orderTotalPrice <= 0) {
                    paymentPresenter.sendUpsells();

                } else {
                    //CARD PAYMENT
                    switch (CacheUtil.getInstance().getApplication().getAttributes().getPaymentGateway()) {
                        case "tap":
                            paymentPresenter.paymentView.initializeTap(paymentPresenter.orderId, paymentPresenter.orderTotalPrice);
                            break;
                        case "checkout":
                            paymentPresenter.paymentView.showCheckoutPaymentForm(paymentPresenter.orderId);

                            break;
                        case "payfort":

                            break;
                        default:
                            paymentPresenter.paymentView.showError("Payment gateway not found");
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("sending_order_error"));
            }
        } else {
            paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("sending_order_error"));
        }
    }
}
