/*
 * Car details whose Gson names match the keys CarBody writes; the 0 and empty-string defaults mark
 * fields that CarBody leaves out.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

import com.google.gson.annotations.SerializedName;

public class CarDetail {

    @SerializedName("car-maker-id")
    public int carMakerId=0;

    public String color="";

    @SerializedName("plate-number")
    public String plateNumber="";

    @SerializedName("car-maker-name")
    public String carMakerName="";

    public CarDetail(){

    }

}
