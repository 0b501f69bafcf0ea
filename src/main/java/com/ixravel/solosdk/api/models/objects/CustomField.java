package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A model class to define a custom field.
 */
public class CustomField implements Serializable {

    //region Fields

    @SerializedName("custom-field-id")
    public String customFieldId = "";

    @SerializedName("custom-field")
    public String customField = "";

    /**
     * This field has no SerializedName, so Gson maps it to the JSON key "value".
     */
    public String value = "";

    //endregion

    //region Constructors

    public CustomField() {

    }

    //endregion
}
