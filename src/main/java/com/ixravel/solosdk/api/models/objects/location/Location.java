/*
 * A location record with a numeric id, a type, attributes and a deliver flag.
 */
package com.ixravel.solosdk.api.models.objects.location;

public class Location {

    public int id;
    public String type;
    public LocationAttributes attributes;
    public boolean isDeliver;

}
