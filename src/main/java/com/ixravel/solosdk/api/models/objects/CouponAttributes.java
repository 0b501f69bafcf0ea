/*
 * Holds the attribute block of a coupon and builds it from an org.json JSONObject.
 * parseCouponAttributes reads nine text keys and passes them to the nine-argument constructor. It
 * then fills the three counters and three flags through setters, so the returned object has all
 * fifteen fields set. The @SerializedName names are the same hyphenated keys the parser reads, so
 * a Gson mapping and the manual parser agree on the wire format. Coupon.parseCoupon calls this
 * parser when its "attributes" object exists and uses the no-argument constructor otherwise, and
 * Coupon.toString embeds this class's toString.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A model class to define a Coupon's attributes.
 */
public class CouponAttributes {

    //region Fields

    @SerializedName("created-at")
    private String createdAt;

    /**
     * The timestamps, together with validFrom and validUntil below, are kept as the raw strings
     * received; nothing in this class parses or compares them.
     */
    @SerializedName("updated-at")
    private String updatedAt;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    @SerializedName("valid-from")
    private String validFrom;

    @SerializedName("valid-until")
    private String validUntil;

    @SerializedName("customer-id")
    private String customerId;

    @SerializedName("customer-name")
    private String customerName;

    @SerializedName("order-id")
    private String orderId;

    /**
     * The counters and value are read with optInt, so an absent, null or non-numeric key leaves
     * them at 0.
     */
    @SerializedName("use-count")
    private int useCount;

    @SerializedName("use-max")
    private int useMax;

    /**
     * The two flags come from optBoolean, so an absent or null key gives false.
     */
    @SerializedName("is-expired")
    private boolean isExpired;

    @SerializedName("is-valid")
    private boolean isValid;

    /**
     * value is a whole number stored as given; isPercentage is a separate flag read beside it, and
     * nothing in this class combines the two.
     */
    @SerializedName("value")
    private int value;

    @SerializedName("is-percentage")
    private boolean isPercentage;

    //endregion

    //region Getters


    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getUseMax() {
        return useMax;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the is-expired flag exactly as parsed; it is never derived from validUntil here.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public boolean isValid() {
        return isValid;
    }

    //endregion

    //region Setters


    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPercentage(boolean percentage) {
        isPercentage = percentage;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUseMax(int useMax) {
        this.useMax = useMax;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    public void setValue(int value) {
        this.value = value;
    }

    //endregion

    //region Constructors

    public CouponAttributes() {
        // Starts every string at "" and every number and flag at 0 or false. A Coupon built
        // without an attributes object therefore returns empty strings rather than null from these
        // getters.
        createdAt = "";
        updatedAt = "";
        code = "";
        description = "";
        validFrom = "";
        validUntil = "";
        customerId = "";
        customerName = "";
        orderId = "";
        useCount = 0;
        useMax = 0;
        isExpired = false;
        isValid = false;
        value = 0;
        isPercentage = false;
    }


    /**
     * Sets only the nine string fields. useCount, useMax, value and the three flags keep Java's
     * defaults of 0 and false until their setters run, which parseCouponAttributes does right
     * after construction. A null argument is stored as null.
     */
    public CouponAttributes(String createdAt,
                            String updatedAt,
                            String code,
                            String description,
                            String validFrom,
                            String validUntil,
                            String customerId,
                            String customerName,
                            String orderId) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.description = description;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.customerId = customerId;
        this.customerName = customerName;
        this.orderId = orderId;
    }

    //endregion

    //region Statics

    public static CouponAttributes parseCouponAttributes(JSONObject jsonObject) {

        // isNull is true both for an absent key and for JSON null, and either case becomes "".
        // Example: {"code":"SAVE","customer-id":null} gives code "SAVE", customerId "" and
        // description "". A non-string value such as 42 becomes "42" through optString.
        String createdAt = jsonObject.isNull("created-at") ? "" : jsonObject.optString("created-at");
        String updatedAt = jsonObject.isNull("updated-at") ? "" : jsonObject.optString("updated-at");
        String code = jsonObject.isNull("code") ? "" : jsonObject.optString("code");
        String description = jsonObject.isNull("description") ? "" : jsonObject.optString("description");
        String validFrom = jsonObject.isNull("valid-from") ? "" : jsonObject.optString("valid-from");
        String validUntil = jsonObject.isNull("valid-until") ? "" : jsonObject.optString("valid-until");
        String customerId = jsonObject.isNull("customer-id") ? "" : jsonObject.optString("customer-id");
        String customerName = jsonObject.isNull("customer-name") ? "" : jsonObject.optString("customer-name");
        String orderId = jsonObject.isNull("order-id") ? "" : jsonObject.optString("order-id");

        CouponAttributes couponAttributes = new CouponAttributes(
                createdAt,
                updatedAt,
                code,
                description,
                validFrom,
                validUntil,
                customerId,
                customerName,
                orderId
        );

        // These six are set after construction because the constructor has no parameters for them.
        // optInt and optBoolean already return 0 and false for absent keys, so no isNull guard is
        // used. Example: {"use-count":3} with no "use-max" gives useCount 3 and useMax 0.
        couponAttributes.setUseCount(jsonObject.optInt("use-count"));
        couponAttributes.setUseMax(jsonObject.optInt("use-max"));
        couponAttributes.setExpired(jsonObject.optBoolean("is-expired"));
        couponAttributes.setValid(jsonObject.optBoolean("is-valid"));
        couponAttributes.setValue(jsonObject.optInt("value"));
        couponAttributes.setPercentage(jsonObject.optBoolean("is-percentage"));

        return couponAttributes;
    }

    //endregion

    //region Overrides

    @Override
    public String toString() {
        // Prints only the nine string fields, one per line; the counters, value and flags do not
        // appear in this text.
        return "Created At - " + createdAt +
                "\nUpdated At - " + updatedAt +
                "\nCode - " + code +
                "\nDescription - " + description +
                "\nValid From - " + validFrom +
                "\nValid Until - " + validUntil +
                "\nCustomer ID - " + customerId +
                "\nCustomer Name - " + customerName +
                "\nOrder ID - " + orderId;
    }

    //endregion
}
