/*
 * Request body with one checkout id, sent under the underscored key checkout_id rather than the
 * hyphenated style used elsewhere.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HyperpayPaymentStatusBody {

    @SerializedName("checkout_id")
    @Expose
    private String checkoutId;

    public HyperpayPaymentStatusBody(String checkoutId) {
        this.checkoutId = checkoutId;
    }

}
