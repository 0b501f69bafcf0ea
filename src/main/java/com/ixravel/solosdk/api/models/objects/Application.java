/*
 * Holds the app's API record as Gson maps it: an id, a type and an attributes object. Each field
 * starts non-null, as empty strings and a fresh ApplicationAttributes, so a reply that omits a key
 * leaves that default in place.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app's record on the API ("applications", JSON:API object of type "application"): its settings are its attributes.
 */
public class Application {

    @Expose @SerializedName("id") private String id = "";
    @Expose @SerializedName("type") private String type = "";
    @Expose @SerializedName("attributes") private ApplicationAttributes attributes = new ApplicationAttributes();

    public Application() {
    }

    public ApplicationAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(ApplicationAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
