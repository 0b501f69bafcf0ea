/*
 * Builds a CmsHandler from the shared ApiConnector and sends requests through the inherited
 * BaseCall.call().
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.CmsHandler;

public class CmsApiCall extends BaseCall {

    public CmsHandler handler;

    public CmsApiCall() {
        handler = ApiConnector.instance.createService(CmsHandler.class);
    }
}
