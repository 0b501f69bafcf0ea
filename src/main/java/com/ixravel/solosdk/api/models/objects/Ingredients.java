/*
 * Holds the ingredients relationship as Gson reads it: the referenced ingredients under "data" and
 * a string-to-string map under "links". Both start empty, so a missing key leaves an empty
 * collection rather than null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The "ingredients" relationship of a menu item: the ingredients it names under "data".
 */
public class Ingredients implements Serializable {

    @SerializedName("data")
    private ArrayList<Ingredient> ingredients = new ArrayList<>();

    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();

    public Ingredients() {
    }

    /**
     * Returns the list held by this object, not a copy, so any change a caller makes shows up
     * here.
     */
    public ArrayList<Ingredient> getIngredients() {
        return ingredients;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public void setIngredients(ArrayList<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }
}
