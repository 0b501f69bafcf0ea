/*
 * Request body with an amount, a customer id and a source, written by Gson under the keys amount,
 * customer-id and source.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HyperpayCheckoutBody {

    /**
     * Amount is a double, so Gson writes it as a JSON number.
     */
    @SerializedName("amount")
    @Expose
    private double amount;

    @SerializedName("customer-id")
    @Expose
    private String customerId;

    @SerializedName("source")
    @Expose
    private String source;

    public HyperpayCheckoutBody(double amount, String customerId, String source) {
        this.amount = amount;
        this.customerId = customerId;
        this.source = source;
    }

}
