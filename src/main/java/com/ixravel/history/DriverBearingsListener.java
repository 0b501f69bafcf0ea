/*
 * Handles the reply to a driver-location request for the order held by an OrdersPresenter, turning
 * it into two map points for the view.
 */
package com.ixravel.history;

import com.google.android.gms.maps.model.LatLng;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;

import org.json.JSONObject;

public class DriverBearingsListener implements ApiRequestListener {
    private final OrdersPresenter ordersPresenter;

    public DriverBearingsListener(OrdersPresenter ordersPresenter) {
        this.ordersPresenter = ordersPresenter;
    }

    @Override
    public void onError(Object error) {
        // Only logs; the view gets no driver update on failure.
        AppUtil.printRetrofitError(error);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject data = new JSONObject(response.toString());
            // Expects the position under data.attributes with keys lat and long; a missing key
            // throws, is caught below, and the view is left unchanged.
            JSONObject attributes = data.getJSONObject("data").getJSONObject("attributes");
            LatLng customerLocation = new LatLng(ordersPresenter.order.getCustomerLat(), ordersPresenter.order.getCustomerLng());
            LatLng driverLocation = new LatLng(attributes.getDouble("lat"), attributes.getDouble("long"));
            ordersPresenter.ordersView.showDriver(customerLocation, driverLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
