/*
 * Creation time and coordinates; the longitude field maps to the key long, which is a Java
 * keyword.
 */
package com.ixravel.solosdk.api.models.objects.location;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("created-at")
    public String created_at;
    public double lat;
    @SerializedName("long")
    public double lng;

}
