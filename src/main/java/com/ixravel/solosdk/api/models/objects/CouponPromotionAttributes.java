/*
 * Holds the attribute block of a coupon promotion and builds it from an org.json JSONObject.
 * parsePromotionAttributes reads all fourteen keys, turning an absent or JSON-null key into "" for
 * text and 0 for numbers. It hands them to the fourteen-argument constructor, so unlike
 * CouponAttributes no setter step follows. Each field carries @SerializedName with the same
 * hyphenated key, plus @Expose. CouponPromotion.parsePromotion calls this parser when an
 * "attributes" object exists, otherwise uses the no-argument constructor, and embeds this toString
 * in its own.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A model class to define a CouponPromotion's attributes.
 */
public class CouponPromotionAttributes {

    //region Fields

    @Expose
    @SerializedName("created-at")
    private String createdAt;

    @Expose
    @SerializedName("updated-at")
    private String updatedAt;

    /**
     * This type is read from the attributes object itself and is separate from the type key of the
     * enclosing CouponPromotion.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("item-id")
    private String itemId;

    @Expose
    @SerializedName("item-code")
    private String itemCode;

    @Expose
    @SerializedName("item-name")
    private String itemName;

    /**
     * Quantity and price are whole numbers. A fractional JSON number is cut down by optInt, so
     * 9.99 is stored as 9.
     */
    @Expose
    @SerializedName("item-quantity")
    private int itemQuantity;

    @Expose
    @SerializedName("item-price")
    private int itemPrice;

    /**
     * discountType and discountCode are kept as free text; this class never checks or interprets
     * their values.
     */
    @Expose
    @SerializedName("discount-type")
    private String discountType;

    @Expose
    @SerializedName("discount-code")
    private String discountCode;

    /**
     * discountValue and discountMax are stored as given; nothing here caps discountValue at
     * discountMax.
     */
    @Expose
    @SerializedName("discount-value")
    private int discountValue;

    @Expose
    @SerializedName("discount-max")
    private int discountMax;

    /**
     * Both redemption limits become 0 when absent or null, so a stored 0 cannot be told apart from
     * a key that was not supplied.
     */
    @Expose
    @SerializedName("redemption-limit-global")
    private int redemptionLimitGlobal;

    @Expose
    @SerializedName("redemption-limit-customer")
    private int redemptionLimitCustomer;

    //endregion

    //region Getters

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public int getDiscountMax() {
        return discountMax;
    }

    public String getDiscountType() {
        return discountType;
    }

