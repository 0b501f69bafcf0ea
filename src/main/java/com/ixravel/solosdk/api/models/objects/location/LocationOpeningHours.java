/*
 * One day's opening hours: a day number, with the open and closed times as strings.
 */
package com.ixravel.solosdk.api.models.objects.location;

public class LocationOpeningHours {

    public int day;
    public String open;
    public String closed;

}
