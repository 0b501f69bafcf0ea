/*
 * Represents an allergen fetched with multilingual attributes and converts it into a
 * single-language Allergen. The flat strings come from parse or Gson, while the attributes object
 * holding the translations is filled only by Gson or setAttributes. convert copies the flat
 * strings and hands the attributes to AllergenAttributesCdn.convert.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class AllergenCdn {

    private String type = "";

    private String id = "";

    private String createdAt = "";

    private String updatedAt = "";

    private String icon = "";

    private String name = "";

    /**
     * Null when parse built the instance or when the JSON lacked "attributes".
     */
    @SerializedName("attributes")
    private AllergenAttributesCdn attributes;

    /**
     * Follows the same rules as Allergen.parse. Null input gives all-empty strings, and the
     * timestamps, icon and name are read with optString from the nested "attributes" object.
     * attributes is left null.
     */
    public static AllergenCdn parse(JSONObject allergenObject) {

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

        return new AllergenCdn(type, id, createdAt, updatedAt, icon, name);
    }

    /**
     * Requires a non-null allergenCdn and, when it has attributes, a non-null language. With no
     * attributes, the result's getAttributes returns null.
     */
    public static Allergen convert(AllergenCdn allergenCdn, String language) {

        Allergen allergen = new Allergen();

        allergen.setType(allergenCdn.getType());
        allergen.setId(allergenCdn.getId());
        allergen.setCreatedAt(allergenCdn.getCreatedAt());
        allergen.setUpdatedAt(allergenCdn.getUpdatedAt());
        allergen.setIcon(allergenCdn.getIcon());
        allergen.setName(allergenCdn.getName());
        if (allergenCdn.getAttributes() != null) {
            allergen.setAttributes(AllergenAttributesCdn.convert(allergenCdn.getAttributes(), language));
        }

        return allergen;
    }

    public AllergenAttributesCdn getAttributes() {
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

    public void setAttributes(AllergenAttributesCdn attributes) {
        this.attributes = attributes;
    }

    /**
     * Private, so apart from Gson, instances come only from parse.
     */
    private AllergenCdn(String type, String id, String createdAt, String updatedAt, String icon, String name){

        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.icon = icon;
        this.name = name;
    }
}
