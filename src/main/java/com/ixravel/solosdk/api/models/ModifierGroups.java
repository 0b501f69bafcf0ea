/*
 * Gson-style wrapper for a list of modifier groups, with data mapped to modifierGroups and links
 * to a string map. Being Serializable, it can go through Java serialization, which succeeds for a
 * non-empty list only if its elements are serializable too.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ModifierGroups implements Serializable {
    @SerializedName("data")
    private ArrayList<ModifierGroup> modifierGroups = new ArrayList<>();
    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();


    public HashMap<String, String> getLinks() {
        return links;
    }

    public ArrayList<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public void setModifierGroups(ArrayList<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }
}
