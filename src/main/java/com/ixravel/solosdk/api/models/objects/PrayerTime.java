/*
 * Gson model holding a prayer flag and three time strings (prayer, current and expected), each
 * mapped from a hyphenated JSON key and kept as unparsed text.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class PrayerTime {

    @SerializedName("prayer")
    private boolean prayer;

    @SerializedName("prayer-time")
    private String prayerTime;

    @SerializedName("current-time")
    private String currentTime;

    @SerializedName("expected-time")
    private String expectedTime;

    /**
     * Defaults used when keys are absent: false for the flag and empty strings for the times, so
     * the getters do not return null for missing keys.
     */
    public PrayerTime() {
        this.prayer = false;
        this.prayerTime = "";
        this.currentTime = "";
        this.expectedTime = "";
    }
    public String getCurrentTime() {
        return currentTime;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public String getPrayerTime() {
        return prayerTime;
    }

    public boolean isPrayer() {
        return prayer;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public void setPrayer(boolean prayer) {
        this.prayer = prayer;
    }

    public void setPrayerTime(String prayerTime) {
        this.prayerTime = prayerTime;
    }
}
