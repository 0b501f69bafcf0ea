/*
 * Gson reads these fields from the item's ingredient JSON.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of an {@link Ingredient}. An ingredient is part of the item until the customer removes it,
 * so it starts out selected.
 */
public class IngredientAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";

    @SerializedName("code")
    private String code = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0;

    /**
     * When the JSON has no "quantity", the ingredient counts as one unit.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * The flag is kept as the int the JSON sends, and it defaults to 1 when the key is absent.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    /**
     * Like the minimum, this stays 0 when the JSON omits it.
     */
    @SerializedName("maximum")
    private int maximum = 0;

    private boolean selected = true;

    public IngredientAttributes() {
    }

    public String getCode() {
        return code;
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

    public int getMaximum() {
        return maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
