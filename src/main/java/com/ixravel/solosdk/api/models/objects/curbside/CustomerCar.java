/*
 * One saved customer car, made of a type, a string id and its attributes.
 */
package com.ixravel.solosdk.api.models.objects.curbside;

public class CustomerCar {

    public String type="";
    public String id = "";
    public CustomerCarAttributes attributes = new CustomerCarAttributes();

    public CustomerCar(){

    }

}
