/*
 * Request body carrying a single pincode string, written by Gson under the pincode key.
 */
package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSMSVerificationBody {

    @SerializedName("pincode")
    @Expose
    private String pincode;

    public CustomerSMSVerificationBody(String pincode) {
        this.pincode = pincode;
    }

}
