package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Store class that contains promised time for an order
 */
public class StorePromisedTime {

  /**
   * Null means the server sent no value, as distinct from 0. The unit is whatever the server uses.
   */
  @SerializedName("delivery")
  @Expose
  private Integer delivery = null;
  @SerializedName("pickup")
  @Expose
  private Integer pickup = null;

  /**
   * Constructor
   */
  public StorePromisedTime(Integer delivery, Integer pickup) {
    this.delivery = delivery;
    this.pickup = pickup;
  }

  /**
   * Constructor
   */
  public StorePromisedTime() {
    this.delivery = null;
    this.pickup = null;
  }

  /**
   * Parse JSONObject to {@link StorePromisedTime} object
   *
   * @param options JSONObject that has been received and needs to be parsed
   * @return {@link StorePromisedTime} parsed from options
   */
  public static StorePromisedTime parseStorePromisedTime(JSONObject options) {
    Integer delivery = null;
    Integer pickup = null;

    if (!options.isNull("delivery")) {
      // A present value that is not numeric becomes 0 through optInt, not null.
      delivery = options.optInt("delivery");
    }

    if (!options.isNull("pickup")) {
      pickup = options.optInt("pickup");
    }

    StorePromisedTime promisedTime = new StorePromisedTime(delivery, pickup);
    return promisedTime;
  }

  /**
   * Getter
   *
   * @return Integer delivery
   */
  public Integer getDelivery() {
    return delivery;
  }

  /**
   * Getter
   *
   * @return Integer pickup
   */
  public Integer getPickup() {
    return pickup;
  }

  /**
   * Setter
   *
   * @param delivery Integer delivery
   */
  public void setDelivery(Integer delivery) {
    this.delivery = delivery;
  }

  /**
   * Setter
   *
   * @param pickup Integer pickup
   */
  public void setPickup(Integer pickup) {
    this.pickup = pickup;
  }

  /**
   * Return the string representation of StorePromisedTime object
   *
   * @return String representation of StorePromisedTime object
   */
  @Override public String toString() {
    // Null values print as empty text rather than "null".
    String str = "Promised Time Details:\n" + "Delivery - " + (delivery == null ? "" : String.valueOf(delivery)) + "\n" + "Pickup - " + (
        pickup == null ? "" : String.valueOf(pickup)) + "\n";

    return str;
  }
}
