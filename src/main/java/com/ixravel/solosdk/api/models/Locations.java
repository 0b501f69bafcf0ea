/*
 * Gson-style wrapper for a list of stores: data maps to stores and links to a string map. Both
 * start empty, so the getters return non-null collections unless a setter passes null.
 */
package com.ixravel.solosdk.api.models;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;

public class Locations {
    @SerializedName("data")
    private ArrayList<Store> stores = new ArrayList<>();
    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();

    public HashMap<String, String> getLinks() {
        return links;
    }

    public ArrayList<Store> getStores() {
        return stores;
    }

    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public void setStores(ArrayList<Store> stores) {
        this.stores = stores;
    }
}
