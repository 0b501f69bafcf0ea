/*
 * Holds one feedback resource whose id, type, attributes and relationships carry Gson serialized
 * names. It also keeps a set of rating ids derived from the relationships. The initializers give a
 * fresh object non-null attributes and relationships.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderFeedback implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("attributes")
    private OrderFeedbackAttributes attributes = new OrderFeedbackAttributes();

    @SerializedName("relationships")
    private OrderFeedbackRelationships relationships = new OrderFeedbackRelationships();

    private Set<String> ratingIds = new HashSet<>();

    public OrderFeedbackAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    /**
     * Adds the id of each Rating in relationships to the stored set on every call and returns that
     * same set. Being a Set, repeated calls add no duplicates, but this method removes nothing.
     */
    public Set<String> getRatingIds() {
        List<Rating> ratings = relationships.getRatings().getRatings();
        for (Rating r : ratings) {
            ratingIds.add(r.getId());
        }
        setRatingIds(ratingIds);

        return ratingIds;
    }

    public OrderFeedbackRelationships getRelationships() {
        return relationships;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(OrderFeedbackAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatingIds(Set<String> ratingIds) {
        this.ratingIds = ratingIds;
    }

    public void setRelationships(OrderFeedbackRelationships relationships) {
        this.relationships = relationships;
    }

    public void setType(String type) {
        this.type = type;
    }
}
