package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Store class that contains next open day and time for store
 */
public class StoreOpeningHours {

  /**
   * Null means the day key was absent or JSON null. Any numbering convention for days comes from
   * the server.
   */
  @SerializedName("day")
  @Expose
  private Integer day = null;
  /**
   * Open and closed times are kept as the raw strings received. They are never parsed or validated
   * here.
   */
  @SerializedName("open")
  @Expose
  private String open = "";
  @SerializedName("closed")
  @Expose
  private String closed = "";

  /**
   * Constructor
   */
  public StoreOpeningHours(Integer day, String open, String closed) {
    this.day = day;
    this.open = open;
    this.closed = closed;
  }

  /**
   * Constructor
   */
  public StoreOpeningHours() {
    this.day = null;
    this.open = "";
    this.closed = "";
  }

  /**
   * Parse JSONObject to {@link StoreOpeningHours} object
   *
   * @param options JSONObject that has been received and needs to be parsed
   * @return {@link StoreOpeningHours} parsed from options
   */
  public static StoreOpeningHours parseStoreOpeningHours(JSONObject options) {
    Integer day = null;
    String open = "";
    String closed = "";

    if (!options.isNull("day")) {
      // A present value that is not numeric becomes 0 through optInt, so 0 can mean either a real
      // day 0 or an unreadable value.
      day = options.optInt("day");
    }

    if (!options.isNull("open")) {
      open = options.optString("open");
    }

    if (!options.isNull("closed")) {
      closed = options.optString("closed");
    }

    StoreOpeningHours storeOpeningHours = new StoreOpeningHours(day, open, closed);
    return storeOpeningHours;
  }

  /**
   * Getter
   *
   * @return String closed
   */
  public String getClosed() {
    return closed;
  }

  /**
   * Getter
   *
   * @return Integer day
   */
  public Integer getDay() {
    return day;
  }

  /**
   * Getter
   *
   * @return String open
   */
  public String getOpen() {
    return open;
  }

  /**
   * Setter
   *
   * @param closed String closed
   */
  public void setClosed(String closed) {
    this.closed = closed;
  }

  /**
   * Setter
   *
   * @param day Integer day
   */
  public void setDay(Integer day) {
    this.day = day;
  }

  /**
   * Setter
   *
   * @param open String open
   */
  public void setOpen(String open) {
    this.open = open;
  }

  /**
   * Return the string representation of StoreOpeningHours object
   *
   * @return String representation of StoreOpeningHours object
   */
  @Override public String toString() {
    // A null day prints as empty text rather than "null".
    String str = "Opening Hours:\n" + "Day - " + (day == null ? "" : String.valueOf(day)) + "\n" + "Open - " + open + "\n" + "Closed - " + closed + "\n\n";

    return str;
  }
}
