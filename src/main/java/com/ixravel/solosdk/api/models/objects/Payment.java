/*
 * Gson model of a payment resource: its id, its attributes and a map of named links.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Payment {

    @SerializedName("id")
    private String id;

    @SerializedName("attributes")
    private PaymentAttributes attributes;

    @SerializedName("links")
    private HashMap<String, String> links;

    /**
     * Gson calls this no-arg constructor before filling fields, so keys missing from the JSON keep
     * these empty, non-null defaults instead of null.
     */
    public Payment() {
        this.id = "";
        this.attributes = new PaymentAttributes();
        this.links = new HashMap<>();
    }

    public PaymentAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public void setAttributes(PaymentAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }
}
