/*
 * Holds a category's attributes as Gson reads them under "attributes". Here the name is one plain
 * string, unlike MenuCategory's Translated name. Every field has a starting value, so missing keys
 * read as "" for the strings, 0 for the display order and 1 for enabled.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of a {@link MenuCategory} as the API gives them.
 */
public class MenuCategoryAttributes implements Serializable {

    @SerializedName("name") private String name = "";
    @SerializedName("description") private String description = "";
    @SerializedName("image-uri") private String image = "";
    @SerializedName("display-order") private int displayOrder = 0;
    /**
     * An int that is 1 when the JSON has no "enabled" key.
     */
    @SerializedName("enabled") private int enabled = 1;
    @SerializedName("code") private String code = "";

    public MenuCategoryAttributes() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
