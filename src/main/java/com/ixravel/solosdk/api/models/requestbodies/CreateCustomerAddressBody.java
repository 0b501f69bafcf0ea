/*
 * Request body for a new customer address, holding a creation time, label, country, post code,
 * state, city, two address lines, coordinates, telephone, instructions and a photo URI. The
 * constructor sets every field at once, and Gson writes them under hyphenated or plain keys.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCustomerAddressBody {

    @SerializedName("created-at")
    @Expose
    private String createdAt;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("post-code")
    @Expose
    private String postCode;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("line2")
    @Expose
    private String line2;

    @SerializedName("line1")
    @Expose
    private String line1;

    @SerializedName("lat")
    @Expose
    private Double lat;

    /**
     * The field is named longt because long is a Java keyword; SerializedName restores the key
     * long.
     */
    @SerializedName("long")
    @Expose
    private Double longt;

    @SerializedName("telephone")
    @Expose
    private String telephone;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    @SerializedName("photo-uri")
    @Expose
    private String photoUri;

    /**
     * Arguments take line2 before line1 and lat before longt, so callers must pass them in exactly
     * that order.
     */
    public CreateCustomerAddressBody(String createdAt, String label, String country, String postCode, String state, String city, String line2, String line1, Double lat, Double longt, String telephone, String instructions, String photoUri) {
        this.createdAt = createdAt;
        this.label = label;
        this.country = country;
        this.postCode = postCode;
        this.state = state;
        this.city = city;
        this.line2 = line2;
        this.line1 = line1;
        this.lat = lat;
        this.longt = longt;
        this.telephone = telephone;
        this.instructions = instructions;
        this.photoUri = photoUri;
    }

}
