/*
 * Wraps store lookups: each method builds a LocationHandler request with the current ApiHeaders
 * and sends it through BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.LocationHandler;

public class LocationApiCall extends BaseCall {

    public LocationHandler handler;

    public LocationApiCall() {
        handler = ApiConnector.instance.createService(LocationHandler.class);
    }

    /**
     * Coordinates travel as strings and are passed on unchanged. Unlike the other API classes,
     * these handler calls take the headers last.
     */
    public void getClosestStoreToAddress(final String lat, final String lng,   final ApiRequestListener listener) {
        call(handler.getClosesStoreToAddress(lat,lng,ApiHeaders.instance.getHeaders()), listener);
    }

    public void getStoreDetails(final String storeId, final ApiRequestListener listener) {
        call(handler.getStoreDetails(storeId, ApiHeaders.instance.getHeaders()), listener);
    }

    /**
     * Checks a store for a given order type, and the answer arrives only through the listener.
     */
    public void isOpen(final String storeId, final String orderTypeId,   final ApiRequestListener listener) {
        call(handler.isOpen(storeId, orderTypeId, ApiHeaders.instance.getHeaders()), listener);
    }
}
