/*
 * Declares Retrofit calls that fetch content-management sliders, one slider's slides by id, and a
 * page by id, each returning a raw ResponseBody.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface CmsHandler {
    @GET("cms/sliders/{sliderId}/slides")
    Call<ResponseBody> getSlider(@Path("sliderId") String sliderId, @HeaderMap Map<String, String> header);

    @GET("cms/sliders")
    Call<ResponseBody> getSliders(@HeaderMap Map<String, String> header);

    @GET("cms/pages/{pageId}")
    Call<ResponseBody> getAboutUsPage(@Path("pageId") String pageId, @HeaderMap Map<String, String> header);
}
