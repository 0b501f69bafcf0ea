/*
 * Holds one address resource as a type, an id and a nested AddressAttributes. It is built either
 * by Gson through the annotated fields or by parseAddress from an org.json object. parseAddress
 * never leaves a field null; only a setter, the three-argument constructor or Gson input can set
 * one to null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Model class for Address object
 */

public class Address {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private AddressAttributes attributes;

    public Address() {
        this.type = "";
        this.id = "";
        this.attributes = new AddressAttributes();
    }

    /**
     * Requires a non-null object. A missing key or an explicit JSON null gives an empty type or
     * id. When "attributes" is absent or is not an object, optJSONObject returns null and the
     * result gets an all-empty AddressAttributes instead.
     */
    public static Address parseAddress(JSONObject addressObject) {

        String type = addressObject.isNull("type") ? "" : addressObject.optString("type");
        String id = addressObject.isNull("id") ? "" : addressObject.optString("id");
        JSONObject attr = addressObject.optJSONObject("attributes");

        AddressAttributes attributes = attr == null ? new AddressAttributes() : AddressAttributes.parseAddressAttributes(attr);

        return new Address(type, id, attributes);
    }

    public AddressAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(AddressAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Appends attributes.toString() as a block, so attributes must be non-null when this runs.
        return "Address Details:" + '\n' +
                "Address Type - " + this.type + '\n' +
                "Address ID - " + this.id + '\n' +
                this.attributes.toString() + '\n';
    }

    public Address(String type, String id, AddressAttributes attributes) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
    }
}
