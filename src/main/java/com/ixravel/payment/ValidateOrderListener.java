/*
 * Handles the reply to an order-validation request and, on success, goes on to submit the order.
 * onSuccess copies the validated amounts from the parsed reply into the shared PaymentPresenter.
 * It then builds the order body from the presenter, store and scheduled time, posts it, and hands
 * the reply to an OrderSubmitListener, so validation always comes before submission. onError turns
 * the error JSON into text for the presenter's payment view. A "messages" object becomes a list of
 * validation errors, an "error" array gives its first "detail", and other cases fall back to the
 * translated "an_error_occurred" text.
 */
package com.ixravel.payment;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built per validation call. All three fields are needed again in onSuccess to build and post the
 * real order.
 */
public class ValidateOrderListener implements ApiRequestListener {
    public final PaymentPresenter paymentPresenter;
    public final Store store;
    /**
     * Passed unchanged to getOrderBody, so the submitted order carries the same schedule that was
     * validated.
     */
    public final String scheduledTime;

    public ValidateOrderListener(PaymentPresenter paymentPresenter, Store store, String scheduledTime) {
        this.paymentPresenter = paymentPresenter;
        this.store = store;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public void onError(Object object) {
        AppUtil.printRetrofitError(object);

        // Only a JSONObject payload is inspected; any other error object gets the generic
        // translated message.
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            try {
                // A missing key or a JSON null under "messages" both count as "no details" and
                // show the generic message.
                if (!jsonObject.has("messages") || jsonObject.isNull("messages")) {
                    paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                } else {
                    Object object1 = jsonObject.get("messages");

                    // A "messages" object maps keys to string arrays, and all their strings are
                    // merged into one flat list. For example, {"phone":["Required"],"name":["Too
                    // short","Invalid"]} gives three errors, in the order the keys iterate. Keys
                    // whose value is not an array add nothing.
                    if (object1 instanceof JSONObject) {
                        JSONObject jsonObject1 = (JSONObject) object1;
                        List<String> errors = new ArrayList<>();
                        Iterator<String> iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (jsonObject1.get(key) instanceof JSONArray) {
                                JSONArray jsonArray = (JSONArray) jsonObject1.get(key);
                                // Gson needs the TypeToken to know the target is List<String>,
                                // since the generic type is erased at runtime.
                                Type listType = new TypeToken<List<String>>() {
                                }.getType();
                                errors.addAll(new Gson().fromJson(jsonArray.toString(), listType));
                            }
                        }
                        paymentPresenter.paymentView.showValidateOrderError(errors);
                    } else {
                        // When "messages" is not an object, the "error" array is used, and only
                        // its first entry's "detail" is shown.
                        if (jsonObject.has("error") && !jsonObject.isNull("error")) {
                            // optJSONArray yields null when "error" is not an array, and the
                            // generic message then stays in place.
                            JSONArray error = jsonObject.optJSONArray("error");

                            String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (error != null && error.length() > 0) {
                                JSONObject errorObject = error.getJSONObject(0);
                                if (errorObject.has("detail") && !errorObject.isNull("detail"))
                                    errorMessage = errorObject.getString("detail");
                            }
                            paymentPresenter.paymentView.showError(errorMessage);
                        }
                    }
                }
            } catch (JSONException e) {
                // get, getJSONObject or getString throw on unexpected shapes, and the user still
                // sees the generic message.
                e.printStackTrace();
                paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
            }
        } else {
            paymentPresenter.paymentView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
        }

    }

    @Override
    public void onSuccess(Object object) {
        try {
            // The cast and parse sit inside the try. If either fails, the presenter keeps its
            // earlier validated amounts and the order is still submitted below.
            OrderData orderData = OrderData.parse((JSONObject) object);
            paymentPresenter.validatedSubtotal = orderData.getSubtotal();
            // Rounding is folded into the discount. A discount of 5.00 with a round of 0.25 is
            // stored as 5.25.
            paymentPresenter.validatedDiscount = orderData.getDiscount() + orderData.getRound();
            paymentPresenter.validatedDeliveryCharge = orderData.getDeliverCharge();
            orderData.getVatAmount();
            paymentPresenter.validatedTotal = orderData.getTotal();

        } catch (Exception e) {
            e.printStackTrace();
        }
        object.toString();
        // first is the JSON body that is posted. The whole pair goes to OrderSubmitListener so it
        // can use the accompanying map too.
        Pair<JsonObject, HashMap<String, Object>> orderBody = paymentPresenter.getOrderBody(false, store, scheduledTime);
        OrdersApiCall ordersApiCall = new OrdersApiCall();
        // The request is sent with the shared API headers. Its reply is handled by
        // OrderSubmitListener, not by this class.
        ordersApiCall.call(ordersApiCall.handler.sendPostRequestOrder(ApiHeaders.instance.getHeaders(), orderBody.first),
                new OrderSubmitListener(paymentPresenter, orderBody));
    }
}
