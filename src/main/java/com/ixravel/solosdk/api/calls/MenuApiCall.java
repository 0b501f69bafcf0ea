/*
 * Provides a lazily created shared MenuApiCall whose MenuHandler comes from ApiConnector.
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.handlers.MenuHandler;

public class MenuApiCall extends BaseCall {

    public MenuHandler handler;

    public static MenuApiCall instance;
    public MenuApiCall() {
        handler = ApiConnector.instance.createService(MenuHandler.class);
    }

    /**
     * Creates the instance on first use and reuses it afterwards; the public constructor still
     * allows separate instances.
     */
    public static MenuApiCall getInstance(){
        if (instance==null)
            instance = new MenuApiCall();
        return instance;
    }

}
