package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion (JSON:API object of type "promotion"): what a coupon code or a digital coupon (campaign) gives,
 * included with the coupon or campaign that refers to it.
 */
public class Promotion {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("attributes")
    private PromotionAttributes attributes = new PromotionAttributes();

    public Promotion() {
    }

    public PromotionAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(PromotionAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
