/*
 * Declares Retrofit requests to list and create topics, plus a generic GET whose whole target
 * comes from its @Url argument. A relative target resolves against the base URL, and each call
 * returns an unsent Call of raw ResponseBody.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RatingsHandler {

    @GET("topics")
    Call<ResponseBody> getTopics(@HeaderMap Map<String, String> header);

    @POST("topics")
    Call<ResponseBody> createTopic(@Body JsonObject jsonObject, @HeaderMap Map<String, String> headers);

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> header, @Url String topicsSuffix);

}
