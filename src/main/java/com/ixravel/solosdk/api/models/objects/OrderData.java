/*
 * Turns one order JSON object into a mutable holder of strings, amounts, coordinates and a nested
 * OrderStatus, with a getter and setter for each field. parse reads each hyphenated key and
 * replaces a missing or JSON-null value with an empty string or zero. It then passes the results
 * to the all-fields constructor in declaration order. The current-status sub-object is handed to
 * OrderStatus.parse, and a default OrderStatus is kept when that key is absent, null or
 * unreadable. Amounts are stored as received, with no arithmetic or validation.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class reads and stores data from an order.
 */
public class OrderData {

    private String type;
    private String id;
    private String createdAt;
    private String updatedAt;
    private String displayId;
    private String code;
    private String deliveryOption;
    private String promisedTime;
    /**
     * Boxed Integer, so a setter can store null even though parse always supplies a number.
     */
    private Integer itemCount;
    /**
     * These six amounts are independent copies of the JSON values; total is not recomputed from
     * subtotal, discount, round, charge or VAT.
     */
    private double subtotal;
    private double discount;
    private double round;
    private double deliverCharge;
    private double vatAmount;
    private double total;
    private int locationId;
    private String locationName;
    private String driverId;
    private String driverName;
    /**
     * A missing or null coordinate is stored as 0.0, the same value as a real position on the
     * equator or prime meridian.
     */
    private double customerLat;
    private double customerLng;
    private OrderStatus orderStatus;

    /**
     *
     * Parses the JSONObject paramater and returns a new com.ixravel.solosdk.api.models.objects.OrderData Object.
     *
     *
     * @param object  The JSONObject to parse.
     *
     * @return The a new com.ixravel.solosdk.api.models.objects.OrderData Object defined by the passed JSONObject.
     */
    public static OrderData parse(JSONObject object) {
        // Locals mirror the constructor parameters one for one so the final call can pass them in
        // order.
        String type, id, createdAt, updatedAt, displayId, code, deliveryOption, promisedTime, locationName, driverId, driverName;
        Integer itemCount;
        double subtotal, discount, round, deliverCharge, vatAmount, total, customerLat, customerLng;
        int locationId;
        // Pre-set so the status stays a fresh default if reading current-status throws below.
        OrderStatus orderStatus = new OrderStatus();


        // isNull is true both for an absent key and for a JSON null, and both become an empty
        // string; a non-string value is converted to text, so a numeric id 42 becomes "42".
        type = object.isNull("type")?"":object.optString("type");
        id = object.isNull("id")?"":object.optString("id");
        createdAt = object.isNull("created-at")?"":object.optString("created-at");
        updatedAt = object.isNull("updated-at")?"":object.optString("updated-at");
        displayId = object.isNull("display-id")?"":object.optString("display-id");
        code = object.isNull("code")?"":object.optString("code");
        deliveryOption = object.isNull("type")?"":object.optString("type");
        // Unlike its neighbours this key has no isNull check; an absent key still yields an empty
        // string through optString's default.
        promisedTime = object.optString("promised-time");
        // optInt coerces numbers and numeric strings, so 3.7 or "3" gives 3, and a value it cannot
        // read as a number also gives 0.
        itemCount = object.isNull("item-count")?0:object.optInt("item-count");
        // optDouble returns NaN, not 0, for a present value that is not numeric, so only absent or
        // null keys become 0 here.
        subtotal = object.isNull("subtotal")?0:object.optDouble("subtotal");
        discount = object.isNull("discount")?0:object.optDouble("discount");
        round = object.isNull("round")?0:object.optDouble("round");
        deliverCharge = object.isNull("delivery-charge")?0:object.optDouble("delivery-charge");
        vatAmount = object.isNull("vat-amount")?0:object.optDouble("vat-amount");
        total = object.isNull("total")?0:object.optDouble("total");
        // Same coercion as item-count, but stored in a primitive int.
        locationId = object.isNull("location-id")?0:object.optInt("location-id");
        locationName = object.isNull("location-name")?"":object.optString("location-name");
        driverId = object.isNull("driver-id")?"":object.optString("driver-id");
        driverName = object.isNull("driver-name")?"":object.optString("driver-name");
        customerLat = object.isNull("customer-lat")?0:object.optDouble("customer-lat");
        customerLng = object.isNull("customer-lng")?0:object.optDouble("customer-lng");

        try {
            // getJSONObject throws JSONException when current-status holds something other than an
            // object, for example a string.
            orderStatus = object.isNull("current-status") ? new OrderStatus() : OrderStatus.parse(object.getJSONObject("current-status"));
        }catch (JSONException e){
            // The error is only printed; parse still returns an order carrying the default status
            // from above.
            e.printStackTrace();
        }
        // Arguments must follow the constructor's parameter order exactly; six doubles sit side by
        // side, so a swapped pair compiles without complaint.
        return new OrderData(type,id,createdAt,updatedAt,displayId,code,deliveryOption,promisedTime,
                itemCount,subtotal,discount,round,deliverCharge,vatAmount,total,locationId,locationName,driverId,
                driverName,customerLat,customerLng,orderStatus);
    }

    /**
     * Stores every argument as given, with no null checks or copying, so callers other than parse
     * may leave strings or the status null.
     */
    public OrderData(String type, String id, String createdAt, String updatedAt, String displayId,
                     String code, String deliveryOption, String promisedTime, Integer itemCount,
                     double subtotal, double discount, double round, double deliverCharge,
                     double vatAmount, double total, int locationId, String locationName, String driverId,
                     String driverName, double customerLat, double customerLng, OrderStatus orderStatus) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.displayId = displayId;
        this.code = code;
        this.deliveryOption = deliveryOption;
        this.promisedTime = promisedTime;
        this.itemCount = itemCount;
        this.subtotal = subtotal;
        this.discount = discount;
        this.round = round;
        this.deliverCharge = deliverCharge;
        this.vatAmount = vatAmount;
        this.total = total;
        this.locationId = locationId;
        this.locationName = locationName;
        this.driverId = driverId;
        this.driverName = driverName;
        this.customerLat = customerLat;
        this.customerLng = customerLng;
        this.orderStatus = orderStatus;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getCustomerLat() {
        return customerLat;
    }

    public double getCustomerLng() {
        return customerLng;
    }

    public double getDeliverCharge() {
        return deliverCharge;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed value; unboxing it into an int throws NullPointerException if a caller has
     * set it to null.
     */
    public Integer getItemCount() {
        return itemCount;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the held OrderStatus itself, so changes made through it are seen by this order.
     */
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public double getRound() {
        return round;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    /**
     * Like every setter below, this assigns without validation and does not touch any related
     * field.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerLat(double customerLat) {
        this.customerLat = customerLat;
    }

    public void setCustomerLng(double customerLng) {
        this.customerLng = customerLng;
    }

    public void setDeliverCharge(double deliverCharge) {
        this.deliverCharge = deliverCharge;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null, which getItemCount then returns unchanged.
     */
    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public void setRound(double round) {
        this.round = round;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Setting the total leaves subtotal, discount and the other amounts as they were.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Changing VAT does not adjust total; callers must keep the two consistent themselves.
     */
    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }
}
