/*
 * Holds allergen attributes whose name and icon are multilingual Translated values, and turns them
 * into a single-language AllergenAttributes. AllergenCdn.convert calls convert with the caller's
 * language code, which selects the text through getName and getIcon. The numeric and timestamp
 * fields are copied unchanged.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class AllergenAttributesCdn {

    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("icon")
    private Translated icon = new Translated();

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("updated-at")
    private String updatedAt = "";

    /**
     * The argument must be non-null; AllergenCdn.convert checks this before calling.
     */
    public static AllergenAttributes convert(AllergenAttributesCdn allergenAttributesCdn, String language) {

        AllergenAttributes allergenAttributes = new AllergenAttributes();

        allergenAttributes.setName(allergenAttributesCdn.getName(language));
        allergenAttributes.setIcon(allergenAttributesCdn.getIcon(language));
        allergenAttributes.setDisplayOrder(allergenAttributesCdn.getDisplayOrder());
        allergenAttributes.setEnabled(allergenAttributesCdn.getEnabled());
        allergenAttributes.setCreatedAt(allergenAttributesCdn.getCreatedAt());
        allergenAttributes.setUpdatedAt(allergenAttributesCdn.getUpdatedAt());

        return allergenAttributes;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Picks English for "en-us" and French for "fr", ignoring case. Any other code, including "en"
     * or "ar", falls through to Arabic. The language must be non-null, because equalsIgnoreCase is
     * called on it.
     */
    public String getIcon(String language) {

        if(language.equalsIgnoreCase("en-us"))
            return icon.getEnglish();

        if(language.equalsIgnoreCase("fr"))
            return icon.getFrench();

        return icon.getArabic();
    }

    /**
     * Applies the same language selection as getIcon, here to the name.
     */
    public String getName(String language) {

        if(language.equalsIgnoreCase("en-us"))
            return name.getEnglish();

        if(language.equalsIgnoreCase("fr"))
            return name.getFrench();

        return name.getArabic();
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Translated icon) {
        this.icon = icon;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
