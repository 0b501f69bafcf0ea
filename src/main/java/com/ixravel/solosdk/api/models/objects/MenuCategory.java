/*
 * Holds a menu category that Gson can fill from two JSON shapes: fields at the top level with a
 * Translated name, or a nested MenuCategoryAttributes and Relationships. The constructor gives
 * every field a non-null empty or default value, so keys absent from the JSON leave usable values.
 * locationIds is gathered by getLocationIds from the stores under the locations relationship, and
 * menuItems is filled only through setMenuItems. getName picks one language, and
 * getExcludedLocations returns a fresh set.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * A category of the menu. The menu file gives its fields at the top level (name in every language),
 * the API ("menus/{menuId}/categories") under "attributes" and "relationships"; the items are set by the presenters.
 */
public class MenuCategory implements Serializable {

    @SerializedName("id") private String id;
    @SerializedName("code") private String code;
    @SerializedName("display-order") private int displayOrder;
    @SerializedName("name") private Translated name;
    @SerializedName("image-uri") private String image;
    @SerializedName("enabled") private int enabled;
    @SerializedName("excluded-locations") private ArrayList<String> excludedLocations;
    @SerializedName("attributes") private MenuCategoryAttributes attributes;
    @SerializedName("relationships") private Relationships relationships;
    @SerializedName("links") private HashMap<String, String> links;

    @Expose @SerializedName("type") private String type;

    // local state, not mapped to JSON
    private Set<String> locationIds;
    /**
     * Starts empty and is changed only through setMenuItems. The getter returns this same list.
     */
    private LinkedList<MenuItem> menuItems;

    public MenuCategory() {
        id = "";
        code = "";
        displayOrder = 0;
        name = new Translated();
        image = "";
        // A new category counts as enabled (1) until the JSON or setEnabled says otherwise.
        enabled = 1;
        excludedLocations = new ArrayList<>();
        attributes = new MenuCategoryAttributes();
        relationships = new Relationships();
        links = new HashMap<>();
        type = "";
        locationIds = new HashSet<>();
        menuItems = new LinkedList<>();
    }

    public MenuCategoryAttributes getAttributes() {
        return attributes;
    }

    public String getCode() {
        return code;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Builds a new HashSet on every call, so duplicates collapse and edits to the result do not
     * reach the stored list. For example, ["a", "b", "a"] gives {"a", "b"}. A null list gives an
     * empty set.
     */
    public Set<String> getExcludedLocations() {
        if (excludedLocations != null) {
            return new HashSet<>(excludedLocations);
        } else {
            return new HashSet<String>();
        }
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    /**
     * Adds the id of every store under relationships -> locations into the stored set and returns
     * that same set. The set keeps its earlier contents, so ids pile up across calls and ids that
     * have left the relationships stay in it. Repeated ids are held once. Both relationships and
     * its locations must be non-null.
     */
    public Set<String> getLocationIds() {
        for (Store store : relationships.getLocations().getStores()) {
            locationIds.add(store.getId());
        }
        setLocationIds(locationIds);
        return locationIds;
    }

    public LinkedList<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Uses the same choice as IngredientAttributesCdn.getName: "en-us" gives English and "fr"
     * gives French, ignoring case. Any other locale gives Arabic, and a null locale throws.
     */
    public String getName(String locale) {
        if (locale.equalsIgnoreCase("en-us")) {
            return name.getEnglish();
        } else if (locale.equalsIgnoreCase("fr")) {
            return name.getFrench();
        } else {
            return name.getArabic();
        }
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(MenuCategoryAttributes attributes) {
        this.attributes = attributes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExcludedLocations(ArrayList<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    /**
     * Replaces the whole set; later getLocationIds calls add store ids into this new set.
     */
    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

    public void setMenuItems(LinkedList<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public void setType(String type) {
        this.type = type;
    }
}
