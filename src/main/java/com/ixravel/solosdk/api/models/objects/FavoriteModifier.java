/*
 * A modifier saved with a favorite. It is built in one of two ways: Gson fills it through the
 * annotated fields, or parseFavoriteModifier builds it from an org.json object using the same
 * keys, including "image-uri" for the image.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A modifier a favorite item was saved with (the "modifiers" of a favorite's attributes).
 */
public class FavoriteModifier {

    @SerializedName("id")
    private String id = "";
    @SerializedName("code")
    private String code = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("image-uri")
    private String image = "";
    @SerializedName("quantity")
    private int quantity = 0;
    @SerializedName("price")
    private double price = 0;

    public FavoriteModifier() {
    }

    private FavoriteModifier(String id, String code, String name, String image, int quantity, double price) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.image = image;
        this.quantity = quantity;
        this.price = price;
    }

    /**
     * The opt getters never throw on a missing key. For example, {"id":"5","quantity":2} gives
     * code "", name "", image "" and price 0.
     */
    public static FavoriteModifier parseFavoriteModifier(JSONObject data) {

        String id = data.optString("id");
        String code = data.optString("code");
        String name = data.optString("name");
        String image = data.optString("image-uri");
        int quantity = data.optInt("quantity");
        // The explicit fallback 0 matters, because optDouble without one returns NaN for a missing
        // price.
        double price = data.optDouble("price", 0);

        return new FavoriteModifier(id, code, name, image, quantity, price);
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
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
}
