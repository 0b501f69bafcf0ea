/*
 * Wraps the coupons endpoint: it builds a CouponsHandler from the shared ApiConnector and sends
 * promotion checks through BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.CouponsHandler;

public class CouponsApiCall extends BaseCall {

    public CouponsHandler handler;

    public CouponsApiCall() {
        handler = ApiConnector.instance.createService(CouponsHandler.class);
    }

    /**
     * Headers are read from ApiHeaders on every call, and the Gson body is passed on unchanged.
     */
    public void validatePromotion( JsonObject body, final ApiRequestListener listener) {
        call(handler.validatePromotion(ApiHeaders.instance.getHeaders(), body), listener);
    }
}
