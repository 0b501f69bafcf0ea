/*
 * Wraps a list of locations under a data key; the list is null until Gson fills it.
 */
package com.ixravel.solosdk.api.models.objects.location;

import java.util.List;

public class LocationData {

    public List<Location> data;

}
