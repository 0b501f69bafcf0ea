/*
 * Pulls the self, first and last link strings out of the links object nested in a response body.
 */
package com.ixravel.solosdk.api.models;

import org.json.JSONObject;

public class Links {
    private String self, first, last;
    public Links(String self, String first, String last) {
        this.self  = self;
        this.first  = first;
        this.last  = last;
    }

    /**
     * Returns null when the body is null or has no links object, so callers must check; a missing
     * key inside links becomes an empty string.
     */
    public static Links parse(JSONObject object){
        if(object != null){
            JSONObject pagination = object.optJSONObject("links");
            if(pagination != null) {
                String selfLink = pagination.optString("self");
                String firstLink = pagination.optString("first");
                String lastLink = pagination.optString("last");
                return new Links(selfLink, firstLink, lastLink);
            }
            return null;
        }
        return null;
    }

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getSelf() {
        return self;
    }
}
