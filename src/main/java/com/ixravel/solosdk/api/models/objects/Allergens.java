/*
 * Gson model for a list response, binding the "data" array to Allergen objects and the "links"
 * object to a string map.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class Allergens {

    @SerializedName("data")
    private ArrayList<Allergen> allergens;

    @SerializedName("links")
    private HashMap<String, String> links;

    /**
     * Starts with empty collections, so the getters return non-null values when a response omits
     * either key.
     */
    public Allergens() {
        allergens = new ArrayList<>();
        links = new HashMap<>();
    }

    public ArrayList<Allergen> getAllergens() {
        return allergens;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public void setAllergens(ArrayList<Allergen> allergens) {
        this.allergens = allergens;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }
}
