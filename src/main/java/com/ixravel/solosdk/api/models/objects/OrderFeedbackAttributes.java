/*
 * Holds the details a customer sent with order feedback, as Gson reads them: when it was created,
 * the sender's name, email and telephone, and the subject and body of the message. Every field
 * starts as "", so a missing key reads as an empty string rather than null. Nothing here checks
 * the format of any value.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of an {@link OrderFeedback}: what the customer sent with the ratings.
 */
public class OrderFeedbackAttributes implements Serializable {

    /**
     * Kept as the raw string from the JSON and not parsed into a date here.
     */
    @SerializedName("created-at")
    private String createdAt = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("email")
    private String email = "";

    @SerializedName("telephone")
    private String telephone = "";

    @SerializedName("subject")
    private String subject = "";

    @SerializedName("body")
    private String body = "";

    public OrderFeedbackAttributes() {
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
