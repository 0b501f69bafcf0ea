package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

/**
 * This class is a pojo class for the feedback a customer gives on an order: a message and the ratings of its topics
 */
public class OrderFeedbackBody {

    //region - members
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * The per-topic scores. The given list is stored as it is, not copied, and there are no
     * setters.
     */
    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings;
    //endregion

    //region - constructor
    public OrderFeedbackBody(String name, String email, String telephone, String subject, String body, List<Rating> ratings) {
        // Five of the six arguments are strings. Swapping two of them still compiles, so callers
        // must keep this order.
        this.name = name;
        this.email = email;
        this.telephone = telephone;
        this.subject = subject;
        this.body = body;
        this.ratings = ratings;
    }
    //endregion

    //region - methods
    public String getBody() {
        return body;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public String getSubject() {
        return subject;
    }

    public String getTelephone() {
        return telephone;
    }
    //endregion
}
