/*
 * Holds a place id with its district and street as strings.
 */
package com.ixravel.solosdk.api.models.objects.location;

public class Places {

    public String placeId;
    public String district;
    public String street;

}
