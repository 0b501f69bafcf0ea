/*
 * Attributes of a customer car read by Gson from hyphenated keys: timestamps, maker name, image
 * and id, color and plate number, each defaulting to an empty string.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

public class CustomerCarAttributes {

    @SerializedName("created-at")
    public String createdAt = "";

    @SerializedName("updated-at")
    public String updatedAt = "";

    @SerializedName("car-maker-name")
    public String carMakerName = "";

    @SerializedName("car-maker-image-uri")
    public String carMakerImageUri = "";

    /**
     * This is held as a string here, while CarDetail sends the same key as an int.
     */
    @SerializedName("car-maker-id")
    public String carMakerId="";

    public String color = "";

    @SerializedName("plate-number")
    public String plateNumber = "";

    public CustomerCarAttributes(){

    }

}
