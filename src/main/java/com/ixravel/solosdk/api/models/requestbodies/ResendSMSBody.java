package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a request to (re)send the verification SMS of a customer
 */
public class ResendSMSBody {

    //region - members
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    //endregion

    //region - constructor
    /**
     * Instantiates a new ResendSMS object
     * @param customer The customer id
     * @param mobile   The mobile number to send the code to
     */
    public ResendSMSBody(String customer, String mobile) {
        this.customer = customer;
        this.mobile = mobile;
    }
    //endregion
}
