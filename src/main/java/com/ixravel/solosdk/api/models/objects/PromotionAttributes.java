/*
 * Holds a promotion's attributes as Gson reads them, with fields for both kinds: the item fields
 * and the discount fields. Which fields matter depends on type, but nothing here checks that they
 * agree. Most strings default to "", while itemId and the cart rules default to null, so callers
 * must check those for null. discountMax is a boxed Double, and getMaximumDiscountValue turns a
 * null into -1.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.PromotionCartRules;

/**
 * The attributes of a {@link Promotion}. Its type is "discount" (a "fixed" amount or a "percentage" of the
 * cart, at most "discount-max" unless that is -1) or "item" (the item "item-id" at "item-price", "item-quantity" times);
 * "cart-rules" say for which order type and cart total it holds.
 */
public class PromotionAttributes {

    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("updated-at")
    private String updatedAt = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("type")
    private String type = "";

    /**
     * Defaults to null rather than "", so an absent "item-id" can be told apart from an empty one.
     */
    @SerializedName("item-id")
    private String itemId = null;

    @SerializedName("item-name")
    private String itemName = "";

    /**
     * Stays 0 when the JSON has no "item-quantity".
     */
    @SerializedName("item-quantity")
    private int itemQuantity = 0;

    @SerializedName("item-price")
    private double itemPrice = 0;

    @SerializedName("discount-type")
    private String discountType = "";

    @SerializedName("discount-value")
    private double discountValue = 0;

    /**
     * Boxed so that it can hold a null. Without the key it starts at -1, the value for no maximum.
     */
    @SerializedName("discount-max")
    private Double discountMax = -1d;

    /**
     * Null unless the JSON gives "cart-rules", so callers must check for null before reading the
     * rules.
     */
    @SerializedName("cart-rules")
    private PromotionCartRules promotionCartRules = null;

    public PromotionAttributes() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * May return null; getMaximumDiscountValue gives a primitive with null already mapped to -1.
     */
    public Double getDiscountMax() {
        return discountMax;
    }

    public String getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    // the maximum discount, -1 when there is none
    public double getMaximumDiscountValue() {
        // Maps a null to -1 and otherwise unboxes the value. For example, null gives -1 and 25.0
        // gives 25.0.
        return discountMax == null ? -1 : discountMax;
    }

    public String getName() {
        return name;
    }

    public PromotionCartRules getPromotionCartRules() {
        return promotionCartRules;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Accepts null, which getMaximumDiscountValue then reports as -1.
     */
    public void setDiscountMax(Double discountMax) {
        this.discountMax = discountMax;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionCartRules(PromotionCartRules promotionCartRules) {
        this.promotionCartRules = promotionCartRules;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
