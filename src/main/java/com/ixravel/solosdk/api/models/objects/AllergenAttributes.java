/*
 * Holds an allergen's attribute values in one language, with Gson key mappings for the hyphenated
 * JSON names. It is filled either by parse from org.json input or, field by field through the
 * setters, by AllergenAttributesCdn.convert.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AllergenAttributes {

    @SerializedName("name")
    private String name = "";

    @SerializedName("icon")
    private String icon = "";

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * Stored as an int with default 1 rather than as a boolean. Gson keeps this default when the
     * key is absent, because it instantiates through the public no-argument constructor.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("updated-at")
    private String updatedAt = "";

    /**
     * Field initializers run before this body, so instances built here keep displayOrder 0 and
     * enabled 1.
     */
    private AllergenAttributes(String createdAt, String updatedAt, String icon, String name) {

        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Expects the whole allergen object, not just its attributes, because it reads the nested
     * "attributes" key itself. A null argument or a missing nested object gives four empty
     * strings. display-order and enabled are never read here.
     */
    public static AllergenAttributes parse(JSONObject parseJSONObject) {

        String createdAt, updatedAt, icon, name;

        if (parseJSONObject != null) {
            JSONObject attributesObject = parseJSONObject.optJSONObject("attributes");

            if (attributesObject != null) {
                createdAt = attributesObject.optString("created-at");
                updatedAt = attributesObject.optString("updated-at");
                icon = attributesObject.optString("icon");
                name = attributesObject.optString("name");
            } else {
                createdAt = "";
                updatedAt = "";
                icon = "";
                name = "";
            }

        } else {
            createdAt = "";
            updatedAt = "";
            icon = "";
            name = "";
        }

        return new AllergenAttributes(createdAt, updatedAt, icon, name);
    }

    public AllergenAttributes() {

    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
