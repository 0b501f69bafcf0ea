/*
 * Builds a FeedbackHandler from the shared ApiConnector when constructed and sends requests
 * through the inherited BaseCall.call() method.
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.FeedbackHandler;

public class FeedbackApiCall extends BaseCall {

    public FeedbackHandler handler;

    public FeedbackApiCall() {
        handler = ApiConnector.instance.createService(FeedbackHandler.class);
    }
}
