/*
 * Checks that the store is open before an order proceeds. If the store is open, the presenter
 * validates the order with the saved schedule time; otherwise the view shows the store_is_closed
 * text.
 */
package com.ixravel.cart;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreIsOpenListener implements ApiRequestListener {
    public final CartPresenter presenter;
    public final String scheduleTime;

    public StoreIsOpenListener(CartPresenter cartPresenter, String scheduleTime) {
        this.presenter = cartPresenter;
        this.scheduleTime = scheduleTime;
    }

    public void onSuccess(Object result) {
        try {
            JSONObject dataObject = ((JSONObject) result).getJSONObject("data");

            Store store = Store.parseStore(dataObject);

            if (store.getAttributes().getOpen()) {
                // true is passed together with the schedule time captured when the listener was
                // created.
                this.presenter.validateOrder(true, this.scheduleTime);
            } else
                this.presenter.cartView.showError(CacheUtil.getInstance().getTranslations("store_is_closed"));
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * A failed request or a response that cannot be parsed is reported with the same
     * store_is_closed text as a closed store.
     */
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        this.presenter.cartView.showError(CacheUtil.getInstance().getTranslations("store_is_closed"));
    }
}
