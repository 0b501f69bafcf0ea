/*
 * Holds the display-ready attributes of a modifier group, with plain-string fields that Gson fills
 * from hyphenated JSON keys through @SerializedName. ModifierGroupAttributesCdn.convert builds
 * instances of it, choosing one translation of the name for a locale. Every field except
 * customFieldMap starts with a non-null default, so a missing JSON key leaves an empty string,
 * zero, a fresh VisibilityConfig or an empty list.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ModifierGroupAttributes implements Serializable {
    @SerializedName("modifier-group-id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("code")
    private String code = "";

    @SerializedName("label")
    private String label = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("minimum")
    private int minimum = 0;

    @SerializedName("maximum")
    private int maximum = 0;

    /**
     * enabled is an int flag that defaults to 1 when the JSON omits it, while minimum, maximum and
     * display order default to 0.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    /**
     * This is the only field without an initializer, so it stays null unless the JSON or
     * setCustomFieldMap supplies a value.
     */
    @SerializedName("custom-field-map")
    private ModifierGroupCustomFieldMap customFieldMap;

    @SerializedName("visibility-config")
    private VisibilityConfig visibilityConfig = new VisibilityConfig();

    @SerializedName("default-modifiers")
    private ArrayList<String> defaultModifiers = new ArrayList<>();

    public ModifierGroupAttributes() {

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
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

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public ModifierGroupCustomFieldMap getCustomFieldMap() {
        return customFieldMap;
    }

    public void setCustomFieldMap(ModifierGroupCustomFieldMap customFieldMap) {
        this.customFieldMap = customFieldMap;
    }

    public VisibilityConfig getVisibilityConfig() {
        return visibilityConfig;
    }

    public void setVisibilityConfig(VisibilityConfig visibilityConfig) {
        this.visibilityConfig = visibilityConfig;
    }

    /**
     * Builds a new HashSet copy on each call, so duplicates in the stored list collapse, list
     * order is lost, and changes to the returned set never reach the field. A null list, which
     * setDefaultModifiers(null) allows, yields an empty set; for example ["a","b","a"] gives a set
     * of two ids.
     */
    public Set<String> getDefaultModifiers() {
        if (defaultModifiers != null) {
            return new HashSet<>(defaultModifiers);
        }
        return new HashSet<>();
    }

    /**
     * Stores the given list itself rather than a copy, and null is accepted.
     */
    public void setDefaultModifiers(ArrayList<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

}
