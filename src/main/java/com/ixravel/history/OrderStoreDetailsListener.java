/*
 * Receives a store lookup for the presenter's current order and decides the next step: fetch the
 * customer address when the order has one, otherwise either run the reorder check or show the
 * order and its menu items. The reorder flag, fixed at construction, is passed on to that choice.
 */
package com.ixravel.history;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Store;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStoreDetailsListener implements ApiRequestListener {

    private final OrdersPresenter ordersPresenter;
    private final boolean reorder;

    public OrderStoreDetailsListener(OrdersPresenter ordersPresenter, boolean reorder) {
        this.ordersPresenter = ordersPresenter;
        this.reorder = reorder;
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        // Fall back to a store built from the order's location
        ordersPresenter.store = new Store();
        ordersPresenter.store.setId(String.valueOf(ordersPresenter.order.getLocationId()));
        ordersPresenter.store.getAttributes().setName(ordersPresenter.order.getLocationName());

        if (!ordersPresenter.order.getCustomerAddressId().isEmpty())
            ordersPresenter.getAddress(reorder);
        else {
            if (reorder)
                ordersPresenter.checkReorder();
            else {
                // Without an address id, the view gets whatever address the presenter already
                // holds.
                ordersPresenter.ordersView.showOrder(ordersPresenter.order, ordersPresenter.store, ordersPresenter.address);
                ordersPresenter.ordersView.showMenuItems(ordersPresenter.order, ordersPresenter.menuItems);
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Any response that is not a JSONObject, or one without a data object, goes through
        // onError and so ends with the location-built store.
        if (object instanceof JSONObject)
            try {
                JSONObject jsonObject = ((JSONObject) object).getJSONObject("data");
                ordersPresenter.store = Store.parseStore(jsonObject);
                if (!ordersPresenter.order.getCustomerAddressId().isEmpty())
                    ordersPresenter.getAddress(reorder);
                else {
                    if (reorder)
                        ordersPresenter.checkReorder();
                    else {
                        ordersPresenter.ordersView.showOrder(ordersPresenter.order, ordersPresenter.store, ordersPresenter.address);
                        ordersPresenter.ordersView.showMenuItems(ordersPresenter.order, ordersPresenter.menuItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onError("");
            }
        else
            onError("");
    }
}
