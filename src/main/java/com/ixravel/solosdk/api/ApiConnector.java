/*
 * Builds one Retrofit client on SoloApi.instance.baseUrl with Gson conversion and creates the API
 * service implementations from it.
 */
package com.ixravel.solosdk.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiConnector {
    static public ApiConnector instance;

    private final Retrofit retrofit;

    public ApiConnector() {
        // Passing handler::post as the callback executor makes Retrofit run every response
        // callback on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(SoloApi.instance.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
