package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

/**
 * A model class to define a CurbsideStatus.
 */
public class CurbsideStatus {

    //region Fields

    private int sequence;

    private String code;

    private String description;

    private String id;

    private String type;

    //endregion

    //region Getters

    /**
     * Get this CurbsideStatus's code.
     *
     * @return {@link String} - this CurbsideStatus's code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Get this CurbsideStatus's description.
     *
     * @return {@link String} - this CurbsideStatus's description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get this CurbsideStatus's ID.
     *
     * @return {@link String} - this CurbsideStatus's ID.
     */
    public String getId() {
        return id;
    }

    /**
     * Get this CurbsideStatus's sequence.
     *
     * @return {@link Integer} - this CurbsideStatus's sequence.
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * Get this CurbsideStatus's type.
     *
     * @return {@link String} - this CurbsideStatus's type.
     */
    public String getType() {
        return type;
    }

    //endregion

    //region Constructors

    public CurbsideStatus() {
        // sequence starts at -1 here, but parse gives 0 when the key is missing, so the two paths
        // differ on an absent sequence.
        type = "";
        id = "";
        sequence = -1;
        code = "";
        description = "";
    }

    /**
     * Values are stored unchecked. With no setters, they stay fixed after construction.
     */
    public CurbsideStatus(String type,
                          String id,
                          int sequence,
                          String code,
                          String description) {
        this.type = type;
        this.id = id;
        this.sequence = sequence;
        this.code = code;
        this.description = description;
    }

    //endregion

    //region Statics

    /**
     * Parsing a {@link CurbsideStatus} JSON object.
     *
     * @param jsonObject - a {@link JSONObject} to parse.
     * @return A {@link CurbsideStatus} object out of a given {@link JSONObject} object.
     */
    public static CurbsideStatus parse(JSONObject jsonObject) {

        int sequence;
        String code;
        String description;

        // No isNull guard is used here. optString gives an empty string for a missing key.
        String type = jsonObject.optString("type");
        String id = jsonObject.optString("id");

        // Fields come from a nested attributes object when one exists and from the top level
        // otherwise, so both payload shapes parse.
        JSONObject attributesJson = jsonObject.optJSONObject("attributes");

        if (attributesJson != null) {
            sequence = attributesJson.optInt("sequence");
            code = attributesJson.optString("code");
            description = attributesJson.optString("description");
        } else {
            // A missing sequence at the top level also yields 0.
            sequence = jsonObject.optInt("sequence");
            code = jsonObject.optString("code");
            description = jsonObject.optString("description");
        }

        return new CurbsideStatus(type, id, sequence, code, description);
    }

    //endregion
}
