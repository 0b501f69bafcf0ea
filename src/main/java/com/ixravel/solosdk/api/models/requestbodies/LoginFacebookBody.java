package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a login Facebook object used to login a user with their Facebook credentials
 */
public class LoginFacebookBody {

    //region - members
    @SerializedName("provider")
    @Expose
    private int provider;
    /**
     * Only provider and token are sent, unlike LoginTwitterBody, which also carries a secret.
     */
    @SerializedName("token")
    @Expose
    private String token;
    //endregion

    //region - constructor
    /**
     * Instantiates a new Facebook user to be logged in
     * @param provider The login provider
     * @param token The login token
     */
    public LoginFacebookBody(int provider, String token) {
        this.provider = provider;
        this.token = token;
    }
    //endregion

}
