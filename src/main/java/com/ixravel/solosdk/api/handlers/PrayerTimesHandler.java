/*
 * Declares one Retrofit GET for prayer times, with longitude, latitude, order type and location id
 * sent as query parameters. Any null argument is left out of the query.
 */
package com.ixravel.solosdk.api.handlers;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface PrayerTimesHandler {

    @GET("prayer-times")
    Call<ResponseBody> getPrayerTimes(@HeaderMap Map<String, String> headers, @Query("longitude") String longitude,
                                      @Query("latitude") String latitude, @Query("order_type") String orderType,
                                      @Query("location_id") String locationId);

}
