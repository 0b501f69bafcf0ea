package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of a {@link Rating}: the topic's name and code, the topic a given rating is about, and the rating (0 = not rated).
 */
public class RatingAttributes implements Serializable {

    @SerializedName("name")
    private String name = "";

    @SerializedName("code")
    private String code = "";

    @SerializedName("topic")
    private String topic = "";

    @SerializedName("rating")
    private int rating = 0;

    public RatingAttributes() {
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getRating() {
        return rating;
    }

    public String getTopic() {
        return topic;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
