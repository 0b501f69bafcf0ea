/*
 * Gson-bound holder that pairs an initial-value string with a list of VisibilityConfigRule entries
 * read from the rules key. The list starts empty rather than null, and setRules stores the given
 * list as it is.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisibilityConfig implements Serializable {

    @SerializedName("initial-value")
    private String initialValue = "";
    @SerializedName("rules")
    private List<VisibilityConfigRule> rules = new ArrayList<>();

    public VisibilityConfig() {
    }

    public String getInitialValue() {
        return initialValue;
    }

    public List<VisibilityConfigRule> getRules() {
        return rules;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public void setRules(List<VisibilityConfigRule> rules) {
        this.rules = rules;
    }
}
