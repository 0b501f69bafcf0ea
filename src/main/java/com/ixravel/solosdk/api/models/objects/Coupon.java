package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A model class to define a coupon.
 */
public class Coupon {

    //region Fields

    @SerializedName("id")
    private String id;

    @SerializedName("attributes")
    private CouponAttributes attributes;

    @SerializedName("type")
    private String type;

    //endregion

    //region Getters

    /**
     * Get this coupon's attributes.
     *
     * @return {@link CouponAttributes} - this coupon's attributes.
     */
    public CouponAttributes getAttributes() {
        return attributes;
    }

    /**
     * Get this coupon's ID.
     *
     * @return {@link String} - this coupon's ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Get this coupon's type.
     *
     * @return {@link String} - this coupon's type.
     */
    public String getType() {
        return type;
    }

    //endregion

    //region Setters

    /**
     * Set this coupon's attributes.
     *
     * @param attributes {@link CouponAttributes} -  this coupon's attributes.
     */
    public void setAttributes(CouponAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Set this coupon's ID.
     *
     * @param id {@link String} -  this coupon's ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set this coupon's type.
     *
     * @param type {@link String} -  this coupon's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    //endregion

    //region Constructors

    public Coupon() {
        // Empty strings and a non-null attributes object let getters and toString work on a coupon
        // built without JSON.
        type = "";
        id = "";
        attributes = new CouponAttributes();
    }

    public Coupon(String type, String id, CouponAttributes attributes) {
        this.type = type;
        this.id = id;
        // attributes must not be null, because toString dereferences it.
        this.attributes = attributes;
    }

    //endregion

    //region Statics

    public static Coupon parseCoupon(JSONObject jsonObject) {


        // The isNull check turns both a missing key and an explicit JSON null into an empty
        // string. Any other value is read as its text, so a numeric id of 42 becomes "42".
        String type = jsonObject.isNull("type") ? "" : jsonObject.optString("type");
        String id = jsonObject.isNull("id") ? "" : jsonObject.optString("id");

        CouponAttributes couponAttributes;

        // optJSONObject returns null for a missing key or a non-object value. Either way an empty
        // attributes object is used, so a parsed coupon never holds null attributes.
        JSONObject attributesObject = jsonObject.optJSONObject("attributes");
        if (attributesObject == null) {
            couponAttributes = new CouponAttributes();
        } else {
            couponAttributes = CouponAttributes.parseCouponAttributes(attributesObject);
        }

        return new Coupon(type, id, couponAttributes);
    }

    //endregion

    //region Overrides

    @Override
    public String toString() {
        return "Coupon Details:" +
                "\nId - " + id +
                "\nType - " + type +
                "\n" + attributes.toString();
    }

    //endregion
}
