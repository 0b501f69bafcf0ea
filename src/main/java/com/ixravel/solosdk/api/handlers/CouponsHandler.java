/*
 * Declares Retrofit calls for digital coupons, coupon lookup and validation, and promotion
 * validation. JsonObject bodies go through the Retrofit converter, and the GETs carry their inputs
 * in the path or query.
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
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponsHandler {

    /**
     * This is a POST, not a GET: the JsonObject goes as the body, and include=promotion is fixed
     * in the path.
     */
    @POST("digital-coupons?include=promotion")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers, @Body JsonObject json);

    /**
     * A null include is left out of the query string, since Retrofit skips null query values.
     */
    @GET("coupons")
    Call<ResponseBody> getCoupon(@HeaderMap Map<String, String> headers, @Query("coupon-code") String coupon_code, @Query("include") String include);

    @GET("coupons/{couponCode}")
    Call<ResponseBody> validateCoupon(@HeaderMap Map<String, String> headers, @Path("couponCode") String couponCode);

    @POST("promotions/validation")
    Call<ResponseBody> validatePromotion(@HeaderMap Map<String, String> headers, @Body JsonObject json);

    @GET("guest-digital-coupons?include=promotion")
    Call<ResponseBody> getGuestCampaigns(@HeaderMap Map<String, String> headers);
}
