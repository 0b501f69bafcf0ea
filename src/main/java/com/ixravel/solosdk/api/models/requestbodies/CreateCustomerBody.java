package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object representation of a customer registration body
 */
public class CreateCustomerBody {

    //region - members
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("first-name")
    @Expose
    private String firstName;
    @SerializedName("last-name")
    @Expose
    private String lastName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("account-type")
    @Expose
    private String accountType;
    //endregion

    //region - constructor

    /**
     * Instantiates a new customer
     * @param username    The username
     * @param password    The password
     * @param firstName   The first name
     * @param lastName    The last name
     * @param mobile      The mobile number
     * @param email       The email
     * @param status      The account status
     * @param accountType The account type
     */
    public CreateCustomerBody(String username, String password, String firstName, String lastName, String mobile,
                              String email, String status, String accountType) {
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.email = email;
        this.status = status;
        this.accountType = accountType;
    }
    //endregion

}
