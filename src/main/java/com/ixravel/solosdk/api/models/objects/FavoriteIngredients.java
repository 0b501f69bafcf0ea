/*
 * Value object for one ingredient of a favorite. The static parse reads eight keys from an
 * org.json object into the private constructor, and only getters follow.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class FavoriteIngredients {

    private int id;
    private String self;
    private int ingredientId;
    private String code;
    private String name;
    private String image;
    private int quantity;
    private double price;

    /**
     * Private, so parse is the only way to create an instance.
     */
    private FavoriteIngredients(int id, String self, int ingredientId, String code, String name, String image, int quantity, double price) {
        this.id = id;
        this.self = self;
        this.ingredientId = ingredientId;
        this.code = code;
        this.name = name;
        this.image = image;
        this.quantity = quantity;
        this.price = price;
    }

    public static FavoriteIngredients parse(JSONObject data){

        // optInt returns 0 for an absent or non-numeric key, so an id of 0 can mean the key was
        // missing.
        int id = data.optInt("id");
        String self = data.optString("self");
        int ingredientId = data.optInt("ingredient-id");
        String code = data.optString("code");
        String name = data.optString("name");
        String image = data.optString("image-uri");
        int quantity = data.optInt("quantity");
        // The one-argument optDouble defaults to NaN, not 0. A missing price is therefore NaN
        // here, while FavoriteAttributes uses 0.
        double price = data.optDouble("price");

        return new FavoriteIngredients(id, self, ingredientId, code, name, image, quantity, price);
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIngredientId() {
        return ingredientId;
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

    public String getSelf() {
        return self;
    }
}
