/*
 * Represents a saved favorite item. parseFavorites reads type, id and the nested attributes from
 * an org.json object. It derives the item and category ids from the item's self link under
 * relationships. The three @Expose fields map to JSON keys. firstItem is never filled by parsing
 * and is only attached through setFirstItem.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.StringUtils;

import org.json.JSONObject;

public class Favorite {

    @Expose @SerializedName("type") private String type = "";
    @Expose @SerializedName("id") private String id = "";
    @Expose @SerializedName("attributes") private FavoriteAttributes attributes;

    private MenuItem firstItem;
    private String itemId;
    private String categoryId;

    public Favorite(){
        // Starts with empty attributes so toString can call attributes.toString; itemId and
        // categoryId stay null with this constructor.
        attributes = new FavoriteAttributes();
    }

    public Favorite(String type, String id, FavoriteAttributes attributes, String itemId, String categoryId){
        this.type = type;
        this.id = id;
        this.attributes = attributes;
        this.itemId = itemId;
        this.categoryId = categoryId;
    }

    public static Favorite parseFavorites(JSONObject favItemObj) {
        String type;
        String id;
        FavoriteAttributes attributes;
        String itemId;
        String categoryId;

        // An absent or JSON-null type or id becomes an empty string.
        type = (favItemObj.isNull("type")) ? "" : favItemObj.optString("type");
        id = (favItemObj.isNull("id")) ? "" : favItemObj.optString("id");

        JSONObject attributesObj = favItemObj.optJSONObject("attributes");
        if (attributesObj != null) {
            attributes = FavoriteAttributes.parseFavoriteAttributes(attributesObj);
        } else {
            // A missing attributes object yields an empty FavoriteAttributes instead of null.
            attributes = new FavoriteAttributes();
        }

        // The item link ends in ".../<categoryId>/<segment>/<itemId>"
        JSONObject relationshipObj = favItemObj.optJSONObject("relationships");
        if( relationshipObj != null ){
            JSONObject itemObj = relationshipObj.optJSONObject("item");
            if (itemObj != null) {
                JSONObject linksObject = itemObj.optJSONObject("links");
                if( linksObject != null ){
                    String url = linksObject.optString("self");
                    if( StringUtils.isNotBlank(url) ){
                        // Example: "/categories/12/items/34" splits into ["", "categories", "12",
                        // "items", "34"], giving itemId "34" and categoryId "12". split drops
                        // trailing empty parts, so a trailing slash does not shift the positions.
                        String[] arr = url.split("/");
                        if( arr.length >= 3 ) {
                            itemId = arr[arr.length - 1];
                            categoryId = arr[arr.length - 3];
                        }else{
                            // A link with fewer than three parts, and every missing step of the
                            // relationships chain below, leaves both ids empty.
                            itemId = "";
                            categoryId = "";
                        }
                    }else{
                        itemId = "";
                        categoryId = "";
                    }
                }else{
                    itemId = "";
                    categoryId = "";
                }
            }else{
                itemId = "";
                categoryId = "";
            }
        }else{
            itemId = "";
            categoryId = "";
        }

        Favorite favorites = new Favorite(type, id, attributes, itemId, categoryId);

        return favorites;
    }


    /**
     * GETTER AND SETTER
     */
    public FavoriteAttributes getAttributes() {
        return attributes;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public MenuItem getFirstItem() {
        return firstItem;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(FavoriteAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFirstItem(MenuItem firstItem) {
        this.firstItem = firstItem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * GENERAL HELPERS
     */

    @Override
    public String toString() {
        // Requires attributes to be non-null. Both parsing paths set it, but setAttributes or the
        // full constructor can replace it.
        return "Favorite Details:" +
                "\nType - " + type +
                "\nID - " + id +
                "\n" + attributes.toString() +
                "\n\n";
    }
}
