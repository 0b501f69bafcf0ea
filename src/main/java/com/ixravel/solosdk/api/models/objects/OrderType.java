package com.ixravel.solosdk.api.models.objects;

/**
 * The ways an order can be fulfilled; the value is what CacheUtil stores under "OrderType".
 */
public enum OrderType {

    NONE(0),
    PICKUP(1),
    DINE_IN(2),
    DELIVERY(3),
    CURBSIDE(4);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
