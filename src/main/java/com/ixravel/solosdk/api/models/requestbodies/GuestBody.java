package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object representation of a guest user registration body
 */
public class GuestBody {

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
    @SerializedName("account-type")
    @Expose
    private String accountType;
    //endregion

    //region - constructor

    /**
     * Instantiates a new Guest User
     * @param firstName The first name
     * @param lastName  The last name
     * @param username  The username
     */
    public GuestBody(String firstName, String lastName, String username) {
        this.username = username;
        // Guests get an empty password rather than null, so the password key is still serialized.
        this.password = "";
        this.firstName = firstName;
        this.lastName = lastName;
        // The mobile value is copied from username, so both keys carry the same value.
        this.mobile = username;
        // The account type is fixed to guest, and no constructor argument changes it.
        this.accountType = "guest";
    }
    //endregion

}
