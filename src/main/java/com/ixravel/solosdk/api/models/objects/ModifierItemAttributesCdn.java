/*
 * Holds the attributes of one modifier option as read from JSON, with the name in several
 * languages, and convert turns them into ModifierItemAttributes for a chosen locale. convert reads
 * every field through its getter and passes it to the matching setter, translating only the name
 * through getName. The custom fields stay a raw Gson JsonObject, so their keys are not fixed by
 * this class.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifierItemAttributesCdn implements Serializable {
    @SerializedName("modifier-id")
    private String id = "";

    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("code")
    private String code = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0;

    /**
     * Quantity defaults to 1 here, while ModifierItemCdn defaults its own quantity to 0.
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
     * Starts as an empty JsonObject, so getCustomFields returns a non-null object unless the JSON
     * or the setter replaces it with null.
     */
    @SerializedName("custom-field-map")
    private JsonObject customFields = new JsonObject();

    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();

    /**
     * Starts false and changes only through setSelected or deserialization; convert copies its
     * value to the result.
     */
    private boolean selected = false;


    public ModifierItemAttributesCdn() {

    }

    /**
     * Builds the result with one getter-to-setter step per field; the name is the only value that
     * depends on selectedLocale. A null source or a null selectedLocale throws
     * NullPointerException, the latter inside getName.
     */
    public static ModifierItemAttributes convert(ModifierItemAttributesCdn modifierItemAttributesCdn, String selectedLocale) {
        ModifierItemAttributes modifierItemAttributes = new ModifierItemAttributes();
        modifierItemAttributes.setId(modifierItemAttributesCdn.getId());
        modifierItemAttributes.setName(modifierItemAttributesCdn.getName(selectedLocale));
        modifierItemAttributes.setCode(modifierItemAttributesCdn.getCode());
        modifierItemAttributes.setImage(modifierItemAttributesCdn.getImage());
        modifierItemAttributes.setPrice(modifierItemAttributesCdn.getPrice());
        modifierItemAttributes.setQuantity(modifierItemAttributesCdn.getQuantity());
        modifierItemAttributes.setDisplayOrder(modifierItemAttributesCdn.getDisplayOrder());
        modifierItemAttributes.setEnabled(modifierItemAttributesCdn.getEnabled());
        modifierItemAttributes.setMinimum(modifierItemAttributesCdn.getMinimum());
        modifierItemAttributes.setMaximum(modifierItemAttributesCdn.getMaximum());
        modifierItemAttributes.setCustomFields(modifierItemAttributesCdn.getCustomFields());
        modifierItemAttributes.setModifierGroup(modifierItemAttributesCdn.getModifierGroup());
        modifierItemAttributes.setSelected(modifierItemAttributesCdn.isSelected());
        return modifierItemAttributes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Follows the same locale rule as ModifierGroupAttributesCdn.getName: "en-us" in any letter
     * case selects English and "fr" selects French. Any other non-null value, such as "ar" or
     * "en-gb", selects getArabic.
     */
    public String getName(String selectedLocale) {

        if(selectedLocale.equalsIgnoreCase("en-us")) {
            return name.getEnglish();
        }
        else if(selectedLocale.equalsIgnoreCase("fr")) {
            return name.getFrench();
        }
        else {
            return name.getArabic();
        }
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public JsonObject getCustomFields() {
        return customFields;
    }

    public void setCustomFields(JsonObject customFields) {
        this.customFields = customFields;
    }

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
    }

    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
