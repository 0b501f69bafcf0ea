/*
 * A JSON:API ingredient object (id, type, attributes) read by Gson. It can go through Java
 * serialization, for example as a Serializable extra.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ingredient of a menu item (JSON:API object of type "ingredient" / "item-ingredient").
 */
public class Ingredient implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Java serialization of an Ingredient also writes this field, which works because
     * IngredientAttributes is Serializable too.
     */
    @SerializedName("attributes")
    private IngredientAttributes attributes = new IngredientAttributes();

    public Ingredient() {
    }

    public IngredientAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(IngredientAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
