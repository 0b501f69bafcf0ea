/*
 * Gson-bound rule of three strings read from the keys target-type, target-id and target-is. Each
 * starts empty until Gson or the setters fill it. The class has no logic of its own; it only holds
 * these three values and is Serializable like the VisibilityConfig that lists it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisibilityConfigRule implements Serializable {

    @SerializedName("target-type")
    private String targetType = "";
    @SerializedName("target-id")
    private String targetId = "";
    @SerializedName("target-is")
    private String targetIs = "";

    public VisibilityConfigRule() {
    }


    public String getTargetId() {
        return targetId;
    }

    public String getTargetIs() {
        return targetIs;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetIs(String targetIs) {
        this.targetIs = targetIs;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
