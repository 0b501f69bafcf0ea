/*
 * Holds one ingredient as Gson reads it: an id, a type and a nested IngredientAttributesCdn whose
 * name is kept in every language. The static convert builds an Ingredient for one locale. It
 * copies the id and type and passes the attributes to IngredientAttributesCdn.convert, which picks
 * the name for that locale.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An ingredient as the menu file ("included" -> "ingredients") gives it, its name in every language;
 * {@link #convert} turns it into the {@link Ingredient} of one language.
 */
public class IngredientCdn implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Starts as an empty attributes object, so convert still works when the JSON has no
     * "attributes" key.
     */
    @SerializedName("attributes")
    private IngredientAttributesCdn attributes = new IngredientAttributesCdn();

    public IngredientCdn() {
    }

    /**
     * The attributes must be non-null, because the nested convert reads from them at once. The
     * selected locale only affects the name.
     */
    public static Ingredient convert(IngredientCdn ingredientCdn, String selectedLocale) {
        Ingredient ingredient = new Ingredient();
        ingredient.setId(ingredientCdn.getId());
        ingredient.setType(ingredientCdn.getType());
        ingredient.setAttributes(IngredientAttributesCdn.convert(ingredientCdn.getAttributes(), selectedLocale));
        return ingredient;
    }

    public IngredientAttributesCdn getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(IngredientAttributesCdn attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
