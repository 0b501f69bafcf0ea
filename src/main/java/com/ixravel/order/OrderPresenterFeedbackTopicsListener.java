/*
 * Loads an order's rating topics into the presenter and then requests the order's feedbacks,
 * chaining the two calls. When the topics can't be read, the ratings are emptied and shown for the
 * order's current status.
 */
package com.ixravel.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenterFeedbackTopicsListener implements ApiRequestListener {

    public final OrderPresenter presenter;

    public OrderPresenterFeedbackTopicsListener(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // Cleared first so topics from an earlier load never mix with these.
        presenter.ratings.clear();
        try {
            JSONObject responseObject = new JSONObject(response.toString());
            JSONArray data = responseObject.optJSONArray("data");
            // Without a "data" array the list stays empty, yet the feedbacks request below still
            // runs.
            if (data != null) {
                List<Rating> ratingList = new Gson().fromJson(data.toString(), new TypeToken<List<Rating>>() {
                }.getType());
                presenter.ratings.addAll(ratingList);
            }

            new OrdersApiCall().getOrderFeedbacks(presenter.order.getId(), new OrderPresenterFeedbackListener(presenter)); // Get Order Feedbacks
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body goes through the same path as a failed request.
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        presenter.ratings.clear();
        presenter.orderView.showRatings(presenter.order.getOrderStatus(), presenter.ratings);
    }
}
