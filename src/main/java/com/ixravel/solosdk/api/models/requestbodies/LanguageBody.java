package com.ixravel.solosdk.api.models.requestbodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a pojo class for a language object
 */
public class LanguageBody {

    //region - members
    @SerializedName("customer")
    @Expose
    private String customer;
    /**
     * Keys are hyphenated and differ from the field names. Renaming a field leaves the JSON
     * unchanged, but editing a SerializedName changes the request.
     */
    @SerializedName("device-id")
    @Expose
    private String deviceId;
    @SerializedName("device-token")
    @Expose
    private String deviceToken;
    @SerializedName("lang")
    @Expose
    private String lang;
    //endregion

    //region - constructor
    /**
     * Instantiates a new Language object
     * @param customer The customerId
     * @param deviceId The deviceId
     * @param deviceToken  The device token
     * @param lang   The preferred language
     */
    public LanguageBody(String customer, String deviceId, String deviceToken, String lang) {
        // Customer carries the customer id as a string.
        this.customer = customer;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.lang = lang;
    }
    //endregion
}
