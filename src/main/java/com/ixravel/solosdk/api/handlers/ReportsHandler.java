/*
 * Declares one Retrofit GET for the recent-ordered-products report, sending only the caller's
 * headers and returning a raw ResponseBody.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface ReportsHandler {

    @GET("reports/recent-ordered-products")
    Call<ResponseBody> previouslyOfferedItems(@HeaderMap Map<String, String> header);

}
