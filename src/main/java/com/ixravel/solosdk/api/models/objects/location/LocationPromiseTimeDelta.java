/*
 * Two integer promise-time values, one for pickup and one for delivery.
 */
package com.ixravel.solosdk.api.models.objects.location;

public class LocationPromiseTimeDelta {

    public int pickup;
    public int delivery;

}
