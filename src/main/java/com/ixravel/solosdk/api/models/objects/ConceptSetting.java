/*
 * Gson maps the "id" and "attributes" JSON keys onto the two fields. A key absent from the JSON
 * leaves its initializer in place: an empty id or a fresh ConceptSettingAttributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConceptSetting implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private ConceptSettingAttributes attributes = new ConceptSettingAttributes();

    public ConceptSettingAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public void setAttributes(ConceptSettingAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }
}
