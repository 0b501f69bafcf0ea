/*
 * Wraps the bearings of one tracking update.
 */
package com.ixravel.solosdk.api.models.objects.tracking;

public class Track {

    public TrackBearings bearings;

}
