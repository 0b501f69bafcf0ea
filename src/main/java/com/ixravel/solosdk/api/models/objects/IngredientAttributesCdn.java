/*
 * Holds an ingredient's attributes as Gson reads them from JSON, with the name kept in every
 * language in a Translated. Gson builds it through the no-arg constructor, so the initial values
 * stay for any key the JSON lacks: empty strings, price 0, quantity 1, enabled 1, minimum and
 * maximum 0. The static convert copies every field into a new IngredientAttributes and uses
 * getName to choose one name string, so the result carries a single language.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of an {@link IngredientCdn}: the name in every language.
 */
public class IngredientAttributesCdn implements Serializable {

    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("code")
    private String code = "";

    @SerializedName("image-uri")
    private String image = "";

    @SerializedName("price")
    private double price = 0;

    @SerializedName("quantity")
    private int quantity = 1;

    @SerializedName("display-order")
    private int displayOrder = 0;

    /**
     * Kept as an int rather than a boolean; a missing "enabled" key leaves it at 1.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("minimum")
    private int minimum = 0;

    /**
     * A missing "maximum" key leaves 0, the same as the minimum default.
     */
    @SerializedName("maximum")
    private int maximum = 0;

    public IngredientAttributesCdn() {
    }

    /**
     * Both arguments must be non-null: the locale goes straight to getName, which calls
     * equalsIgnoreCase on it. Only the name depends on the locale; every other value is copied as
     * it stands.
     */
    public static IngredientAttributes convert(IngredientAttributesCdn ingredientAttributesCdn, String selectedLocale) {
        IngredientAttributes ingredientAttributes = new IngredientAttributes();
        ingredientAttributes.setName(ingredientAttributesCdn.getName(selectedLocale));
        ingredientAttributes.setCode(ingredientAttributesCdn.getCode());
        ingredientAttributes.setImage(ingredientAttributesCdn.getImage());
        ingredientAttributes.setPrice(ingredientAttributesCdn.getPrice());
        ingredientAttributes.setQuantity(ingredientAttributesCdn.getQuantity());
        ingredientAttributes.setDisplayOrder(ingredientAttributesCdn.getDisplayOrder());
        ingredientAttributes.setEnabled(ingredientAttributesCdn.getEnabled());
        ingredientAttributes.setMinimum(ingredientAttributesCdn.getMinimum());
        ingredientAttributes.setMaximum(ingredientAttributesCdn.getMaximum());
        return ingredientAttributes;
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

    /**
     * The locale is compared ignoring case and only as a whole string. For example, "EN-US" gives
     * the English name and "fr" gives the French one, while anything else, such as "en" or
     * "fr-CA", falls through to the Arabic name.
     */
    public String getName(String selectedLocale) {
        if (selectedLocale.equalsIgnoreCase("en-us")) {
            return name.getEnglish();
        } else if (selectedLocale.equalsIgnoreCase("fr")) {
            return name.getFrench();
        } else {
            return name.getArabic();
        }
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
