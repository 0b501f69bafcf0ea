/*
 * Holds two string settings, order type and total, mapped from order_type and total by Gson; both
 * start empty rather than null.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;

public class PromotionCartRules {



    @SerializedName("order_type")
    private String orderType = "";

    @SerializedName("total")
    private String total = "";

    public String getOrderType() {
        return orderType;
    }

    public String getTotal() {
        return total;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
