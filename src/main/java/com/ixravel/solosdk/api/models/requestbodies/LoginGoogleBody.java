package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a login Google object used to login a user with their Google credentials
 */
public class LoginGoogleBody {

    //region - members
    @SerializedName("provider")
    @Expose
    private int provider;
    @SerializedName("token")
    @Expose
    private String token;
    //endregion

    //region - constructor
    /**
     * Instantiates a new Google user to be logged in
     * @param provider The authentication provider
     * @param token  The authentication token
     */
    public LoginGoogleBody(int provider, String token) {
        // Same shape as LoginFacebookBody, so only the provider int tells the two requests apart.
        this.provider = provider;
        this.token = token;
    }
    //endregion

}
