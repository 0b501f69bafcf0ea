/*
 * Attributes of a car maker, read by Gson from hyphenated keys; each field defaults to an empty
 * string, so an absent key leaves no null.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

public class CarMakerAttributes {

    @SerializedName("created-at")
    public String createdAt = "";

    @SerializedName("updated-at")
    public String updatedAt = "";

    public String name = "";

    @SerializedName("image-uri")
    public String imageUri = "";

    public CarMakerAttributes(){

    }
}
