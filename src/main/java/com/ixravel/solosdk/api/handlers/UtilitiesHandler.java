/*
 * Groups miscellaneous Retrofit requests: a generic GET with headers, a language update, and
 * registering a device for push notifications or changing its language. Methods annotated with
 * @Url take their whole target from the argument, so a relative value resolves against the base
 * URL.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.LanguageBody;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UtilitiesHandler {

    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String urlSuffix);

    @PATCH("language")
    Call<ResponseBody> language(@Body LanguageBody languageBody, @HeaderMap Map<String, String> header);

    /**
     * Unlike get above, this call and getMenuCategories take no header map, so they carry no
     * per-call headers.
     */
    @GET
    Call<ResponseBody> getTranslations(@Url String apiUrl);

    @GET
    Call<ResponseBody> getMenuCategories(@Url String s);

    @POST("push-notifications/devices")
    Call<ResponseBody> postPushNotif(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * The customer id selects the device record in the path, and the caller builds the JSON body.
     */
    @PATCH("push-notifications/devices/{customer_id}")
    Call<ResponseBody> changeLanguage(@Path("customer_id") String customerId, @HeaderMap Map<String, String> headers,
                                      @Body JsonObject jsonData);

}
