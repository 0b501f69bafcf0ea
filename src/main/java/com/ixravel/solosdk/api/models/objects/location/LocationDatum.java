/*
 * Wraps a single location under a data key, as opposed to the list in LocationData.
 */
package com.ixravel.solosdk.api.models.objects.location;

public class LocationDatum {

    public Location data;

}
