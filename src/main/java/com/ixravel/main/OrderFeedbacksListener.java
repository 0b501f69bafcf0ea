/*
 * Handles the reply to the order-feedbacks request made by MainPresenter: when the data array is
 * present and empty, it posts a ShowRatingsRunnable to the UI thread with the presenter's current
 * ratings list.
 */
package com.ixravel.main;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFeedbacksListener implements ApiRequestListener {
    public final MainPresenter presenter;

    public OrderFeedbacksListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject object = new JSONObject(response.toString());
            JSONArray data = object.optJSONArray("data");
            if (data != null) {
                // A missing data array, or any existing feedback, shows nothing; parse errors are
                // only logged.
                if (data.length() == 0) {
                    // no feedback left yet, show rating prompt
                    ((MainActivity) presenter.mainView).runOnUiThread(new ShowRatingsRunnable((MainActivity) presenter.mainView, presenter.ratings));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.printRetrofitError(e.getMessage());
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
    }
}
