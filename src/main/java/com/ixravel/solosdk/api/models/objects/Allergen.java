/*
 * Represents one allergen in a single language, with flat strings for type, id, timestamps, icon
 * and name, plus an optional AllergenAttributes. Instances come from parse on org.json input, from
 * AllergenCdn.convert through the setters, or from Gson. Gson binds the unannotated fields under
 * their own names.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class Allergen {

    private String type = "";

    private String id = "";

    private String createdAt = "";

    private String updatedAt = "";

    private String icon = "";

    private String name = "";

    /**
     * Stays null unless a setter or Gson fills it, because parse never does; callers must check
     * getAttributes for null.
     */
    @SerializedName("attributes")
    private AllergenAttributes attributes;

    public Allergen() {

    }

    /**
     * Accepts null and then returns an instance with all six strings empty. The timestamps, icon
     * and name come from the nested "attributes" object, not from the top level. optString gives
     * "" for a missing key, so {"id":"7"} yields id "7" and every other string empty.
     */
    public static Allergen parse(JSONObject allergenObject) {

        String type, id, createdAt, updatedAt, icon, name;

        if (allergenObject != null) {
            type = allergenObject.optString("type");
            id = allergenObject.optString("id");
            JSONObject attributesObject = allergenObject.optJSONObject("attributes");

            if(attributesObject != null){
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
            type = "";
            id = "";
            createdAt = "";
            updatedAt = "";
            icon = "";
            name = "";
        }

        return new Allergen(type, id, createdAt, updatedAt, icon, name);
    }

    public AllergenAttributes getAttributes() {
        return attributes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAttributes(AllergenAttributes attributes) {
        this.attributes = attributes;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Private, so outside code builds instances only through parse or through the public
     * no-argument constructor and the setters.
     */
    private Allergen(String type, String id, String createdAt, String updatedAt, String icon, String name){

        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.icon = icon;
        this.name = name;
    }
}
