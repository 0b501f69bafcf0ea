package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store class that contains data returned from Store related API calls
 */
public class StoreAttributes {

  /**
   * Two mapping paths fill this class: the Gson annotations below, and parseStoreAttributes, which
   * reads the same hyphenated keys through org.json. A key added here also has to be added to the
   * parser.
   */
  @SerializedName("created-at")
  @Expose
  private String createdAt;
  @SerializedName("updated-at")
  @Expose
  private String updatedAt;
  @SerializedName("status")
  @Expose
  private String status;
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("telephone")
  @Expose
  private String telephone;
  @SerializedName("email")
  @Expose
  private String email;
  @SerializedName("country")
  @Expose
  private String country;
  /**
   * Null means the position is unknown. The no-arg constructor and the parser both leave lat and
   * lng null when the key is absent or JSON null.
   */
  @SerializedName("lat")
  @Expose
  private Double lat = null;
  @SerializedName("long")
  @Expose
  private Double lng = null;
  @SerializedName("pos")
  @Expose
  private String pos;
  /**
   * Three states: null when the key is absent or JSON null, otherwise true or false. Callers must
   * handle null before unboxing.
   */
  @SerializedName("is-open")
  @Expose
  private Boolean isOpen = null;
  /**
   * This field has no Gson annotations, and parseStoreAttributes never sets it. It stays -1 until
   * setDistance is called, so -1 means not yet computed.
   */
  private Double distance = -1d;

  @SerializedName("delivery-charge")
  @Expose
  private Double deliveryCharge = null;
  @SerializedName("delivery-enabled")
  @Expose
  private int deliveryEnabled = 1;
  @SerializedName("pickup-enabled")
  @Expose
  private int pickupEnabled = 1;
  @SerializedName("curbside-enabled")
  @Expose
  private int curbsideEnabled = 0;
  @SerializedName("promised-time-delta")
  @Expose
  private StorePromisedTime promisedTimeDelta = new StorePromisedTime();

  @SerializedName("opening-hours")
  @Expose
  private List<OpeningHours> openingHours = new ArrayList<OpeningHours>();
  @SerializedName("open-24-hours")
  @Expose
  private boolean open24Hours = false;

  /**
   * This field has no Gson annotations. Only parseStoreAttributes fills it, from
   * "current-datetime", and it stays "" when that key is missing.
   */
  private String currentDateTime = "";

  @SerializedName("line1")
  @Expose
  private String line1;
  @SerializedName("line2")
  @Expose
  private String line2;
  @SerializedName("image-uri")
  @Expose
  private String image;

  /**
   * Constructor
   */
  public StoreAttributes(String createdAt, String updatedAt, String status, String name, String telephone, String email, String country, Double lat,
      Double lng, String pos, Boolean isOpen, String line1, String line2, String image, Double deliveryCharge, int deliveryEnabled, int pickupEnabled,
      int curbsideEnabled, StorePromisedTime promisedTimeDelta, List<OpeningHours> openingHours, boolean open24Hours, String currentDateTime) {
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.status = status;
    this.name = name;
    this.telephone = telephone;
    this.email = email;
    this.country = country;
    this.lat = lat;
    this.lng = lng;
    this.pos = pos;
    this.line1 = line1;
    this.line2 = line2;
    this.image = image;
    this.isOpen = isOpen;
    this.deliveryCharge = deliveryCharge;
    this.deliveryEnabled = deliveryEnabled;
    this.pickupEnabled = pickupEnabled;
    this.curbsideEnabled = curbsideEnabled;
    this.promisedTimeDelta = promisedTimeDelta;
    // The caller's list is stored as is, so later changes to that list show up in this object.
    this.openingHours = openingHours;
    this.open24Hours = open24Hours;
    this.currentDateTime = currentDateTime;
  }

  /**
   * Constructor
   */
  public StoreAttributes() {
    // Text fields start as "" rather than null. Numeric and Boolean fields start as null to mean
    // unknown.
    createdAt = "";
    updatedAt = "";
    status = "";
    name = "";
    telephone = "";
    email = "";
    country = "";
    lat = null;
    lng = null;
    pos = "";
    isOpen = null;
    deliveryCharge = null;
    deliveryEnabled = 1;
    pickupEnabled = 1;
    curbsideEnabled = 0;
    promisedTimeDelta = new StorePromisedTime();

    openingHours = new ArrayList<OpeningHours>();
    open24Hours = false;
    currentDateTime = "";
  }

