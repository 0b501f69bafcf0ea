/*
 * Models one modifier option with its price, quantity, attributes, owning group and relationships,
 * as filled by Gson or built by ModifierItemCdn.convert. ModifierGroupCdn collects the ids of
 * these items and sorts lists of them by attributes display order. getLocationIds derives a set of
 * store ids from this item's relationships.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.Locations;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class ModifierItem implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("quantity")
    private int quantity = 0;

    @SerializedName("price")
    private double price = 0;

    /**
     * defaultCount has no counterpart in ModifierItemCdn, so items built by that convert keep 0
     * here.
     */
    @SerializedName("default-count")
    private int defaultCount = 0;

    @SerializedName("attributes")
    private ModifierItemAttributes attributes = new ModifierItemAttributes();

    @SerializedName("modifier-group")
    private ModifierGroup modifierGroup = new ModifierGroup();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    private Set<String> locationIds = new HashSet<>();

    public ModifierItem() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public ModifierItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(ModifierItemAttributes attributes) {
        this.attributes = attributes;
    }

    public ModifierGroup getModifierGroup() {
        return modifierGroup;
    }

    public void setModifierGroup(ModifierGroup modifierGroup) {
        this.modifierGroup = modifierGroup;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    /**
     * Adds the id of each store in relationships.getLocations().getStores() to the held set and
     * returns that same set, so ids from earlier calls or earlier relationships stay in it. The
     * call to setLocationIds assigns the field to itself and changes nothing. A null
     * relationships, locations or store list throws NullPointerException.
     */
    public Set<String> getLocationIds() {
        Locations locations = relationships.getLocations();
        for (Store store : locations.getStores()) {
            locationIds.add(store.getId());
        }
        setLocationIds(locationIds);
        return locationIds;
    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

}
