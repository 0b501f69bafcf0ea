package com.ixravel.solosdk.api.models.objects;

/**
 * The order statuses by the "sequence" the API gives each status of an order: an order moves up the
 * sequence, statuses from ARRIVED_AT_CUSTOMER to FINISHED mean done, CANCELLED_BY_CUSTOMER and above mean cancelled.
 */
public enum OrderStatusType {

    INITIATED(1),
    POSTED(2),
    IN_KITCHEN(3),
    DELIVERY_IN_PROGRESS(4),
    ARRIVED_AT_CUSTOMER(5),
    FINISHED(6),
    CANCELLED_BY_CUSTOMER(7);

    private final int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
