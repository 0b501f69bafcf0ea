/*
 * Gson shape of a status resource: type, id, nested attributes.
 */
package com.ixravel.solosdk.api.models.objects;

public class OrderStatusTrack {

    public String type;

    public String id;

    public OrderStatusAttributes attributes;
}
