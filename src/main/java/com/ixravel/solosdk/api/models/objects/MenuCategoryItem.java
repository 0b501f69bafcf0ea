/*
 * Holds the id, type and attributes of one entry as Gson reads it. The attributes start as an
 * empty MenuCategoryItemAttributes, so getAttributes returns an object even when the JSON lacks
 * that key.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the menu file's "data": a category with its items.
 */
public class MenuCategoryItem {

    @SerializedName("id") private String id = "";
    @SerializedName("type") private String type = "";
    @SerializedName("attributes") private MenuCategoryItemAttributes attributes = new MenuCategoryItemAttributes();

    public MenuCategoryItem() {
    }

    public MenuCategoryItemAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(MenuCategoryItemAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
