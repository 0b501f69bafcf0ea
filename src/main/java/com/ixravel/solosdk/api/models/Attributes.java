/*
 * Holds the attribute block of one API resource, built by the static parse method from an org.json
 * object with hyphenated keys. parse reads each scalar key through an opt accessor, so missing
 * keys fall back to defaults instead of throwing. It then walks the optional custom-fields array
 * and sends recognised entries into the icon and customization strings. Apart from links and
 * relationships, which parse never fills and which have setters, the object is read-only once
 * built.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Relationships;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Attributes {
    /**
     * Starts as an empty instance, so getRelationships is non-null unless setRelationships passes
     * null; the annotation only affects Gson mapping, not parse.
     */
    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    private String createdAt;
    private String updatedAt;
    private String code;
    private String label;
    private int displayOrder;



    private String name;
    private String description;
    private String imageUri;
    private double price;
    private int calorie;
    private int quantity;
    private int minimum;
    private int maximum;
    private int minimumQuantity;
    private int maximumQuantity;
    private boolean favorite;

    /**
     * Filled only from custom-fields entries in parse, never from top-level keys; they stay empty
     * when no matching entry exists.
     */
    private String offIcon;
    private String onIcon;
    /**
     * value holds the customize-ingredients custom field and modValue the customize-modifiers one,
     * despite their generic names.
     */
    private String value;
    private String modValue;
    private int ingredientId;
    private boolean customizable;
    private boolean hasTimedEvent;
    private String title;

    /**
     * Starts empty and parse leaves it untouched, so its contents come only from Gson mapping or
     * setLinks.
     */
    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();

    /**
     * Private, so outside code gets instances through parse; arguments are positional and must
     * line up with the call at the end of parse.
     */
    private Attributes(String createdAt, String updatedAt, String code, String label, int displayOrder, String name, String description, String imageUri, double price, int calorie, int quantity, int minimum, int maximum, int minimumQuantity, int maximumQuantity, boolean favorite, String offIcon, String onIcon, String value, String modValue, int ingredientId, boolean customizable, boolean hasTimedEvent, String title) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.label = label;
        this.displayOrder = displayOrder;
        this.name = name;
        this.description = description;
        this.imageUri = imageUri;
        this.price = price;
        this.calorie = calorie;
        this.quantity = quantity;
        this.minimum = minimum;
        this.maximum = maximum;
        this.minimumQuantity = minimumQuantity;
        this.maximumQuantity = maximumQuantity;
        this.favorite = favorite;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
        this.value = value;
        this.modValue = modValue;
        this.ingredientId = ingredientId;
        this.customizable = customizable;
        this.hasTimedEvent = hasTimedEvent;
        this.title = title;
    }

    /**
     * Never returns null: an object with none of the expected keys yields empty strings, zero
     * numbers and false flags, except customizable, which comes out true.
     */
    public static Attributes parse(JSONObject object) {
        String title = object.optString("title");
        String createdAt = object.optString("created-at");
        String updatedAt = object.optString("updated-at");
        String code = object.optString("code");
        String label = object.optString("label");
        int displayOrder = object.optInt("display-order");
        String name = object.optString("name");
        String description = object.optString("description");
        String imageUri = object.optString("image-uri");
        // The explicit fallback makes a missing or non-numeric price 0.0.
        double price = object.optDouble("price", 0);
        // The JSON key is calorie-count, not calorie.
        int calorie = object.optInt("calorie-count", 0);
        int quantity = object.optInt("quantity");
        int minimum = object.optInt("minimum");
        int maximum = object.optInt("maximum");
        int minimumQuantity = object.optInt("minimum-quantity");
        int maximumQuantity = object.optInt("maximum-quantity");
        boolean favorite = object.optBoolean("favorite");
        int ingredientId = object.optInt("ingredient-id");
        // Unlike the other flags, customizable defaults to true when the key is absent.
        boolean customizable = object.optBoolean("is-customizable", true);
        boolean hasTimedEvent = object.optBoolean("has-timed-event");

        // When the key is absent or not an array, the four custom-field strings below stay empty.
        JSONArray customFields = object.optJSONArray("custom-fields");
        String offIcon = "";
        String onIcon = "";
        String customizeIngredientsValue = "";
        String customizeModifiersValue = "";
        if(customFields != null){
            // Entries that are not JSON objects are skipped; if a name repeats, the later entry
            // wins, so two icon-on entries "a" then "b" leave onIcon as "b".
            for(int i = 0; i < customFields.length(); i++){
                JSONObject customFieldObj = customFields.optJSONObject(i);
                if(customFieldObj != null) {
                    Customfields customField = Customfields.parse(customFieldObj);
                    // Matching is exact and case-sensitive; unknown names, and entries whose
                    // custom-field key is missing, fall to default and are ignored.
                    switch (customField.getCustom_field()) {
                        case "icon-off":
                            offIcon = customField.getValue();
                            break;
                        case "icon-on":
                            onIcon = customField.getValue();
                            break;
                        case "customize-ingredients":
                            customizeIngredientsValue = customField.getValue();
                            break;
                        case "customize-modifiers":
                            customizeModifiersValue = customField.getValue();
                            break;
                        case "item-delivery":
                            String itemDeliveryValue = customField.getValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The ingredients value goes into the value slot and the modifiers value into modValue; a
        // new field must be inserted at the same position here and in the constructor.
        return new Attributes(createdAt, updatedAt, code, label, displayOrder, name, description, imageUri, price,
                calorie, quantity, minimum, maximum, minimumQuantity, maximumQuantity, favorite,
                offIcon, onIcon, customizeIngredientsValue, customizeModifiersValue, ingredientId, customizable, hasTimedEvent, title);
    }

    public int getCalorie() {
        return calorie;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the live map, so changes made by the caller change this object.
     */
    public HashMap<String, String> getLinks() {
        return links;
    }

    public int getMaximum() {
        return maximum;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    /**
     * Returns the customize-modifiers custom-field value, or an empty string when parse found
     * none.
     */
    public String getModValue() {
        return modValue;
    }

    public String getName() {
        return name;
    }

    public String getOffIcon() {
        return offIcon;
    }

    public String getOnIcon() {
        return onIcon;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the customize-ingredients custom-field value, or an empty string when parse found
     * none.
     */
    public String getValue() {
        return value;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isHasTimedEvent() {
        return hasTimedEvent;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }
}
