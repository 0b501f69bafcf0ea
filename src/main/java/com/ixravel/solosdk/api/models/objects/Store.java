/*
 * Holds a store that can be filled in two ways: by Gson through the annotated fields, or by
 * parseStore from an org.json object. parseStore gathers only the ids of the store's facilities.
 * The facilities list starts empty, and setFacilities is its only setter. toString joins the type,
 * the id and the text of the attributes.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model class for a store (JSON:API object of type "location"). The facilities a store names under
 * "relationships" -> "facilities" come as {@link Facility} objects in "included"; the presenters attach them.
 */
public class Store {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private StoreAttributes attributes;

    /**
     * Facility ids taken from relationships -> facilities -> data. As a set, it holds each id
     * once.
     */
    private Set<String> facilitiesIds;

    /**
     * Empty after either constructor; only setFacilities changes it.
     */
    private LinkedList<Facility> facilities;

    public Store() {
        this.type = "";
        this.id = "";
        this.attributes = new StoreAttributes();
        this.facilitiesIds = new HashSet<>();
        this.facilities = new LinkedList<>();
    }

    /**
     * Keeps the given attributes and set as they are, without copying them. The facilities start
     * empty.
     */
    public Store(String type, String id, StoreAttributes attributes, Set<String> facilitiesIds) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
        this.facilitiesIds = facilitiesIds;
        this.facilities = new LinkedList<>();
    }

    /**
     * storeObject must be non-null. Missing or null type and id become "", and missing or
     * non-object attributes give an empty StoreAttributes. For example, facilities data
     * [{"id":"7"}, {"id":"7"}, {"type":"facility"}] gives {"7"}: the repeat collapses and the
     * entry without an id is skipped.
     */
    public static Store parseStore(JSONObject storeObject) {

        String type = storeObject.isNull("type") ? "" : storeObject.optString("type");
        String id = storeObject.isNull("id") ? "" : storeObject.optString("id");
        JSONObject attr = storeObject.optJSONObject("attributes");

        StoreAttributes attributes = attr == null ? new StoreAttributes() : StoreAttributes.parseStoreAttributes(attr);

        Set<String> facilitiesIds = new HashSet<>();
        JSONObject relationships = storeObject.optJSONObject("relationships");
        if (relationships != null) {
            JSONObject facilities = relationships.optJSONObject("facilities");
            if (facilities != null) {
                JSONArray data = facilities.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        // optJSONObject gives null for an entry that is not an object, and the
                        // next check skips it.
                        JSONObject facility = data.optJSONObject(i);
                        if (facility != null && !facility.isNull("id")) {
                            facilitiesIds.add(facility.optString("id"));
                        }
                    }
                }
            }
        }

        return new Store(type, id, attributes, facilitiesIds);
    }

    public StoreAttributes getAttributes() {
        return attributes;
    }

    public LinkedList<Facility> getFacilities() {
        return facilities;
    }

    public Set<String> getFacilitiesIds() {
        return facilitiesIds;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(StoreAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFacilities(LinkedList<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFacilitiesIds(Set<String> facilitiesIds) {
        this.facilitiesIds = facilitiesIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Calls attributes.toString(), so attributes must be non-null here; setAttributes(null)
        // would make this throw.
        return "Store Details:" + '\n' +
                "Store Type - " + this.type + '\n' +
                "Store ID - " + this.id + '\n' +
                this.attributes.toString() + '\n';
    }
}