  /**
   * Parse JSONObject to {@link StoreAttributes} object
   *
   * @param storeObject JSONObject that has been received and needs to be parsed
   * @return {@link StoreAttributes} parsed from storeObject
   */
  public static StoreAttributes parseStoreAttributes(JSONObject storeObject) {
    // Each field starts at a default and is overwritten only when its key is present and not JSON
    // null. isNull is true for both cases.
    List<OpeningHours> openingHours = new ArrayList<OpeningHours>();

    String createdAt = "";
    String updatedAt = "";
    String status = "";
    String name = "";
    String telephone = "";
    String email = "";
    String country = "";
    Double lat = null;
    Double lng = null;
    String pos = "";
    Boolean isOpen = null;
    String line1 = "";
    String line2 = "";
    String image = "";
    // The parser defaults this to 0, while the field initializer and the no-arg constructor use
    // null. A parsed store without "delivery-charge" therefore reports 0, not null.
    Double deliveryCharge = 0d;
    String currentDateTime = "";
    int deliveryEnabled = 1;
    int pickupEnabled = 1;
    int curbsideEnabled = 0;
    boolean open24Hours = false;
    StorePromisedTime pt = new StorePromisedTime();

    if (!storeObject.isNull("current-datetime")) {
      // optString converts non-string values to text, so a numeric value arrives as its decimal
      // string.
      currentDateTime = storeObject.optString("current-datetime");
    }
    if (!storeObject.isNull("created-at")) {
      createdAt = storeObject.optString("created-at");
    }
    if (!storeObject.isNull("updated-at")) {
      updatedAt = storeObject.optString("updated-at");
    }
    if (!storeObject.isNull("status")) {
      status = storeObject.optString("status");
    }
    if (!storeObject.isNull("name")) {
      name = storeObject.optString("name");
    }
    if (!storeObject.isNull("telephone")) {
      telephone = storeObject.optString("telephone");
    }
    if (!storeObject.isNull("email")) {
      email = storeObject.optString("email");
    }
    if (!storeObject.isNull("country")) {
      country = storeObject.optString("country");
    }
    if (!storeObject.isNull("lat")) {
      // If a present value is not numeric, optDouble returns NaN, not null. Callers checking only
      // for null can still receive NaN.
      lat = storeObject.optDouble("lat");
    }
    if (!storeObject.isNull("long")) {
      lng = storeObject.optDouble("long");
    }
    if (!storeObject.isNull("pos")) {
      pos = storeObject.optString("pos");
    }
    if (!storeObject.isNull("is-open")) {
      // A present value that is not a boolean or "true"/"false" text becomes false, not null.
      isOpen = storeObject.optBoolean("is-open");
    }

    if (!storeObject.isNull("line1")) {
      line1 = storeObject.optString("line1");
    }
    if (!storeObject.isNull("line2")) {
      line2 = storeObject.optString("line2");
    }
    if (!storeObject.isNull("image-uri")) {
      image = storeObject.optString("image-uri");
    }
    // When the key is absent or null, the defaults are delivery 1, pickup 1 and curbside 0. A
    // present value that is not numeric becomes 0 through optInt, which turns the flag off.
    if (storeObject.isNull("delivery-enabled")) {
      deliveryEnabled = 1;
    } else {
      deliveryEnabled = storeObject.optInt("delivery-enabled");
    }
    if (storeObject.isNull("pickup-enabled")) {
      pickupEnabled = 1;
    } else {
      pickupEnabled = storeObject.optInt("pickup-enabled");
    }
    if (storeObject.isNull("curbside-enabled")) {
      curbsideEnabled = 0;
    } else {
      curbsideEnabled = storeObject.optInt("curbside-enabled");
    }

    if (!storeObject.isNull("delivery-charge")) {
      deliveryCharge = storeObject.optDouble("delivery-charge");
    }
    if (!storeObject.isNull("current-datetime")) {
      currentDateTime = storeObject.optString("current-datetime");
    }

    // optJSONObject returns null when the key is missing or the value is not an object. In that
    // case pt keeps null delivery and pickup times.
    JSONObject promisedTimeDeltaObject = storeObject.optJSONObject("promised-time-delta");

    if (promisedTimeDeltaObject != null) {
      pt = StorePromisedTime.parseStorePromisedTime(promisedTimeDeltaObject);
    }

    // Array entries that are not objects are skipped. The list can be shorter than the array: for
    // example, [{...}, "x", {...}] gives 2 entries.
    JSONArray openingHoursArray = storeObject.optJSONArray("opening-hours");

    if (openingHoursArray != null) {
      for (int i = 0; i < openingHoursArray.length(); i++) {
        JSONObject openingHoursObject = openingHoursArray.optJSONObject(i);
        if (openingHoursObject != null) {
          OpeningHours openingHour = OpeningHours.parseStoreOpeningHours(openingHoursObject);
          openingHours.add(openingHour);
        }
      }
    }

    // A missing, null or non-boolean value leaves this false.
    if (!storeObject.isNull("open-24-hours")) {
      open24Hours = storeObject.optBoolean("open-24-hours");
    }

    StoreAttributes store =
        new StoreAttributes(createdAt, updatedAt, status, name, telephone, email, country, lat, lng, pos, isOpen, line1, line2, image, deliveryCharge,
            deliveryEnabled, pickupEnabled, curbsideEnabled, pt, openingHours, open24Hours, currentDateTime);
    store.setDeliveryEnabled(deliveryEnabled);
    return store;
  }

