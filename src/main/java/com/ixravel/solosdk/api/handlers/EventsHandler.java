/*
 * Declares one Retrofit call that posts a Gson JsonObject of events to collect with a Content-Type
 * header passed by the caller.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EventsHandler {
    @POST("collect")
    Call<ResponseBody> sendEvent(@Header("Content-Type") String contentType, @Body JsonObject events);
}
