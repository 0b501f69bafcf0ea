package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A model class to define a Customer.
 */
public class Customer {

    //region Fields

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private CustomerAttributes attributes;

    @Expose
    @SerializedName("type")
    private String type;

    //endregion

    //region Getters

    /**
     * Get this Customer's attributes.
     *
     * @return {@link CustomerAttributes} - this Customer's attributes.
     */
    public CustomerAttributes getAttributes() {
        return attributes;
    }

    /**
     * Get this Customer's ID.
     *
     * @return {@link String} - this Customer's ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Get this Customer's type.
     *
     * @return {@link String} - this Customer's type.
     */
    public String getType() {
        return type;
    }

    //endregion

    //region Setters

    /**
     * Set this Customer's attributes.
     */
    public void setAttributes(CustomerAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Set this Customer's ID.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Set this Customer's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    //endregion

    //region Constructors

    public Customer() {
        // A non-null attributes object keeps toString, which dereferences it, from throwing.
        type = "";
        id = "";
        attributes = new CustomerAttributes();
    }

    public Customer(String type, String id, CustomerAttributes attributes) {
        this.type = type;
        this.id = id;
        // attributes must not be null, or toString throws.
        this.attributes = attributes;
    }

    //endregion

    //region Statics

    public static Customer parseCustomer(JSONObject jsonObject) {

        // A missing key and an explicit JSON null both map to an empty string, and a number is
        // read as its text.
        String type = jsonObject.isNull("type") ? "" : jsonObject.optString("type");
        String id = jsonObject.isNull("id") ? "" : jsonObject.optString("id");

        CustomerAttributes customerAttributes;

        // A missing or non-object attributes value falls back to empty attributes, so parsed
        // customers never hold null attributes.
        JSONObject attributesObject = jsonObject.optJSONObject("attributes");
        if (attributesObject == null) {
            customerAttributes = new CustomerAttributes();
        } else {
            customerAttributes = CustomerAttributes.parseCustomerAttributes(attributesObject);
        }

        return new Customer(type, id, customerAttributes);
    }

    //endregion

    //region Overrides

    @Override
    public String toString() {
        return "Customer Details:" +
                "\nId - " + id +
                "\nType - " + type +
                "\n" + attributes.toString();
    }

    //endregion
}
