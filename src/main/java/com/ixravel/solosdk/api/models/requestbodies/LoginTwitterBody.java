package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a login Twitter object used to login a user with their Twitter credentials
 */
public class LoginTwitterBody {

    //region - members
    @SerializedName("provider")
    @Expose
    private int provider;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Twitter login sends a secret besides the token, while the other login bodies send only
     * provider and token.
     */
    @SerializedName("secret")
    @Expose
    private String secret;
    //endregion

    //region - constructor
    /**
     * Instantiates a new Twitter user
     * @param provider  The authentication provider
     * @param token     The authentication token
     * @param secret    The authentication secret
     */
    public LoginTwitterBody(int provider, String token, String secret) {
        // The provider value is used as given and is not checked here.
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }
    //endregion

}
