/*
 * Represents one entry of a custom-fields array as three strings: an id, a field name and its
 * value. parse reads them with optString, so missing keys become empty strings. Attributes.parse
 * switches on the field name to decide where the value is stored.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

public class Customfields {

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public String getCustom_field() {
        return custom_field;
    }

    public String getValue() {
        return value;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public void setCustom_field(String custom_field) {
        this.custom_field = custom_field;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String custom_field_id;
    public String custom_field;
    public String value;

    /**
     * Starts all three fields as empty strings rather than null, matching what parse produces for
     * missing keys.
     */
    public Customfields(){
        this.custom_field_id = "";
        this.custom_field = "";
        this.value = "";
    }

    public Customfields(String custom_field_id,
                        String custom_field,
                        String value) {
        this.custom_field_id = custom_field_id;
        this.custom_field = custom_field;
        this.value = value;
    }

    public static Customfields parse(JSONObject object) {
        String customFieldId = object.optString("custom-field-id");
        String customField = object.optString("custom-field");
        String value = object.optString("value");
        return new Customfields(customFieldId, customField, value);
    }
    @Override
    public String toString(){
        return "CustomFieldsID: \n"+this.custom_field_id+"\n custom_field:"+this.custom_field+"\nValue: "+this.value;
    }
}
