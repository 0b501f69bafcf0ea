package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for an update of a customer's email
 */
public class UpdateCustomerEmailBody {

    //region - members
    @SerializedName("email")
    @Expose
    private String email;
    //endregion

    //region - constructor
    public UpdateCustomerEmailBody(String email) {
        this.email = email;
    }
    //endregion
}