    public int getDiscountValue() {
        return discountValue;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public int getRedemptionLimitCustomer() {
        return redemptionLimitCustomer;
    }

    public int getRedemptionLimitGlobal() {
        return redemptionLimitGlobal;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    //endregion

    //region Setters


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountMax(int discountMax) {
        this.discountMax = discountMax;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setRedemptionLimitCustomer(int redemptionLimitCustomer) {
        this.redemptionLimitCustomer = redemptionLimitCustomer;
    }

    public void setRedemptionLimitGlobal(int redemptionLimitGlobal) {
        this.redemptionLimitGlobal = redemptionLimitGlobal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    //endregion

    //region Constructors

    public CouponPromotionAttributes() {
        // These defaults match what parsePromotionAttributes returns for an empty JSON object: ""
        // for every text field and 0 for every number.
        createdAt = "";
        updatedAt = "";
        type = "";
        itemId = "";
        itemCode = "";
        itemName = "";
        itemQuantity = 0;
        itemPrice = 0;
        discountType = "";
        discountCode = "";
        discountValue = 0;
        discountMax = 0;
        redemptionLimitGlobal = 0;
        redemptionLimitCustomer = 0;
    }

    /**
     * Takes all fourteen values in declaration order. Several neighbouring parameters share a
     * type, so swapping, for example, discountValue and discountMax, or the two redemption limits,
     * still compiles without any error.
     */
    public CouponPromotionAttributes(String createdAt,
                                     String updatedAt,
                                     String type,
                                     String itemId,
                                     String itemCode,
                                     String itemName,
                                     int itemQuantity,
                                     int itemPrice,
                                     String discountType,
                                     String discountCode,
                                     int discountValue,
                                     int discountMax,
                                     int redemptionLimitGlobal,
                                     int redemptionLimitCustomer) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.type = type;
        this.itemId = itemId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemQuantity = itemQuantity;
        this.itemPrice = itemPrice;
        this.discountType = discountType;
        this.discountCode = discountCode;
        this.discountValue = discountValue;
        this.discountMax = discountMax;
        this.redemptionLimitGlobal = redemptionLimitGlobal;
        this.redemptionLimitCustomer = redemptionLimitCustomer;
    }

    //endregion

    //region Statics

    public static CouponPromotionAttributes parsePromotionAttributes(JSONObject jsonObject) {

        // isNull covers both an absent key and JSON null, each giving "". Example:
        // {"type":"item","item-name":null} gives type "item", itemName "" and "" for every other
        // text field.
        String createdAt = jsonObject.isNull("created-at") ? "" : jsonObject.optString("created-at");
        String updatedAt = jsonObject.isNull("updated-at") ? "" : jsonObject.optString("updated-at");
        String type = jsonObject.isNull("type") ? "" : jsonObject.optString("type");
        String itemId = jsonObject.isNull("item-id") ? "" : jsonObject.optString("item-id");
        String itemCode = jsonObject.isNull("item-code") ? "" : jsonObject.optString("item-code");
        String itemName = jsonObject.isNull("item-name") ? "" : jsonObject.optString("item-name");
        // Numeric keys get the same guard, so an absent or null key becomes 0. A non-numeric value
        // still reaches optInt, which also returns 0. Example:
        // {"item-quantity":2,"item-price":"abc"} gives itemQuantity 2 and itemPrice 0.
        int itemQuantity = jsonObject.isNull("item-quantity") ? 0 : jsonObject.optInt("item-quantity");
        int itemPrice = jsonObject.isNull("item-price") ? 0 : jsonObject.optInt("item-price");
        String discountType = jsonObject.isNull("discount-type") ? "" : jsonObject.optString("discount-type");
        String discountCode = jsonObject.isNull("discount-code") ? "" : jsonObject.optString("discount-code");
        int discountValue = jsonObject.isNull("discount-value") ? 0 : jsonObject.optInt("discount-value");
        int discountMax = jsonObject.isNull("discount-max") ? 0 : jsonObject.optInt("discount-max");
        int redemptionLimitGlobal = jsonObject.isNull("redemption-limit-global") ? 0 : jsonObject.optInt("redemption-limit-global");
        int redemptionLimitCustomer = jsonObject.isNull("redemption-limit-customer") ? 0 : jsonObject.optInt("redemption-limit-customer");

        // All values go through the constructor in one call, so the returned object has every
        // field set by the parser and none left to a later setter.
        CouponPromotionAttributes couponPromotionAttributes = new CouponPromotionAttributes(
                createdAt,
                updatedAt,
                type,
                itemId,
                itemCode,
                itemName,
                itemQuantity,
                itemPrice,
                discountType,
                discountCode,
                discountValue,
                discountMax,
                redemptionLimitGlobal,
                redemptionLimitCustomer
        );

        return couponPromotionAttributes;
    }

    //endregion

    //region Overrides

    @Override
    public String toString() {
        // Lists all fourteen fields one per line, with numbers printed in decimal; an empty text
        // field leaves nothing after its dash.
        return "Created At - " + createdAt +
                "\nUpdated At - " + updatedAt +
                "\nType - " + type +
                "\nItem ID - " + itemId +
                "\nItem Code - " + itemCode +
                "\nItem Name - " + itemName +
                "\nItem Quantity - " + itemQuantity +
                "\nItem Price - " + itemPrice +
                "\nDiscount Type - " + discountType +
                "\nDiscount Code - " + discountCode +
                "\nDiscount Valude - " + discountValue +
                "\nDiscount Max - " + discountMax +
                "\nRedemption Limit Global - " + redemptionLimitGlobal +
                "\nRedemption Limit Customer - " + redemptionLimitCustomer;
    }

    //endregion
}
