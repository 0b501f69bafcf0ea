/*
 * One car maker record, made of a type, a string id and its attributes.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

public class CarMaker {

    public String type="";
    public String id = "";
    public CarMakerAttributes attributes = new CarMakerAttributes();

    public CarMaker(){

    }

}
