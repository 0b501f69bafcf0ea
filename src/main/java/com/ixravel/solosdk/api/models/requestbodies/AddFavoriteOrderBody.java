/*
 * Request body with one order string, written by Gson under the order key.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddFavoriteOrderBody {

    @SerializedName("order")
    @Expose
    private String order;

    public AddFavoriteOrderBody(String order) {
        this.order = order;
    }

}
