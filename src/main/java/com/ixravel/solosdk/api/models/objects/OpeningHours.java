/*
 * Holds one day's opening and closing times, built either by Gson through the annotated fields or
 * from an org.json object by parseStoreOpeningHours. Both routes and the no-argument constructor
 * share the same empty values: a null day and empty open and closed strings.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OpeningHours {

    @Expose
    @SerializedName("day")
    private Integer day;

    @Expose
    @SerializedName("open")
    private String open;

    @Expose
    @SerializedName("closed")
    private String closed;


    public OpeningHours() {
        this.day = null;
        this.open = "";
        this.closed = "";
    }

    /**
     * Reads each key only when it is present and not JSON null, since isNull treats both cases
     * alike; otherwise day stays null and the times stay empty. optInt returns 0 for a day value
     * it cannot read as a number.
     */
    public static OpeningHours parseStoreOpeningHours(JSONObject jsonObject) {
        Integer day = null;
        if (!jsonObject.isNull("day")) {
            day = jsonObject.optInt("day");
        }
        String open = "";
        if (!jsonObject.isNull("open")) {
            open = jsonObject.optString("open");
        }
        String closed = "";
        if (!jsonObject.isNull("closed")) {
            closed = jsonObject.optString("closed");
        }

        return new OpeningHours(day, open, closed);
    }

    public String getClosed() {
        return closed;
    }

    public Integer getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    /**
     * Prints a null day as an empty string; day 1 with open "09:00" and closed "17:00" gives
     * "Opening Hours:\nDay - 1\nOpen - 09:00\nClosed - 17:00\n\n".
     */
    @Override
    public String toString() {
        return "Opening Hours:\nDay - " + (day == null ? "" : day) + "\nOpen - " + open + "\nClosed - " + closed + "\n\n";
    }

    public OpeningHours(Integer day, String open, String closed) {
        this.day = day;
        this.open = open;
        this.closed = closed;
    }

}
