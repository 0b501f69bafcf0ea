/*
 * Wraps a list of modifier items under the JSON key "data" together with a string-to-string map
 * under "links"; ModifierGroupCdn.getModifierItemsIds reads the item list from here. Both fields
 * start empty, so a missing key gives an empty list or map.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Modifiers implements Serializable {
    @SerializedName("data")
    private ArrayList<ModifierItem> modifierItems = new ArrayList<>();

    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();

    public Modifiers() {

    }

    public ArrayList<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(ArrayList<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public HashMap<String, String> getLinks() {
        return links;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

}
