/*
 * Handles the reply to an order's feedback request by copying scores from its latest feedback onto
 * the presenter's local rating list, then asking the view to show those ratings with the order
 * status. The reply's "data" array is parsed into feedback objects and its "included" array into
 * ratings, both with Gson. Ratings are changed in place in the presenter's list, which the view is
 * then given. On an error, and when parsing fails, the view is shown the list without new scores.
 */
package com.ixravel.history;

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

public class FeedbackListener implements ApiRequestListener {

    private final OrdersPresenter ordersPresenter;

    public FeedbackListener(OrdersPresenter ordersPresenter) {
        this.ordersPresenter = ordersPresenter;
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        // The presenter's ratings are passed as they stand, so a failed request still lets the
        // view render the current rating topics.
        ordersPresenter.ordersView.showRatings(ordersPresenter.order.getOrderStatus(), ordersPresenter.ratings);

    }

    @Override
    public void onSuccess(Object success) {
        try {
            JSONObject response = new JSONObject(success.toString());
            // optJSONArray gives null when the key is absent or not an array, which is why both
            // arrays are null-checked below.
            JSONArray ordersFeedbacksArray = response.optJSONArray("data");
            JSONArray includedRatingsArray = response.optJSONArray("included");
            ArrayList<OrderFeedback> orderFeedbacks = new ArrayList<>();
            if (ordersFeedbacksArray != null) {
                orderFeedbacks.addAll(new Gson()
                        .fromJson(ordersFeedbacksArray.toString(),
                                new TypeToken<List<OrderFeedback>>(){}.getType()));
            }

            // Only the latest feedback's ratings are applied
            if (orderFeedbacks.size() > 0) {
                // The last element is taken as the latest, so this depends on the order of the
                // "data" array.
                OrderFeedback lastOrderFeedback = orderFeedbacks.get(orderFeedbacks.size() -1);
                if (includedRatingsArray != null) {
                    for (int i = 0; i < includedRatingsArray.length(); i++) {
                        Rating rating = new Gson().fromJson(includedRatingsArray.getJSONObject(i).toString(), new TypeToken<Rating>(){}.getType());
                        // Included ratings not referenced by the chosen feedback are skipped; with
                        // rating ids 7 and 9, only included ratings with id 7 or 9 are applied.
                        if (lastOrderFeedback.getRatingIds().contains(rating.getId())) {
                            for (Rating localRating : ordersPresenter.ratings) {
                                // A topic is matched to a local rating's name ignoring case, and
                                // the break means only the first matching local rating receives
                                // the score.
                                if (rating.getAttributes().getTopic().equalsIgnoreCase(localRating.getAttributes().getName())) {
                                    localRating.getAttributes().setRating(rating.getAttributes().getRating());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            ordersPresenter.ordersView.showRatings(ordersPresenter.order.getOrderStatus(), ordersPresenter.ratings);
        } catch (JSONException je) {
            je.printStackTrace();
            // Falls back to the error path so the view is still shown ratings; scores already
            // copied before the failure stay applied.
            onError(je.getMessage());
        }

    }

}
