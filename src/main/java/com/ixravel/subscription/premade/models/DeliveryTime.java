/*
 * Plain holder for one offered delivery time and whether it is selectable.
 */
package com.ixravel.subscription.premade.models;

public class DeliveryTime {

    public String time;
    public boolean isAvailable;

}
