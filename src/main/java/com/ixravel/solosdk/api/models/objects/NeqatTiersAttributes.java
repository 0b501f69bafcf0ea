/*
 * Holds the tier list and the created and updated timestamps as strings, filled by Gson from the
 * keys "tiers", "created-at" and "updated-at". No field has an initializer, so every getter
 * returns null until the JSON or a setter supplies a value.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NeqatTiersAttributes {
    @SerializedName ("created-at")
    private String createdAt;
    @SerializedName ("tiers")
    private ArrayList<NeqatTier> tiers;
    @SerializedName ("updated-at")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<NeqatTier> getTiers() {
        return tiers;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setTiers(ArrayList<NeqatTier> tiers) {
        this.tiers = tiers;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
