/*
 * Carries the nested attributes block of a menu item from JSON, with defaults that make an
 * untouched instance enabled, active, selected and at quantity 1. MenuItem.toCdn reads its name,
 * description, image, price, code, display order, calories, enabled and customization flags onto
 * the outer item. Java serialization is customized by a writeObject and readObject pair that carry
 * customFields as its JSON text instead of as an object, and the two methods must read and write
 * in the same order.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItemAttributes implements Serializable {
    @SerializedName("item-id") private int itemId;
    @SerializedName("name") private String name;
    @SerializedName("description") private String description;
    @SerializedName("label") private String label;
    @SerializedName("image-uri") private String image;
    @SerializedName("price") private double price;
    @SerializedName("calorie-count") private int calorieCount;
    @SerializedName("calories") private String calories;
    @SerializedName("quantity") private int quantity;
    @SerializedName("display-order") private int displayOrder;
    @SerializedName("enabled") private int enabled;
    @SerializedName("disable-for-pickup") private int disableForPickup;
    @SerializedName("disable-for-delivery") private int disableForDelivery;
    @SerializedName("has-timed-event") private boolean hasTimedEvent;
    @SerializedName("is-customizable") private boolean isCustomizable;
    @SerializedName("must-be-customized") private boolean mustBeCustomized;
    @SerializedName("is-upsell") private boolean isUpsell;
    @SerializedName("is-reorder") private boolean isReorder;
    @SerializedName("upsell-quantity") private int upsellQuantity;
    /**
     * Free-form JSON map; the only field kept out of default serialization and sent as text
     * instead.
     */
    @SerializedName("custom-field-map") private JsonObject customFields;
    @SerializedName("created-at") private String createdAt;
    @SerializedName("updated-id") private String updatedAt;
    @SerializedName("code") private String code;
    @SerializedName("active") private boolean active;
    private boolean isSelected;
    @SerializedName("modifiers") private List<ModifierItem> modifiers;
    @SerializedName("ingredients") private List<Ingredient> ingredients;

    /**
     * quantity, upsellQuantity and enabled start at 1, and active and isSelected start true, so
     * keys absent from the JSON read as an enabled, active item of quantity 1.
     */
    public MenuItemAttributes(){
        itemId = 0;
        name = "";
        description = "";
        label = "";
        image = "";
        price = 0;
        calorieCount = 0;
        calories = "";
        quantity = 1;
        displayOrder = 0;
        enabled = 1;
        disableForPickup = 0;
        disableForDelivery = 0;
        hasTimedEvent = false;
        isCustomizable = false;
        mustBeCustomized = false;
        isUpsell = false;
        isReorder = false;
        upsellQuantity = 1;
        customFields = new JsonObject();
        createdAt = "";
        updatedAt = "";
        code = "";
        active = true;
        isSelected = true;
        modifiers = new ArrayList<>();
        ingredients = new ArrayList<>();
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public String getCalories() {
        return calories;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public JsonObject getCustomFields() {
        return customFields;
    }

    public String getDescription() {
        return description;
    }

    public int getDisableForDelivery() {
        return disableForDelivery;
    }

    public int getDisableForPickup() {
        return disableForPickup;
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

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLabel() {
        return label;
    }

    public List<ModifierItem> getModifiers() {
        return modifiers;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUpsellQuantity() {
        return upsellQuantity;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCustomizable() {
        return isCustomizable;
    }

    public boolean isHasTimedEvent() {
        return hasTimedEvent;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public boolean isReorder() {
        return isReorder;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUpsell() {
        return isUpsell;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }

    public void setCustomizable(boolean customizable) {
        isCustomizable = customizable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisableForDelivery(int disableForDelivery) {
        this.disableForDelivery = disableForDelivery;
    }

    public void setDisableForPickup(int disableForPickup) {
        this.disableForPickup = disableForPickup;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setHasTimedEvent(boolean hasTimedEvent) {
        this.hasTimedEvent = hasTimedEvent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModifiers(List<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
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

    public void setReorder(boolean reorder) {
        isReorder = reorder;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpsell(boolean upsell) {
        isUpsell = upsell;
    }

    public void setUpsellQuantity(int upsellQuantity) {
        this.upsellQuantity = upsellQuantity;
    }

    /**
     * Nulls customFields only for the duration of defaultWriteObject so the default pass writes no
     * JsonObject; the finally block puts the map back even if the write throws, so the live
     * instance keeps its data.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JsonObject fields = customFields;
        customFields = null;
        try {
            out.defaultWriteObject();
        } finally {
            customFields = fields;
        }
        // Written after the default fields, so readObject must read this string only after
        // defaultReadObject; a null map is written as null.
        out.writeObject(fields == null ? null : fields.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Default fields first, matching the write order, then the JSON text that follows them.
        in.defaultReadObject();
        String json = (String) in.readObject();
        // A map such as {"size":"L"} travels as that string and is parsed back into an equal
        // JsonObject; a null written value stays null rather than becoming an empty object.
        customFields = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }
}
