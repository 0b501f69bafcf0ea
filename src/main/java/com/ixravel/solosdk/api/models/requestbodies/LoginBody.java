package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a login object used to login a user with a username (email or mobile) and password
 */
public class LoginBody {

    //region - members
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    //endregion

    //region - constructor
    /**
     * Instantiates a new user to be logged in
     * @param username The username
     * @param password The password
     */
    public LoginBody(String username, String password) {
        this.username = username;
        this.password = password;
    }
    //endregion

}
