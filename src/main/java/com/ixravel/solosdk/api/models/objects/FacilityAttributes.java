/*
 * Holds a facility's name and icon as Gson reads them from "name" and "icon"; both start as "", so
 * an absent key gives an empty string, not null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The attributes of a {@link Facility}: its name and icon.
 */
public class FacilityAttributes {

    @SerializedName("name")
    private String name = "";

    @SerializedName("icon")
    private String icon = "";

    public FacilityAttributes() {
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
