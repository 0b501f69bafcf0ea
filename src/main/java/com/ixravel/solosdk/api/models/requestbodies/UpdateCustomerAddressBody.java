package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for an update of a customer address's label, telephone and instructions
 */
public class UpdateCustomerAddressBody {

    //region - members
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("instructions")
    @Expose
    private String instructions;
    //endregion

    //region - constructor
    public UpdateCustomerAddressBody(String label, String telephone, String instructions) {
        this.label = label;
        this.telephone = telephone;
        this.instructions = instructions;
    }
    //endregion
}
