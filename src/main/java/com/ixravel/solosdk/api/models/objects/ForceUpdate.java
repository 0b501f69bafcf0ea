package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The "force-update" setting of the application: whether this platform's app must be updated.
 */
public class ForceUpdate {

    @SerializedName("android")
    private AndroidForceUpdate android = new AndroidForceUpdate();

    public AndroidForceUpdate getAndroid() {
        return android;
    }

    public void setAndroid(AndroidForceUpdate android) {
        this.android = android;
    }
}
