/*
 * Reads the driver's current coordinates from a location response and places the driver on the
 * order's map. Request failures are only logged.
 */
package com.ixravel.order;

import com.google.android.gms.maps.model.LatLng;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;

import org.json.JSONObject;

public class OrderPresenterDriverBearingsListener implements ApiRequestListener {

    public final OrderPresenter presenter;

    public OrderPresenterDriverBearingsListener(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject responseObject = new JSONObject(response.toString());
            // Coordinates sit under data.attributes as "lat" and "long". A missing key or a
            // non-numeric value throws, the exception is printed, and no driver is shown.
            JSONObject driver = responseObject.getJSONObject("data").getJSONObject("attributes");
            LatLng driverPosition = new LatLng(driver.getDouble("lat"), driver.getDouble("long"));
            presenter.orderView.showDriver(driverPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
    }
}
