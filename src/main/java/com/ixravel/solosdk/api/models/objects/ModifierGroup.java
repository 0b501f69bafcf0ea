/*
 * Models a modifier group from JSON: its id, code, min and max, lists of default and excluded
 * modifier ids, embedded modifiers, a group type, and nested attributes and relationships. The id
 * getters over relationships add into persistent sets, getModifierItems sorts its stored list by
 * display order in place, and the default and exclude getters hand out set copies of their lists.
 * MenuItem holds several instances of it as sizes, drinks, fries and burger modifiers.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class ModifierGroup implements Serializable {

    @SerializedName("id") private String id;
    @SerializedName("code") private String code;
    @SerializedName("min") private int min;
    @SerializedName("max") private int max;
    @SerializedName("exclude-modifiers") private ArrayList<String> excludeModifiers;
    @SerializedName("default-modifiers") private ArrayList<String> defaultModifiers;
    @SerializedName("modifiers") private ArrayList<ModifierItem> modifiers;
    @SerializedName("modifier-group-type") private ModifierGroupType type;
    @SerializedName("attributes") private ModifierGroupAttributes attributes;
    @SerializedName("relationships") private Relationships relationships;

    private Set<String> modifierItemsIds;
    private LinkedList<ModifierItem> modifierItems;
    private Set<String> locationIds;

    /**
     * A fresh group has type OPTIONS, min and max of 0, and empty lists and sets, so keys missing
     * from the JSON keep these values.
     */
    public ModifierGroup(){
        id = "";
        code = "";
        min = 0;
        max = 0;
        excludeModifiers = new ArrayList<>();
        defaultModifiers = new ArrayList<>();
        modifiers = new ArrayList<>();
        type = ModifierGroupType.OPTIONS;
        attributes = new ModifierGroupAttributes();
        relationships = new Relationships();

        modifierItemsIds = new HashSet<>();
        modifierItems = new LinkedList<>();
        locationIds = new HashSet<>();
    }

    public ModifierGroupAttributes getAttributes() {
        return attributes;
    }

    public String getCode() {
        return code;
    }

    public Set<String> getDefaultModifiers() {
        // Returns a copy, so duplicate ids collapse and edits to the result leave the stored list
        // unchanged; a JSON null yields an empty set, and getExcludeModifiers below follows the
        // same rule.
        if(defaultModifiers != null){
            return new HashSet<>(defaultModifiers);
        }else{
            return new HashSet<String>();
        }
    }

    public Set<String> getExcludeModifiers() {
        if(excludeModifiers != null){
            return new HashSet<>(excludeModifiers);
        }else{
            return new HashSet<String>();
        }
    }

    public String getId() {
        return id;
    }

    public Set<String> getLocationIds() {
        // Adds each store id to the existing set without clearing it, so repeated calls return the
        // union of every location seen.
        for(Store store : relationships.getLocations().getStores()){
            locationIds.add(store.getId());
        }
        setLocationIds(locationIds);
        return locationIds;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public LinkedList<ModifierItem> getModifierItems() {
        // Sorts the stored list in place on every call, stable on ties, so items with display
        // orders 2, 0, 1 come back as 0, 1, 2 and the caller's list passed to setModifierItems is
        // reordered too.
        Collections.sort(modifierItems, new Comparator<ModifierItem>() {
            @Override
            public int compare(ModifierItem m1, ModifierItem m2) {
                int m1Order = m1.getAttributes().getDisplayOrder();
                int m2Order = m2.getAttributes().getDisplayOrder();
                return m1Order - m2Order;
            }
        });
        return modifierItems;
    }

    public Set<String> getModifierItemsIds() {
        // Same accumulation as getLocationIds, collecting modifier ids from relationships.
        for(ModifierItem modifier : relationships.getModifiers().getModifierItems()){
            modifierItemsIds.add(modifier.getId());
        }
        setModifierItemsIds(modifierItemsIds);
        return modifierItemsIds;
    }

    public ArrayList<ModifierItem> getModifiers() {
        return modifiers;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public ModifierGroupType getType() {
        return type;
    }

    public void setAttributes(ModifierGroupAttributes attributes) {
        this.attributes = attributes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultModifiers(ArrayList<String> defaultModifiers) {
        this.defaultModifiers = defaultModifiers;
    }

    public void setExcludeModifiers(ArrayList<String> excludeModifiers) {
        this.excludeModifiers = excludeModifiers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocationIds(Set<String> locationIds) {
        this.locationIds = locationIds;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setModifierItems(LinkedList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public void setModifierItemsIds(Set<String> modifierItemsIds) {
        this.modifierItemsIds = modifierItemsIds;
    }

    public void setModifiers(ArrayList<ModifierItem> modifiers) {
        this.modifiers = modifiers;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    public void setType(ModifierGroupType type) {
        this.type = type;
    }
}
