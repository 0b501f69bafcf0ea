/*
 * Builds an ApplicationsHandler from the shared ApiConnector at construction and leaves request
 * sending to the inherited BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.ApplicationsHandler;

public class ApplicationsApiCall extends BaseCall {

    public ApplicationsHandler handler;

    public ApplicationsApiCall() {
        handler = ApiConnector.instance.createService(ApplicationsHandler.class);
    }
}
