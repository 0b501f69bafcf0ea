package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The attributes of a {@link ConceptSetting} ("concepts/{conceptId}/settings"): a named setting and its value.
 */
public class ConceptSettingAttributes implements Serializable {

    @SerializedName("key")
    private String key = "";

    @SerializedName("value")
    private String value = "";

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
