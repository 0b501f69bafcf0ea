/*
 * Holds a favorite's item details, price, modifiers and ingredients. parseFavoriteAttributes reads
 * the scalar keys with optString and optDouble. It builds a FavoriteModifier for each object in
 * the "modifiers" array and a FavoriteIngredients for each object in "ingredients", then passes
 * everything to the full constructor. toString renders the scalar fields followed by each
 * modifier's own text.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteAttributes {

    @Expose @SerializedName("created-at") private String createdAt = "";
    @Expose @SerializedName("updated-at") private String updatedAt = "";
    @Expose @SerializedName("item-id") private String itemId = "";
    @Expose @SerializedName("name") private String name = "";
    @Expose @SerializedName("image-uri") private String imageUri = "";
    /**
     * price is a boxed Double, so it can be null after the no-argument constructor; toString
     * prints an empty string in that case.
     */
    @Expose @SerializedName("price") private Double price = null;
    /**
     * modifiers starts as an empty list but ingredientsList has no initializer. After the
     * no-argument constructor, getIngredientsList returns null while getModifiers returns an empty
     * list.
     */
    @Expose @SerializedName("modifiers") private List<FavoriteModifier> modifiers = new ArrayList<>();
    @Expose @SerializedName("ingredients") private List<FavoriteIngredients> ingredientsList;

    public FavoriteAttributes(){}

    public FavoriteAttributes(String createdAt, String updatedAt, String itemId, String name, String imageUri,
                              Double price, List<FavoriteModifier> modifiers, List<FavoriteIngredients> ingredientsList) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.itemId = itemId;
        this.name = name;
        this.imageUri = imageUri;
        this.price = price;
        this.modifiers = modifiers;
        this.ingredientsList = ingredientsList;
    }

    /**
     * USAGE HELPERS
     */
    public static FavoriteAttributes parseFavoriteAttributes(JSONObject attributesObj){

        String createdAt;
        String updatedAt;
        String itemId;
        String name;
        String imageUri;
        Double price;
        List<FavoriteModifier> modifierList = new ArrayList<>();
        List<FavoriteIngredients> ingredientsList = new ArrayList<>();

        // optString gives an empty string for absent keys, so these fields are never null after
        // parsing.
        createdAt = attributesObj.optString("created-at");
        updatedAt = attributesObj.optString("updated-at");
        itemId = attributesObj.optString("item-id");
        name = attributesObj.optString("name");
        imageUri = attributesObj.optString("image-uri");
        // The default of 0 means a missing or non-numeric price becomes 0.0, never null, unlike
        // the no-argument constructor.
        price = attributesObj.optDouble("price", 0);

        JSONArray modifiersArr = attributesObj.optJSONArray("modifiers");
        if( modifiersArr != null ){
            for(int a=0; a<modifiersArr.length(); a++){
                JSONObject modifierObj = modifiersArr.optJSONObject(a);
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array. The same holds for ingredients below.
                if( modifierObj != null){
                    FavoriteModifier modifier = FavoriteModifier.parseFavoriteModifier(modifierObj);
                    modifierList.add(modifier);
                }
            }
        }

        JSONArray ingredientArr = attributesObj.optJSONArray("ingredients");
        if( ingredientArr != null ){
            for (int a=0; a<ingredientArr.length(); a++){
                JSONObject ingredientObj = ingredientArr.optJSONObject(a);
                if( ingredientObj != null ){
                    FavoriteIngredients ingredient = FavoriteIngredients.parse(ingredientObj);
                    ingredientsList.add(ingredient);
                }
            }
        }

        // Both lists are always non-null here, even when the arrays are absent.
        FavoriteAttributes attributes = new FavoriteAttributes(createdAt, updatedAt, itemId, name, imageUri, price, modifierList, ingredientsList);

        return attributes;
    }

    /**
     * GETTER AND SETTER
     */

    public String getCreatedAt() {
        return createdAt;
    }

    public String getImageUri() {
        return imageUri;
    }

    public List<FavoriteIngredients> getIngredientsList() {
        return ingredientsList;
    }

    public String getItemId() {
        return itemId;
    }

    public List<FavoriteModifier> getModifiers() {
        return modifiers;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setIngredientsList(List<FavoriteIngredients> ingredientsList) {
        this.ingredientsList = ingredientsList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setModifiers(List<FavoriteModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * GENERAL HELPERS
     */
    @Override
    public String toString() {
        String out = "Attributes:" +
                "\nCreated At - " + createdAt +
                "\nUpdated At - " + updatedAt +
                "\nName - " + name +
                "\nImage URI - " + imageUri +
                "\nPrice - " + ( (price == null) ? "" : price ) + "\n";

        // Only modifiers are appended after the scalar lines; itemId and the ingredients are not
        // printed.
        for(int a=0; a<modifiers.size(); a++){
            out += modifiers.get(a).toString();
        }

        return out;
    }
}
