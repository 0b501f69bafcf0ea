/*
 * Builds one order-history record from a JSON object and holds it for the rest of the app. parse
 * reads the top-level type and id, then an attributes object, then a current-status object nested
 * inside attributes, and passes every value to the all-fields constructor. A missing or JSON-null
 * key leaves a fixed default (empty string, 0 or 0.0), so parse itself never stores null. Getters
 * and setters expose the fields afterwards. Two records are equal when their ids match, and
 * toString renders a multi-line text summary.
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

public class OrderHistory {
    /**
     * Resource type read from the JSON root. It is separate from attrType (the "type" inside
     * attributes) and from orderType (the "type" inside current-status).
     */
    private String type = "";
    private String id = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String reference = "";
    private String displayId = "";
    private String code = "";
    private String source = "";
    /**
     * Copied from the "type" key inside attributes, and left empty when that key is missing or
     * null.
     */
    private String attrType = "";
    private String promisedTime = "";
    /**
     * Boxed, unlike the other amounts, so setSubtotal or the constructor can store null; toString
     * prints empty text in that case.
     */
    private Double subtotal = 0.00;
    private double deliveryCharge = 0.00;
    private double discount = 0.00;
    private double total = 0.00;
    private String couponCode = "";
    /**
     * Raw text of the attributes "favorite" key. It is independent of the isFavorite flag below.
     */
    private String favorite = "";
    /**
     * Boxed and taken from current-status.sequence. It is 0 when parse finds no value, but
     * setSequence can set it to null.
     */
    private Integer sequence = 0;
    /**
     * Code of the current status (current-status.code), separate from the code field that parse
     * reads from attributes.
     */
    private String statusCode = "";
    private String description = "";
    private String changedAt = "";
    /**
     * Filled from current-status.type, not from the root or attribute type.
     */
    private String orderType = "";
    private int itemCount = 0;
    private String locationName = "";
    private int locationId = 0;
    private int driverId = 0;
    private String driverName = "";
    /**
     * Only setFavorite(boolean) changes this flag. Neither parse nor the long constructor touches
     * it, so parsed records start with false.
     */
    private boolean isFavorite;
    /**
     * Starts true for objects built with the no-arg constructor; parse decides its value
     * separately in the is-reorderable step.
     */
    private boolean isReorderable = true;

    public OrderHistory() {
    }

    /**
     * Expects a non-null object. Each read is guarded by isNull, which is true both for an absent
     * key and for an explicit JSON null, so both cases get the same default. Values of another
     * JSON type are coerced by the opt readers; for example, a numeric id 42 becomes the string
     * "42".
     */
    public static OrderHistory parse(JSONObject jsonObject) {
        String type;
        String id;
        String createdAt = "";
        String updatedAt = "";
        String reference = "";
        String displayId = "";
        String code = "";
        String source = "";
        String attrType = "";
        String promisedTime = "";
        Double subtotal = 0.00;
        double deliveryCharge = 0.00;
        double discount = 0.00;
        double total = 0.00;
        String couponCode = "";
        String favorite = "";
        Integer sequence = 0;
        String statusCode = "";
        String description = "";
        String changedAt = "";
        String orderType = "";
        int itemCount = 0;
        String locationName = "";
        int locationId = 0;
        int driverId = 0;
        String driverName = "";
        boolean isReorderable = true;

        if (jsonObject.isNull("type")) {
            type = "";
        } else {
            type = jsonObject.optString("type");
        }

        if (jsonObject.isNull("id")) {
            id = "";
        } else {
            id = jsonObject.optString("id");
        }

        //Get the attributes
        JSONObject attributes = jsonObject.optJSONObject("attributes");

        //Check if we found any attributes
        if (attributes != null) {
            // Reached only when attributes is a JSON object. If it is missing or of another type,
            // every attribute and status field keeps its default and isReorderable stays true.
            if (attributes.isNull("created-at")) {
                createdAt = "";
            } else {
                createdAt = attributes.optString("created-at");
            }

            if (attributes.isNull("updated-at")) {
                updatedAt = "";
            } else {
                updatedAt = attributes.optString("updated-at");
            }

            if (attributes.isNull("reference")) {
                reference = "";
            } else {
                reference = attributes.optString("reference");
            }

            if (attributes.isNull("display-id")) {
                displayId = "";
            } else {
                displayId = attributes.optString("display-id");
            }

            if (attributes.isNull("code")) {
                code = "";
            } else {
                code = attributes.optString("code");
            }

            if (attributes.isNull("source")) {
                source = "";
            } else {
                source = attributes.optString("source");
            }

            if (attributes.isNull("type")) {
                attrType = "";
            } else {
                attrType = attributes.optString("type");
            }

            if (attributes.isNull("promised-time")) {
                promisedTime = "";
            } else {
                promisedTime = attributes.optString("promised-time");
            }

            // The opt number readers also parse numeric strings: "subtotal": "12.50" gives 12.5.
            // Text that is not a number gives NaN rather than the 0.0 default.
            if (attributes.isNull("subtotal")) {
                subtotal = 0.0;
            } else {
                subtotal = attributes.optDouble("subtotal");
            }

            if (attributes.isNull("delivery-charge")) {
                deliveryCharge = 0.0;
            } else {
                deliveryCharge = attributes.optDouble("delivery-charge");
            }

            if (attributes.isNull("discount")) {
                discount = 0.0;
            } else {
                discount = attributes.optDouble("discount");
            }

            if (attributes.isNull("total")) {
                total = 0.0;
            } else {
                total = attributes.optDouble("total");
            }

            if (attributes.isNull("coupon-code")) {
                couponCode = "";
            } else {
                couponCode = attributes.optString("coupon-code");
            }

            if (attributes.isNull("favorite")) {
                favorite = "";
            } else {
                favorite = attributes.optString("favorite");
            }

            // optInt truncates fractional numbers, so "item-count": 2.9 yields 2; a non-numeric
            // value yields 0.
            if (attributes.isNull("item-count")) {
                itemCount = 0;
            } else {
                itemCount = attributes.optInt("item-count");
            }

            if (attributes.isNull("location-id")) {
                locationId = 0;
            } else {
                locationId = attributes.optInt("location-id");
            }

            if (attributes.isNull("driver-id")) {
                driverId = 0;
            } else {
                driverId = attributes.optInt("driver-id");
            }

            if (attributes.isNull("driver-name")) {
                driverName = "";
            } else {
                driverName = attributes.optString("driver-name");
            }

            if (attributes.isNull("location-name")) {
                locationName = "";
            } else {
                locationName = attributes.optString("location-name");
            }

            // Unlike the other keys, an absent or null is-reorderable sets the flag to false, even
            // though the local default is true. The flag stays true only when the key holds true
            // or the text "true" in any case.
            if (!attributes.isNull("is-reorderable")) {
                if(attributes.optBoolean("is-reorderable", false)) {
                    isReorderable = true;
                } else {
                    isReorderable = false;
                }
            } else {
                isReorderable = false;
            }

            // The status fields come from this nested object. When it is missing, sequence,
            // statusCode, description, changedAt and orderType keep their defaults, while the
            // attribute fields above are still filled.
            JSONObject currentStatus = attributes.optJSONObject("current-status");

            if(currentStatus != null) {
                if (currentStatus.isNull("sequence")) {
                    sequence = 0;
                } else {
                    sequence = currentStatus.optInt("sequence");
                }

                if (currentStatus.isNull("code")) {
                    statusCode = "";
                } else {
                    statusCode = currentStatus.optString("code");
                }

                if (currentStatus.isNull("description")) {
                    description = "";
                } else {
                    description = currentStatus.optString("description");
                }

                if (currentStatus.isNull("changed-at")) {
                    changedAt = "";
                } else {
                    changedAt = currentStatus.optString("changed-at");
                }

                if (currentStatus.isNull("type")) {
                    orderType = "";
                } else {
                    orderType = currentStatus.optString("type");
                }
            }
        }

        //Create and return the desired order history
        return new OrderHistory(type, id, createdAt, updatedAt, reference, displayId,
                code, source, attrType, promisedTime, subtotal, deliveryCharge, discount, total,
                couponCode, favorite, sequence, statusCode, description, changedAt, orderType,
                itemCount, locationName, locationId, driverId, driverName, isReorderable);
    }


    /**
     * Stores every argument as given, without checks. deliveryCharge, discount and total arrive as
     * boxed Doubles and are unboxed into primitive fields, so passing null for any of them throws
     * NullPointerException. parse never passes null.
     */
    public OrderHistory(String type, String id, String createdAt, String updatedAt,
                        String reference, String displayId, String code, String source,
                        String attrType, String promisedTime, Double subtotal, Double deliveryCharge,
                        Double discount, Double total, String couponCode, String favorite,
                        Integer sequence, String statusCode, String description, String changedAt,
                        String orderType, int itemCount, String locationName, int locationId,
                        int driverId, String driverName, boolean isReorderable) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.reference = reference;
        this.displayId = displayId;
        this.code = code;
        this.source = source;
        this.attrType = attrType;
        this.promisedTime = promisedTime;
        this.subtotal = subtotal;
        this.deliveryCharge = deliveryCharge;
        this.discount = discount;
        this.total = total;
        this.couponCode = couponCode;
        this.favorite = favorite;
        this.sequence = sequence;
        this.statusCode = statusCode;
        this.description = description;
        this.changedAt = changedAt;
        this.orderType = orderType;
        this.itemCount = itemCount;
        this.locationName = locationName;
        this.locationId = locationId;
        this.driverId = driverId;
        this.driverName = driverName;
        this.isReorderable = isReorderable;
    }

    public String getAttrType() {
        return attrType;
    }

    public String getChangedAt() {
        return changedAt;
    }

    public String getCode() {
        return code;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDisplayId() {
        return displayId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Can return null after setSequence(null), or if the constructor received null.
     */
    public Integer getSequence() {
        return sequence;
    }

    public String getSource() {
        return source;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Can return null for the same reason as getSequence, unlike the primitive getTotal.
     */
    public Double getSubtotal() {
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

    public boolean isReorderable() {
        return isReorderable;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public void setChangedAt(String changedAt) {
        this.changedAt = changedAt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Sets only the string favorite field. The boolean overload further down sets isFavorite
     * instead, so the two values can disagree.
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReorderable(boolean reorderable) {
        isReorderable = reorderable;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubtotal(Double subtotal) {
        this.subtotal = subtotal;
    }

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
     * Reports the boolean flag, not the text returned by getFavorite.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * Two records are equal when their ids match by String.equals, whatever their other fields
     * hold. Any object that is not an OrderHistory, including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof  OrderHistory) {
            OrderHistory o  = (OrderHistory) obj;
            if(this.id.equals(o.getId())){
                return true;
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * The boxed subtotal and sequence print as empty text when null. Primitive amounts print in
     * Double.toString form, so a total of 5 appears as "5.0".
     */
    @Override
    public String toString() {
        return "Order History:\n" +
                "Type - " + this.type + "\n" +
                "Order ID - " + this.id + "\n" +
                "Created At - " + this.createdAt + "\n" +
                "Updated At - " + this.updatedAt + "\n" +
                "Reference - " + this.reference + "\n" +
                "Code - " + this.code + "\n" +
                "Source - " + this.source + "\n" +
                "Attribute Type - " + this.attrType + "\n" +
                "Promised Time - " + this.promisedTime + "\n" +
                "Subtotal - " + (this.subtotal == null ? "" : String.valueOf(this.subtotal)) + "\n" +
                "Delivery Charge - " + this.deliveryCharge + "\n" +
                "Discount - " + this.discount + "\n" +
                "Total - " + this.total + "\n" +
                "Coupon Code - " + this.couponCode + "\n" +
                "Is Favorite? - " + this.favorite + "\n" +
                "Sequence - " + (this.sequence == null ? "" : String.valueOf(this.sequence)) + "\n" +
                "Status Code - " + this.statusCode + "\n" +
                "Description - " + this.description + "\n" +
                "Changed At - " + this.changedAt + "\n" +
                "Item Count - " + this.itemCount + "\n" +
                "Location Name - " + this.locationName + "\n" +
                "Location Id - " + this.locationId + "\n\n";
    }
}
