/*
 * Carries the fifteen text fields of an address's attributes, mapped to hyphenated JSON keys for
 * Gson and read by parseAddressAttributes for org.json input. The no-argument constructor and the
 * parser both start from, or fall back to, empty strings rather than null. Coordinates, telephone
 * and timestamps are all kept as plain text, with no parsing or validation.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Model class for address attributes of Address object
 */

public class AddressAttributes {

    @Expose
    @SerializedName("created-at")
    private String createdAt;

    @Expose
    @SerializedName("updated-at")
    private String updatedAt;

    /**
     * Status text is copied as received; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("postal-code")
    private String postalCode;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("line1")
    private String line1;

    @Expose
    @SerializedName("line2")
    private String line2;

    /**
     * Latitude is kept as text, and no range check is made. A numeric JSON value such as 25.2
     * arrives through optString as "25.2".
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    /**
     * The JSON key is "long" while the field is longt. parseAddressAttributes reads the same key
     * through its own literal, so a change to the key must be made in both places.
     */
    @Expose
    @SerializedName("long")
    private String longt;

    @Expose
    @SerializedName("telephone")
    private String telephone;

    @Expose
    @SerializedName("instructions")
    private String instructions;

    @Expose
    @SerializedName("photo-uri")
    private String photoUri;

    /**
     * Sets every field to an empty string, so a default instance, like the one Address uses when
     * the attributes object is missing, returns "" from every getter.
     */
    public AddressAttributes() {
        this.createdAt = "";
        this.updatedAt = "";
        this.status = "";
        this.label = "";
        this.country = "";
        this.postalCode = "";
        this.state = "";
        this.city = "";
        this.line1 = "";
        this.line2 = "";
        this.lat = "";
        this.longt = "";
        this.telephone = "";
        this.instructions = "";
        this.photoUri = "";
    }

    public static AddressAttributes parseAddressAttributes(JSONObject attributeObject) {

        String createdAt = attributeObject.isNull("created-at") ? "" : attributeObject.optString("created-at");
        String updatedAt = attributeObject.isNull("updated-at") ? "" : attributeObject.optString("updated-at");
        String status = attributeObject.isNull("status") ? "" : attributeObject.optString("status");
        String label = attributeObject.isNull("label") ? "" : attributeObject.optString("label");
        String country = attributeObject.isNull("country") ? "" : attributeObject.optString("country");
        String postalCode = attributeObject.isNull("postal-code") ? "" : attributeObject.optString("postal-code");
        String state = attributeObject.isNull("state") ? "" : attributeObject.optString("state");
        String city = attributeObject.isNull("city") ? "" : attributeObject.optString("city");
        String line1 = attributeObject.isNull("line1") ? "" : attributeObject.optString("line1");
        String line2 = attributeObject.isNull("line2") ? "" : attributeObject.optString("line2");
        String lat = attributeObject.isNull("lat") ? "" : attributeObject.optString("lat");
        String longt = attributeObject.isNull("long") ? "" : attributeObject.optString("long");
        String telephone = attributeObject.isNull("telephone") ? "" : attributeObject.optString("telephone");
        String instructions = attributeObject.isNull("instructions") ? "" : attributeObject.optString("instructions");
        String photoUri = attributeObject.isNull("photo-uri") ? "" : attributeObject.optString("photo-uri");

        // Arguments follow the constructor's positional order. All fifteen are Strings, so
        // swapping two still compiles but misplaces data.
        return new AddressAttributes(createdAt, updatedAt, status, label, country, postalCode, state, city,
                line1, line2, lat, longt, telephone, instructions, photoUri);

    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getInstructions () {
        return instructions;
    }

    public String getLabel() {
        return label;
    }

    public String getLat() {
        return lat;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    /**
     * Returns the value read from the JSON key "long".
     */
    public String getLongt() {
        return longt;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        // Prints one labelled line per field, in declaration order and each ending with a newline,
        // so Address.toString can append the result as a block.
        return "Address Attributes:" + '\n' +
                "Created At - " + this.createdAt + '\n' +
                "Updated At - " + this.updatedAt + '\n' +
                "Status - " + this.status + '\n' +
                "Label - " + this.label + '\n' +
                "Country - " + this.country + '\n' +
                "Postal Code - " + this.postalCode + '\n' +
                "State - " + this.state + '\n' +
                "City - " + this.city + '\n' +
                "Line 1 - " + this.line1 + '\n' +
                "Line 2 - " + this.line2 + '\n' +
                "Latitude - " + this.lat + '\n' +
                "Longitude - " + this.longt + '\n' +
                "Telephone - " + this.telephone + '\n' +
                "Instructions - " + this.instructions + '\n' +
                "Photo URI - " + this.photoUri + '\n';
    }

    /**
     * Assigns the values exactly as given, with no null-to-empty replacement, unlike the
     * no-argument constructor and the parser.
     */
    public AddressAttributes(String createdAt, String updatedAt, String status, String label, String country,
                             String postalCode, String state, String city, String line1, String line2,
                             String lat, String longt, String telephone, String instructions, String photoUri) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.label = label;
        this.country = country;
        this.postalCode = postalCode;
        this.state = state;
        this.city = city;
        this.line1 = line1;
        this.line2 = line2;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.photoUri = photoUri;
    }
}
