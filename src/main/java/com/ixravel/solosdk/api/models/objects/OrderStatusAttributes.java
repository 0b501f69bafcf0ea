/*
 * Gson target for status attributes; the two flags come from hyphenated keys, the rest match field
 * names.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class OrderStatusAttributes {

    public String description;

    public String code;

    public int sequence;

    @SerializedName("is-current")
    public boolean isCurrent;

    @SerializedName("is-done")
    public boolean isDone;
}
