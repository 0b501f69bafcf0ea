/*
 * Declares Retrofit calls for car colors and makers, and for listing, adding, patching and
 * deleting a customer's cars. Customer and car ids are path segments, so the caller needs both
 * before it can update or delete a car. Car details are Gson JsonObjects written by the Retrofit
 * converter.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CurbsideHandler {
    // Car endpoints
    @GET("cars/colors")
    Call<ResponseBody> getCarColors(@HeaderMap Map<String, String> headers);

    @GET("cars/makers")
    Call<ResponseBody> getCarMakers(@HeaderMap Map<String, String> headers);

    @GET("customers/{customerId}/cars")
    Call<ResponseBody> getCustomerCars(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId);

    /**
     * Each returned Call runs once; use clone() to send the same request again.
     */
    @POST("customers/{customerId}/cars")
    Call<ResponseBody> postCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Body JsonObject carDetails);

    /**
     * Both ids are URL-encoded into the path, and a null id makes Retrofit throw when it builds
     * the request.
     */
    @PATCH("customers/{customerId}/cars/{customerCarId}")
    Call<ResponseBody> updateCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("customerCarId") String customerCarId, @Body JsonObject carDetails);

    @DELETE("customers/{customerId}/cars/{customerCarId}")
    Call<ResponseBody> deleteCustomerCar(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Path("customerCarId") String customerCarId);
}
