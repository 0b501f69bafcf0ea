/*
 * Handles the API response for an order's feedback: it parses the JSON body, takes the last
 * feedback entry in data, and copies the score of each included rating that entry references onto
 * the matching entry in the presenter's ratings list. Whether parsing succeeds, fails with a JSON
 * error or the request errors, the view is then shown the current order status with
 * presenter.ratings, updated or not.
 */
package com.ixravel.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.OrderFeedback;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenterFeedbackListener implements ApiRequestListener {

    /**
     * Reads and writes the presenter's ratings, orderView and order fields directly, so those must
     * be set before a response arrives.
     */
    public final OrderPresenter presenter;

    public OrderPresenterFeedbackListener(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        try {

            JSONObject responseObject = new JSONObject(response.toString());
            // optJSONArray yields null when the key is absent or not an array, which the null
            // checks below treat as no feedback or no included ratings.
            JSONArray data = responseObject.optJSONArray("data");
            JSONArray included = responseObject.optJSONArray("included");
            List<OrderFeedback> orderFeedbacks = new ArrayList<>();

            if (data != null)
                orderFeedbacks.addAll(new Gson().fromJson(data.toString(), new TypeToken<List<OrderFeedback>>() {
                }.getType()));

            OrderFeedback lastOrderFeedback = null;
            if (orderFeedbacks.size() > 0) {
                // Only the last feedback in data is used; earlier entries are ignored.
                lastOrderFeedback = orderFeedbacks.get(orderFeedbacks.size() - 1);

                if (included != null)
                    for (int i = 0; i < included.length(); i++) {
                        Rating rating = new Gson().fromJson(included.getJSONObject(i).toString(), new TypeToken<Rating>() {
                        }.getType());

                        // Example: if the last feedback lists rating ids 7 and 9 and an included
                        // rating with id 9 has topic "Speed", a presenter rating named "speed"
                        // takes its score, since names match ignoring case.
                        if (lastOrderFeedback.getRatingIds().contains(rating.getId()))
                            for (Rating temp : presenter.ratings)
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(temp.getAttributes().getName())) {
                                    temp.getAttributes().setRating(rating.getAttributes().getRating());
                                    // Stops after the first presenter rating with that name, so
                                    // among duplicate names only the first is updated.
                                    break;
                                }
                    }
            }

            presenter.orderView.showRatings(presenter.order.getOrderStatus(), presenter.ratings);

        } catch (JSONException e) {
            e.printStackTrace();
            // Routes the parse failure through onError so the view is still shown the ratings.
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        presenter.orderView.showRatings(presenter.order.getOrderStatus(), presenter.ratings);
    }
}
