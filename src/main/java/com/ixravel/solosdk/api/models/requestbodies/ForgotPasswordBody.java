package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a forgot password object
 */
public class ForgotPasswordBody {

    //region - members
    @SerializedName("username")
    @Expose
    private String username;
    //endregion

    //region - constructor
    /**
     * Instantiates a new ForgotPassword object
     * @param username The username
     */
    public ForgotPasswordBody(String username) {
        // Only the username is sent. Default Gson omits a null username, which leaves an empty
        // object.
        this.username = username;
    }
    //endregion
}
