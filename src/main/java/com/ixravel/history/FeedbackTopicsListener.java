/*
 * Receives the list of rating topics for the presenter's current order, stores it in the
 * presenter's shared ratings list, and then chains a request for that order's feedbacks, whose
 * reply goes to a FeedbackListener.
 */
package com.ixravel.history;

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

public class FeedbackTopicsListener implements ApiRequestListener {

    private final OrdersPresenter ordersPresenter;

    public FeedbackTopicsListener(OrdersPresenter ordersPresenter) {
        this.ordersPresenter = ordersPresenter;
    }


    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        ordersPresenter.ratings.clear();
        // On failure the view still gets the order status with an emptied ratings list, and no
        // feedback request follows.
        ordersPresenter.ordersView.showRatings(ordersPresenter.order.getOrderStatus(), ordersPresenter.ratings);
    }

    @Override
    public void onSuccess(Object success) {
        // Cleared first so a repeat reply replaces the list instead of appending; a reply without
        // a data array leaves it empty yet still goes on to fetch feedbacks.
        ordersPresenter.ratings.clear();
        try {
            JSONObject response = new JSONObject(success.toString());
            JSONArray ratingsArray = response.optJSONArray("data");
            if (ratingsArray != null) {
                ordersPresenter.ratings.addAll(new Gson()
                        .fromJson(ratingsArray.toString(),
                                new TypeToken<List<Rating>>(){}.getType()));
            }
            new OrdersApiCall().getOrderFeedbacks(ordersPresenter.order.getId(), new FeedbackListener(ordersPresenter));
        } catch (JSONException je) {
            je.printStackTrace();
            onError(je.getMessage());
        }

    }

}