  /**
   * Getter
   *
   * @return String country
   */
  public String getCountry() {
    return country;
  }

  /**
   * Getter
   *
   * @return String created-at
   */
  public String getCreatedAt() {
    return createdAt;
  }

  /**
   * Getter
   *
   * @return int curbside-enabled
   */
  public int getCurbsideEnabled() {
    return curbsideEnabled;
  }

  /**
   * Getter
   *
   * @return String current-datetime from store
   */
  public String getCurrentDateTime() {
    return currentDateTime;
  }

  /**
   * Getter
   *
   * @return Double delivery-charge
   */
  public Double getDeliveryCharge() {
    return deliveryCharge;
  }

  /**
   * Getter
   *
   * @return Integer delivery-enabled
   */
  public Integer getDeliveryEnabled() {
    // The int field is auto-boxed here, so this never returns null.
    return deliveryEnabled;
  }

  /**
   * Getter
   *
   * @return Double distance
   */
  public Double getDistance() {
    // Returns -1 until setDistance has been called.
    return distance;
  }

  /**
   * Getter
   *
   * @return String email
   */
  public String getEmail() {
    return email;
  }

  /**
   * Getter
   *
   * @return String image
   */
  public String getImage() {
    return image;
  }

  /**
   * Getter
   *
   * @return Double lat
   */
  public Double getLat() {
    return lat;
  }

  /**
   * Getter
   *
   * @return String line1
   */
  public String getLine1() {
    return line1;
  }

  /**
   * Getter
   *
   * @return String line2
   */
  public String getLine2() {
    return line2;
  }

  /**
   * Getter
   *
   * @return Double long
   */
  public Double getLng() {
    return lng;
  }

  /**
   * Getter
   *
   * @return String name
   */
  public String getName() {
    return name;
  }

  /**
   * Getter
   *
   * @return Boolean whether open or not
   */
  public Boolean getOpen() {
    return isOpen;
  }

  /**
   * Getter
   *
   * @return {@link List} of {@link OpeningHours}
   */
  public List<OpeningHours> getOpeningHours() {
    // Returns the stored list itself, not a copy. Changes made by the caller alter this object.
    return openingHours;
  }

  /**
   * Getter
   *
   * @return int pickupEnabled
   */
  public int getPickupEnabled() {
    return pickupEnabled;
  }

  /**
   * Getter
   *
   * @return String pos
   */
  public String getPos() {
    return pos;
  }

  /**
   * Getter
   *
   * @return {@link StorePromisedTime}
   */
  public StorePromisedTime getPromisedTimeDelta() {
    return promisedTimeDelta;
  }

  /**
   * Getter
   *
   * @return String status
   */
  public String getStatus() {
    return status;
  }

  /**
   * Getter
   *
   * @return String telephone
   */
  public String getTelephone() {
    return telephone;
  }

  /**
   * Getter
   *
   * @return String updated-at
   */
  public String getUpdatedAt() {
    return updatedAt;
  }

  /**
   * Getter
   *
   * @return boolean open24Hours
   */
  public boolean isOpen24Hours() {
    return open24Hours;
  }

  /**
   * Setter
   *
   * @param country String country
   */
  public void setCountry(String country) {
    this.country = country;
  }

