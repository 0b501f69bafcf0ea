/*
 * Turns a JSON object with type, id and an attributes object carrying created-at, updated-at, code
 * and name into a Topic. parse is the only way to build one, because the constructor is private.
 * The score is not read from JSON and stays 0 until setScore is called.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class Topic {

    private String type = "";
    private String id = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String code = "";
    private String name = "";
    private float score = 0;

    private Topic(String type, String id, String createdAt, String updatedAt, String code, String name) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.code = code;
        this.name = name;
    }

    public static Topic parse(JSONObject jsonObject) {

        String type = "";
        String id = "";
        String createdAt = "";
        String updatedAt = "";
        String code = "";
        String name = "";

        // A null object yields a Topic whose strings are all empty, and missing keys read as empty
        // strings through optString.
        if (jsonObject != null) {
            type = jsonObject.optString("type");
            id = jsonObject.optString("id");

            JSONObject attributes = jsonObject.optJSONObject("attributes");

            if (attributes != null) {
                createdAt = attributes.optString("created-at");
                updatedAt = attributes.optString("updated-at");
                code = attributes.optString("code");
                name = attributes.optString("name");
            }
        }

        return new Topic(type,id,createdAt,updatedAt,code,name);
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The only writable field; every other value is fixed when parse builds the object.
     */
    public void setScore(float score) {
        this.score = score;
    }
}
