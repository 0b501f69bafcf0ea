/*
 * Builds small Gson bodies for a language change and for push-token identification, then sends
 * them through UtilitiesHandler and BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.UtilitiesHandler;

public class UtilitiesApiCall extends BaseCall {

    public UtilitiesHandler handler;

    public UtilitiesApiCall() {
        handler = ApiConnector.instance.createService(UtilitiesHandler.class);
    }

    /**
     * For language "ar" the body sent is {"current-language":"ar"}; customerId goes to the handler
     * separately, ahead of the headers.
     */
    public void changeLanguage( final String customerId, final String language,   final ApiRequestListener apiRequestListener) {
        JsonObject groundObject = new JsonObject();
        groundObject.addProperty("current-language", language);
        call(handler.changeLanguage(customerId, ApiHeaders.instance.getHeaders(), groundObject), apiRequestListener);
    }

    /**
     * The arguments come in the order token, deviceId, mobile, customerId, but are stored under
     * the keys "token", "device-id", "customer-id" and "mobile" in a single body.
     */
    public void postIdentify(final String token,final String deviceId, final String mobile, final String customerId, final ApiRequestListener listener) {
        JsonObject pushNotif = new JsonObject();
         pushNotif.addProperty("token", token);
        pushNotif.addProperty("device-id", deviceId);
        pushNotif.addProperty("customer-id", customerId);
        pushNotif.addProperty("mobile", mobile);
        call(handler.postPushNotif(ApiHeaders.instance.getHeaders(), pushNotif), listener);
   }

}
