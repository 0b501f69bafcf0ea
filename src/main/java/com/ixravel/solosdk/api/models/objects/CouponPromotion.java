package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A model class to define a CouponPromotion.
 */
public class CouponPromotion {

    //region Fields

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private CouponPromotionAttributes attributes;

    @Expose
    @SerializedName("type")
    private String type;

    //endregion

    //region Getters

    /**
     * Get this CouponPromotion's attributes.
     *
     * @return {@link CouponPromotionAttributes} - this CouponPromotion's attributes.
     */
    public CouponPromotionAttributes getAttributes() {
        return attributes;
    }

    /**
     * Get this CouponPromotion's ID.
     *
     * @return {@link String} - this CouponPromotion's ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Get this CouponPromotion's type.
     *
     * @return {@link String} - this CouponPromotion's type.
     */
    public String getType() {
        return type;
    }

    //endregion

    //region Setters

    /**
     * Set this CouponPromotion's attributes.
     */
    public void setAttributes(CouponPromotionAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Set this CouponPromotion's ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set this CouponPromotion's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    //endregion

    //region Constructors

    public CouponPromotion() {
        // A non-null attributes object is needed because toString dereferences it.
        type = "";
        id = "";
        attributes = new CouponPromotionAttributes();
    }

    public CouponPromotion(String type, String id, CouponPromotionAttributes attributes) {
        this.type = type;
        this.id = id;
        // Passing null attributes here makes toString throw.
        this.attributes = attributes;
    }

    //endregion

    //region Statics

    public static CouponPromotion parsePromotion(JSONObject jsonObject) {

        // Missing keys and explicit JSON nulls both become empty strings rather than null.
        String type = jsonObject.isNull("type") ? "" : jsonObject.optString("type");
        String id = jsonObject.isNull("id") ? "" : jsonObject.optString("id");

        CouponPromotionAttributes couponPromotionAttributes;

        // An absent or non-object attributes value yields empty attributes, so a parsed promotion
        // never holds null attributes.
        JSONObject attributesObject = jsonObject.optJSONObject("attributes");
        if (attributesObject == null) {
            couponPromotionAttributes = new CouponPromotionAttributes();
        } else {
            couponPromotionAttributes = CouponPromotionAttributes.parsePromotionAttributes(attributesObject);
        }

        return new CouponPromotion(type, id, couponPromotionAttributes);
    }

    //endregion

    //region Overrides

    @Override
    public String toString() {
        return "Promotion Details:" +
                "\nId - " + id +
                "\nType - " + type +
                "\n" + attributes.toString();
    }

    //endregion
}
