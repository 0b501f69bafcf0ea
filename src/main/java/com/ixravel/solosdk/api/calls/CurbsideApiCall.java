/*
 * Builds a CurbsideHandler from the shared ApiConnector when constructed and sends requests
 * through the inherited BaseCall.call() method.
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.CurbsideHandler;

public class CurbsideApiCall extends BaseCall {

    public CurbsideHandler handler;

    public CurbsideApiCall() {
        handler = ApiConnector.instance.createService(CurbsideHandler.class);
    }
}
