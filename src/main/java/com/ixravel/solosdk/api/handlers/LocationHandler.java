/*
 * Declares Retrofit calls that read store locations: nearest stores by coordinates, one store's
 * details or open state, its inactive items, paged listings, and the store closest to a customer
 * address. Several methods share a path and differ only in query parameters, and Retrofit leaves
 * null query values out of the URL.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LocationHandler {
    /**
     * Here the coordinates go as strings in delivery-area filters, while getNearestStoreLocations
     * sends Double values as _lat and _long, which Retrofit turns into text with toString, so 24.5
     * is sent as 24.5.
     */
    @GET("locations")
    Call<ResponseBody> getNearestStore(@HeaderMap Map<String, String> headers, @Query("filter[delivery-area.lat]") String lat,
                                       @Query("filter[delivery-area.long]") String lng);

    // get specific store
    @GET("locations/{store_id}")
    Call<ResponseBody> getStoreDetails(@Path("store_id") String store_id, @HeaderMap Map<String, String> headers);

    // get inactive items of a store
    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String store_id, @Query("filter[id]") String inactive_id,
                                             @HeaderMap Map<String, String> headers);

    // get inactive items of a store
    @GET("locations/{store_id}/inactive-items")
    Call<ResponseBody> getStoreInactiveItems(@Path("store_id") String store_id,
                                             @HeaderMap Map<String, String> headers);

    @GET("locations")
    Call<ResponseBody> getStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String page,
                                         @Query("include") String include);

    // get nearest stores to customer
    @GET("locations")
    Call<ResponseBody> getNearestStoreLocations(@HeaderMap Map<String, String> headers, @Query("page") String page,
                                                @Query("_lat") Double lat, @Query("_long") Double lng);

    // get specific store at the given UTC time
    @GET("locations/{store_id}")
    Call<ResponseBody> isOpen(@Path("store_id") String store_id, @Query("_time-utc") String _time_utc,
                              @HeaderMap Map<String, String> headers);

    // closest store to an address
    @GET("customers/{customer_id}/addresses/{address_id}/locations")
    Call<ResponseBody> getClosesStoreToAddress(@Path("customer_id") String customer_id, @Path("address_id") String address_id,
                                               @HeaderMap Map<String, String> headers);
}
