/*
 * Holds the backend base URL, app and concept in a static instance. init wires up the SDK
 * singletons, keeps an existing SoloAuth, and always replaces ApiConnector and ApiHeaders. The
 * two-argument constructor leaves soloApp null.
 */
package com.ixravel.solosdk.api;

import android.content.Context;

public class SoloApi {
    public String baseUrl;
    public String soloApp;
    public String soloConcept;
    static public SoloApi instance;

    public SoloApi(String url, String app, String concept) {
        baseUrl = url;
        soloApp = app;
        soloConcept = concept;
    }

    public SoloApi(String url, String concept) {
        baseUrl = url;
        soloConcept = concept;
    }

    public static void init(Context context, String url, String app, String concept){
        SoloApi.instance = new SoloApi(url, app, concept);
        // Reuses an existing SoloAuth, so repeated init calls keep the same preferences handle.
        if(SoloAuth.ourInstance == null){
            SoloAuth.ourInstance = new SoloAuth(context);
        }
        ApiConnector.instance = new ApiConnector();
        ApiHeaders.instance = new ApiHeaders(context);
    }
}
