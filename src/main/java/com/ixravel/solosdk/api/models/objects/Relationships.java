/*
 * Groups the relationship blocks of a model as Gson reads them: allergens, ingredients, locations,
 * modifier groups and modifiers. Each starts as an empty wrapper, so a chained call such as
 * getLocations().getStores() does not meet null when the JSON lacks that key.
 * MenuCategory.getLocationIds depends on this. The setters replace a whole block, and they can
 * store null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.Locations;
import com.ixravel.solosdk.api.models.ModifierGroups;

import java.io.Serializable;

/**
 * The JSON:API "relationships" of a menu item, modifier group or modifier: each names the related
 * objects under "data" ({"id", "type"}), the objects themselves come in "included".
 */
public class Relationships implements Serializable {

    /**
     * The JSON key is the singular "allergen", although the field and its getter are plural.
     */
    @SerializedName("allergen")
    private Allergens allergens = new Allergens();

    @SerializedName("ingredients")
    private Ingredients ingredients = new Ingredients();

    @SerializedName("locations")
    private Locations locations = new Locations();

    /**
     * This key is camelCase, unlike the hyphenated keys of the attribute models.
     */
    @SerializedName("modifierGroups")
    private ModifierGroups modifierGroups = new ModifierGroups();

    /**
     * Starts empty like the other blocks, so getModifiers is non-null when the key is missing.
     */
    @SerializedName("modifiers")
    private Modifiers modifiers = new Modifiers();

    public Relationships() {
    }

    public Allergens getAllergens() {
        return allergens;
    }

    public Ingredients getIngredients() {
        return ingredients;
    }

    public Locations getLocations() {
        return locations;
    }

    public ModifierGroups getModifierGroups() {
        return modifierGroups;
    }

    public Modifiers getModifiers() {
        return modifiers;
    }

    public void setAllergens(Allergens allergens) {
        this.allergens = allergens;
    }

    public void setIngredients(Ingredients ingredients) {
        this.ingredients = ingredients;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setModifierGroups(ModifierGroups modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public void setModifiers(Modifiers modifiers) {
        this.modifiers = modifiers;
    }
}
