/*
 * Holds the ratings relationship of order feedback and starts with an empty Ratings, so getRatings
 * is non-null when the JSON has no "ratings" key.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "relationships" of an {@link OrderFeedback}: its ratings.
 */
public class OrderFeedbackRelationships implements Serializable {

    @SerializedName("ratings")
    private Ratings ratings = new Ratings();

    public OrderFeedbackRelationships() {
    }

    public Ratings getRatings() {
        return ratings;
    }

    public void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }
}
