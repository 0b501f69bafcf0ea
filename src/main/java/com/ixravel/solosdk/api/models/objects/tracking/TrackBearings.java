/*
 * A tracked position: latitude, longitude mapped from the JSON key long, and a creation time
 * string.
 */
package com.ixravel.solosdk.api.models.objects.tracking;

import com.google.gson.annotations.SerializedName;

public class TrackBearings {

    public double lat;
    @SerializedName("long")
    public double lng;
    @SerializedName("created-at")
    public String created_at;

}
