/*
 * Gson fills this JSON:API object, reading "id", "type" and "attributes".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A facility a store offers (JSON:API object of type "facility", included with the stores).
 */
public class Facility {

    /**
     * The no-argument constructor lets the field initializers run under Gson, so a key that is
     * absent leaves "" or an empty FacilityAttributes rather than null.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("attributes")
    private FacilityAttributes attributes = new FacilityAttributes();

    public Facility() {
    }

    public FacilityAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(FacilityAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
