/*
 * Declares two multipart POSTs to feedback that send name, email, telephone, subject and body as
 * named form parts; one of them adds an image part.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackHandler {

    @Multipart
    @POST("feedback")
    Call<ResponseBody> postWithoutImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name,
                              @Part("email") RequestBody email, @Part("telephone") RequestBody telephone,
                              @Part("subject") RequestBody subject, @Part("body") RequestBody body);

    @Multipart
    @POST("feedback")
    Call<ResponseBody> postWithImage(@HeaderMap Map<String, String> headers, @Part("name") RequestBody name,
                              @Part("email") RequestBody email, @Part("telephone") RequestBody telephone,
                              @Part("subject") RequestBody subject, @Part("body") RequestBody body, @Part MultipartBody.Part image);
}
