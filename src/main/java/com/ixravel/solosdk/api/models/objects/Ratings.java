package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The "ratings" relationship of an {@link OrderFeedback}: the ratings it names under "data".
 */
public class Ratings implements Serializable {

    @SerializedName("data")
    private List<Rating> ratings = new ArrayList<>();

    public Ratings() {
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }
}
