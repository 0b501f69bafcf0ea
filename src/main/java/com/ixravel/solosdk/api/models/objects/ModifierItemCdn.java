/*
 * Reads a modifier item from JSON with attributes that carry translated names, and converts it
 * into ModifierItem for one locale. The top-level name is a plain string copied as is, while the
 * attributes go through ModifierItemAttributesCdn.convert so that their name is picked by locale.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifierItemCdn implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("quantity")
    private int quantity = 0;

    @SerializedName("price")
    private double price = 0;

    @SerializedName("attributes")
    private ModifierItemAttributesCdn attributes = new ModifierItemAttributesCdn();

    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();


    public ModifierItemCdn() {

    }

    /**
     * Sets id, name, quantity, price, attributes and modifierGroup only. defaultCount,
     * relationships and locationIds are not set, so they keep ModifierItem's initial values: 0, a
     * new Relationships and an empty HashSet. A null modifierItemCdn throws NullPointerException.
     */
    public static ModifierItem convert(ModifierItemCdn modifierItemCdn, String selectedLocale) {
        ModifierItem modifierItem = new ModifierItem();
        modifierItem.setId(modifierItemCdn.getId());
        modifierItem.setName(modifierItemCdn.getName());
        modifierItem.setQuantity(modifierItemCdn.getQuantity());
        modifierItem.setPrice(modifierItemCdn.getPrice());
        modifierItem.setAttributes(ModifierItemAttributesCdn.convert(modifierItemCdn.getAttributes(), selectedLocale));
        modifierItem.setModifierGroup(modifierItemCdn.getModifierGroup());
        return modifierItem;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ModifierItemAttributesCdn getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierItemAttributesCdn attributes) {
        this.attributes = attributes;
    }

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
    }

    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

}
