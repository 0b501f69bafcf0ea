package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One tier of the Neqat loyalty programme (the "tiers" of {@link NeqatTiersAttributes}).
 */
public class NeqatTier {

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private int points;

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
