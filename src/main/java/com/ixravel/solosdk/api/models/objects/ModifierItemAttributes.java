/*
 * Carries one modifier's data as Gson maps it, plus a selected flag, and makes the modifier
 * Java-serializable. Gson's JsonObject is not Serializable, so writeObject and readObject carry
 * the custom fields as JSON text. That text is written after the default fields, and both methods
 * must keep that order.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The attributes of a {@link ModifierItem}. A modifier is not part of the item until the customer picks it.
 */
public class ModifierItemAttributes implements Serializable {

    @SerializedName("modifier-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("code")
    private String code = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0;

    /**
     * Starts at 1 when the JSON gives no quantity.
     */
    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    @SerializedName("maximum")
    private int maximum = 0;

    /**
     * Not written by default serialization; writeObject sends it as JSON text instead.
     */
    @SerializedName("custom-field-map")
    private JsonObject customFields = new JsonObject();

    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();

    private boolean selected = false;

    public ModifierItemAttributes() {
    }

    public String getCode() {
        return code;
    }

    public JsonObject getCustomFields() {
        return customFields;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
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

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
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

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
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

    /**
     * Writes the default fields with customFields nulled, then the custom fields as a string. For
     * example, {"a":1} goes out as the text {"a":1}.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject fields = customFields;
        // Nulled so defaultWriteObject does not try to write the JsonObject, which would fail with
        // NotSerializableException.
        customFields = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs even if the write fails, so this object keeps its custom fields afterwards.
            customFields = fields;
        }
        // A null field is written as null rather than as text. readObject reads this value right
        // after the default fields, in the same order.
        out.writeObject(fields == null ? null : fields.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The cast matches the String or null that writeObject wrote last.
        String json = (String) in.readObject();
        // A fresh parse of the text, so the restored JsonObject is a new instance with the same
        // content.
        customFields = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }
}