  /**
   * Setter
   *
   * @param createdAt String created at
   */
  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * Setter
   *
   * @param curbsideEnabled int curbsideEnabled
   */
  public void setCurbsideEnabled(int curbsideEnabled) {
    this.curbsideEnabled = curbsideEnabled;
  }

  /**
   * Setter
   *
   * @param deliveryCharge Double deliveryCharge
   */
  public void setDeliveryCharge(Double deliveryCharge) {
    this.deliveryCharge = deliveryCharge;
  }

  /**
   * Setter
   *
   * @param deliveryEnabled Integer deliveryEnabled
   */
  public void setDeliveryEnabled(Integer deliveryEnabled) {
    // Passing null throws NullPointerException, because the value is unboxed into an int field.
    this.deliveryEnabled = deliveryEnabled;
  }

  /**
   * Setter
   *
   * @param distance Double distance from the store
   */
  public void setDistance(Double distance) {
    this.distance = distance;
  }

  /**
   * Setter
   *
   * @param email String email
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Setter
   *
   * @param image String image url
   */
  public void setImage(String image) {
    this.image = image;
  }

  /**
   * Setter
   *
   * @param lat Double lat
   */
  public void setLat(Double lat) {
    this.lat = lat;
  }

  /**
   * Setter
   *
   * @param line1 String line1
   */
  public void setLine1(String line1) {
    this.line1 = line1;
  }

  /**
   * Setter
   *
   * @param line2 String line2
   */
  public void setLine2(String line2) {
    this.line2 = line2;
  }

  /**
   * Setter
   *
   * @param lng Double lng
   */
  public void setLng(Double lng) {
    this.lng = lng;
  }

  /**
   * Setter
   *
   * @param name String name
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * Setter
   *
   * @param isopen Boolean isOpen
   */
  public void setOpen(Boolean isopen) {
    this.isOpen = isopen;
  }

  /**
   * Setter
   *
   * @param open24Hours boolean open24Hours
   */
  public void setOpen24Hours(boolean open24Hours) {
    this.open24Hours = open24Hours;
  }

  /**
   * Setter
   *
   * @param openingHours {@link List} of {@link OpeningHours}
   */
  public void setOpeningHours(List<OpeningHours> openingHours) {
    this.openingHours = openingHours;
  }

  /**
   * Setter
   *
   * @param pickupEnabled int pickupEnabled
   */
  public void setPickupEnabled(int pickupEnabled) {
    this.pickupEnabled = pickupEnabled;
  }

  /**
   * Setter
   *
   * @param pos String pos
   */
  public void setPos(String pos) {
    this.pos = pos;
  }

  /**
   * Setter
   *
   * @param promisedTimeDelta {@link StorePromisedTime}
   */
  public void setPromisedTimeDelta(StorePromisedTime promisedTimeDelta) {
    this.promisedTimeDelta = promisedTimeDelta;
  }

  /**
   * Setter
   *
   * @param status String status
   */
  public void setStatus(String status) {
    this.status = status;
  }

  /**
   * Setter
   *
   * @param telephone String telephone
   */
  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  /**
   * Setter
   *
   * @param updatedAt String updated at
   */
  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  /**
   * Return the string representation of StoreAttributes object
   *
   * @return String representation of StoreAttributes object
   */
  @Override public String toString() {
    // Null lat and lng print as empty text, while a null isOpen or deliveryCharge prints "null".
    // promisedTimeDelta must be non-null here, or this line throws.
    String str = "Store Details:\n" + "Created At - " + createdAt + "\n" + "Updated At - " + updatedAt + "\n" + "Status - " + status + "\n" + "Name - "
        + name + "\n" + "Telephone - " + telephone + "\n" + "Email - " + email + "\n" + "Country - " + country + "\n" + "Latitude - " + (
        lat == null ? "" : String.valueOf(lat)) + "\n" + "Longitude - " + (lng == null ? "" : String.valueOf(lng)) + "\n" + "Pos - " + pos + "\n"
        + "Is Open - " + isOpen + "\n" + "Delivery Charge - " + deliveryCharge + "\n" + promisedTimeDelta.toString() + "\n";

    // openingHours must be non-null. Each entry's text is appended in list order.
    for (int i = 0; i < openingHours.size(); i++) {
      str += openingHours.get(i).toString();
    }

    return str;
  }
}
