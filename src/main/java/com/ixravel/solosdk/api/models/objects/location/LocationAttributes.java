/*
 * Attributes of one location as read by Gson: coordinates, address lines, contact details, open
 * state, delivery settings, promise times, opening hours, distance and custom fields.
 */
package com.ixravel.solosdk.api.models.objects.location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationAttributes {

    /**
     * These are boxed Doubles, so lat and long stay null when the response has no coordinates,
     * unlike the primitive doubles in Address.
     */
    public Double lat;
    @SerializedName("long")
    public Double lng;
    public String country = "";
    public String city = "";
    public String state = "";
    public String line1 = "";
    public String line2 = "";
    public String telephone;
    public String email;
    public String status;
    public String name = "";
    public String description;
    public String pos;
    @SerializedName("is-open")
    public boolean is_open;
    @SerializedName("delivery-enabled")
    public int delivery_enabled;
    @SerializedName("delivery-charge")
    public int delivery_charge;
    public String placeID;
    @SerializedName("current-datetime")
    public String current_datetime;
    @SerializedName("created-at")
    public String created_at;
    @SerializedName("promise-time-delta")
    public LocationPromiseTimeDelta promise_time_delta;
    @SerializedName("opening-hours")
    public List<LocationOpeningHours> opening_hours;
    public double distance;
    /**
     * This starts as an empty list, unlike opening_hours, which stays null when the key is absent.
     */
    @SerializedName("custom-fields")
    public List<CustomField> custom_fields = new ArrayList<>();

}
