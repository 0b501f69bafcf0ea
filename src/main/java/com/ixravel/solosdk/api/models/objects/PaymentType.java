/*
 * Maps the payment method strings used by the API to enum constants, and back again through
 * getValue.
 */
package com.ixravel.solosdk.api.models.objects;

public enum PaymentType {

    NONE("none"),
    CASH("cash"),
    CARD("card"),
    CARD_ON_DELIVERY("card-on-delivery"),
    CARD_ON_PICKUP("card-on-pickup"),
    APPLE_PAY("apple-pay");


    private String value;

    private PaymentType(String value) {
        this.value = value;
    }

    /**
     * Matches case-insensitively against each constant's value, so "CASH" and "cash" both give
     * CASH. Any other text, including "none", falls through to NONE. method must not be null.
     */
    public static PaymentType get(String method) {
        if(method.equalsIgnoreCase(CASH.getValue())) {
            return CASH;
        } else if(method.equalsIgnoreCase(CARD.getValue())) {
            return CARD;
        } else if(method.equalsIgnoreCase(CARD_ON_DELIVERY.getValue())) {
            return CARD_ON_DELIVERY;
        } else if(method.equalsIgnoreCase(CARD_ON_PICKUP.getValue())) {
            return CARD_ON_PICKUP;
        } else if(method.equalsIgnoreCase(APPLE_PAY.getValue())) {
            return APPLE_PAY;
        }  else {
            return NONE;
        }
    }
    public String getValue() {
        return this.value;
    }

    /**
     * Changes the value on the shared constant for the whole process, which also changes what get
     * matches from then on.
     */
    public void setValue(String value) {
        this.value = value;
    }


}
