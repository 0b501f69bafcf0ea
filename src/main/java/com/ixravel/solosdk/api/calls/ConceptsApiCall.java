/*
 * Builds a ConceptsHandler from the shared ApiConnector when constructed and sends requests
 * through the inherited BaseCall.call() method.
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.ConceptsHandler;

public class ConceptsApiCall extends BaseCall {

    public ConceptsHandler handler;

    public ConceptsApiCall() {
        handler = ApiConnector.instance.createService(ConceptsHandler.class);
    }
}
