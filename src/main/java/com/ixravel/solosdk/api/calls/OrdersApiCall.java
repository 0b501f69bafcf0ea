/*
 * Wraps order feedback and tracking requests. Each one is built with OrdersHandler and the current
 * ApiHeaders, then sent through BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.OrdersHandler;

import java.util.Map;

import retrofit2.http.QueryMap;

public class OrdersApiCall extends BaseCall {

    public OrdersHandler handler;

    public OrdersApiCall() {
        handler = ApiConnector.instance.createService(OrdersHandler.class);
    }

    /**
     * Topics are requested by orderId alone, with the current headers.
     */
    public void getOrderFeedbackTopics( final String orderId, final ApiRequestListener apiRequestListener) {
        call(handler.getOrderFeedbackTopics(ApiHeaders.instance.getHeaders(), orderId), apiRequestListener);
    }

    /**
     * Always passes the fixed argument "ratings" along with orderId, so callers cannot choose
     * another value here.
     */
    public void getOrderFeedbacks( final String orderId, final ApiRequestListener apiRequestListener) {
        call(handler.getOrderFeedbacks(ApiHeaders.instance.getHeaders(), orderId,"ratings"), apiRequestListener);
    }

    /**
     * The options map is forwarded to the handler unchanged, together with orderId.
     */
    public void getOrderStatusesTrack( final String orderId, @QueryMap final Map<String, String> options,final ApiRequestListener listener) {
        call(handler.getOrderStatusesTrack(ApiHeaders.instance.getHeaders(), orderId, options), listener);
    }

}
