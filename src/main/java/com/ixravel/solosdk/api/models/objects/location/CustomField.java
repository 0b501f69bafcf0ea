/*
 * A named custom field with its numeric id and string value, read from hyphenated JSON keys.
 */
package com.ixravel.solosdk.api.models.objects.location;

import com.google.gson.annotations.SerializedName;

public class CustomField {

    @SerializedName("custom-field")
    public String custom_field;
    @SerializedName("custom-field-id")
    public int custom_field_id;
    public String value;

}
