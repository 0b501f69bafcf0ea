package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rating: a feedback topic of an order ("orders/{id}/feedback-topics", type "topic") that the customer
 * rates, or a rating an order feedback holds (type "rating", its topic's name under "topic").
 */
public class Rating implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("attributes")
    private RatingAttributes attributes = new RatingAttributes();

    public Rating() {
    }

    public RatingAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(RatingAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
