/*
 * Mutable state of one meal row: title and prices, pickup or delivery choice, chosen times and
 * addresses, and a done flag for each choice once made.
 */
package com.ixravel.subscription.premade.models;

public class StubPreMadeModel {
    public String mealTitle="";
    public boolean isTogether;
    public double mealPrice;
    public boolean isPickup;
    public String deliveryTime="";
    public String deliveryAddress="";
    public String pickupTime="";
    public String pickupAddress="";
    public String pickupSelectedId="";
    public boolean pickupTimeDone;
    public boolean pickupAddressDone;
    public boolean deliveryTimeDone;
    public boolean deliveryAddressDone;
    public double togetherMealPrice;
}
