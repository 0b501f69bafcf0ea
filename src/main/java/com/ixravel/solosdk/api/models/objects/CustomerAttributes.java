/*
 * Holds a customer's profile fields and last-order details, filled either through the
 * @SerializedName keys or by parseCustomerAttributes from an org.json object. The parser reads
 * each hyphenated key and turns missing or JSON-null values into empty strings. It passes thirteen
 * values to the full constructor and then sets provider separately, because that constructor has
 * no provider parameter. Getters and setters cover every field, while toString prints only the
 * first nine text fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CustomerAttributes {

    /**
     * These defaults apply only while a field is never assigned; the full constructor and the
     * setters overwrite them with whatever they receive, including null.
     */
    @Expose @SerializedName("created-at") private String createdAt = "";
    @Expose @SerializedName("updated-at") private String updatedAt = "";
    @Expose @SerializedName("code") private String code = "";
    @Expose @SerializedName("first-name") private String firstName = "";
    @Expose @SerializedName("last-name") private String lastName = "";
    @Expose @SerializedName("email") private String email = "";
    @Expose @SerializedName("mobile") private String mobile = "";
    @Expose @SerializedName("status") private String status = "";
    @Expose @SerializedName("account-type") private String accountType = "";
    /**
     * provider is the only numeric field and defaults to 0. The full constructor leaves it at 0,
     * so callers must set it afterwards.
     */
    @Expose @SerializedName("provider") private int provider = 0;
    /**
     * Unlike the fields above, the four last-order fields have no initializer and are null after
     * the no-argument constructor. parseCustomerAttributes always gives them at least an empty
     * string.
     */
    @Expose @SerializedName("last-order-id") private String lastOrderId;
    @Expose @SerializedName("last-order-type") private String lastOrderType;
    @Expose @SerializedName("last-order-location-name") private String lastOrderLocationName;
    @Expose @SerializedName("last-order-location-id") private String lastOrderLocationId;

    public CustomerAttributes(){}

    /**
     * Parameter order differs from field order at the end: lastOrderLocationId comes before
     * lastOrderLocationName, so positional callers must follow this list and not the field
     * declarations.
     */
    public CustomerAttributes(String createdAt, String updatedAt, String code, String firstName, String lastName,
                              String email, String mobile, String status, String accountType, String lastOrderId,
                              String lastOrderType, String lastOrderLocationId, String lastOrderLocationName) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.accountType = accountType;
        this.lastOrderId = lastOrderId;
        this.lastOrderType = lastOrderType;
        this.lastOrderLocationName = lastOrderLocationName;
        this.lastOrderLocationId = lastOrderLocationId;
    }

    /**
     * USAGE Helpers
     */
    public static CustomerAttributes parseCustomerAttributes(JSONObject attributesJson) {
        String createdAt = "";
        String updatedAt = "";
        String code = "";
        String first_name = "";
        String last_name = "";
        String email = "";
        String mobile = "";
        String status = "";
        String account_type = "";
        int provider = 0;
        String lastOrderId = "";
        String lastOrderType = "";
        String lastOrderLocationId = "";
        String lastOrderLocationName = "";

        // attributesJson must be non-null. isNull is true both for an absent key and for an
        // explicit JSON null, and either case becomes an empty string. Any other value is turned
        // into text by optString, so a numeric code 42 yields "42".
        createdAt = (attributesJson.isNull("created-at")) ? "" : attributesJson.optString("created-at");
        updatedAt = (attributesJson.isNull("updated-at")) ? "" : attributesJson.optString("updated-at");
        code = (attributesJson.isNull("code")) ? "" : attributesJson.optString("code");
        first_name = (attributesJson.isNull("first-name")) ? "" : attributesJson.optString("first-name");
        last_name = (attributesJson.isNull("last-name")) ? "" : attributesJson.optString("last-name");
        email = (attributesJson.isNull("email")) ? "" : attributesJson.optString("email");
        mobile = (attributesJson.isNull("mobile")) ? "" : attributesJson.optString("mobile");
        status = (attributesJson.isNull("status")) ? "" : attributesJson.optString("status");
        account_type = (attributesJson.isNull("account-type")) ? "" : attributesJson.optString("account-type");
        // provider stays 0 when the key is absent or null. Otherwise optInt coerces the value,
        // giving 0 for text that is not a number and truncating 2.9 to 2.
        if (!attributesJson.isNull("provider")) provider = attributesJson.optInt("provider");
        lastOrderId = (attributesJson.isNull("last-order-id")) ? "" : attributesJson.optString("last-order-id");
        lastOrderType = (attributesJson.isNull("last-order-type")) ? "" : attributesJson.optString("last-order-type");
        lastOrderLocationId = (attributesJson.isNull("last-order-location-id")) ? "" : attributesJson.optString("last-order-location-id");
        lastOrderLocationName = (attributesJson.isNull("last-order-location-name")) ? "" : attributesJson.optString("last-order-location-name");

        CustomerAttributes customerAttributes = new CustomerAttributes(createdAt,
                updatedAt,
                code,
                first_name,
                last_name,
                email,
                mobile,
                status,
                account_type,
                lastOrderId,
                lastOrderType,
                lastOrderLocationId,
                lastOrderLocationName);
        // Needed because the constructor has no provider argument; without this call every parsed
        // object would report provider 0.
        customerAttributes.setProvider(provider);

        return customerAttributes;
    }

    /**
     * GETTER AND SETTER
     */
    public String getAccountType() {
        return accountType;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastOrderId() {
        return lastOrderId;
    }

    public String getLastOrderLocationId() {
        return lastOrderLocationId;
    }

    public String getLastOrderLocationName() {
        return lastOrderLocationName;
    }

    public String getLastOrderType() {
        return lastOrderType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvider() {
        return provider;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastOrderId(String lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    public void setLastOrderLocationId(String lastOrderLocationId) {
        this.lastOrderLocationId = lastOrderLocationId;
    }

    public void setLastOrderLocationName(String lastOrderLocationName) {
        this.lastOrderLocationName = lastOrderLocationName;
    }

    public void setLastOrderType(String lastOrderType) {
        this.lastOrderType = lastOrderType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * GENERAL HELPERS
     */
    @Override
    public String toString() {
        // Each value goes on its own labelled line. Provider and the four last-order fields are
        // left out.
        return "Created At - " + createdAt +
                "\nUpdated At - " + updatedAt +
                "\nCode - " + code +
                "\nFirst Name - " + firstName +
                "\nLast Name - " + lastName +
                "\nEmail - " + email +
                "\nMobile - " + mobile +
                "\nStatus - " + status +
                "\nAccount Type - " + accountType;
    }

}
