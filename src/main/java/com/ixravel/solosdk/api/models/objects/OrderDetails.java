/*
 * Holds the values read from one JSON resource that may describe a whole order (totals, location,
 * driver, status) or a single line (item, modifier or ingredient id, price, quantity). The static
 * parse method walks the top-level type, id, attributes, links and relationships objects. It
 * starts every value from a default and overwrites it only where the JSON supplies a usable value,
 * then hands all values positionally to the long constructor. Nested status objects are delegated
 * to OrderStatus.parse and CurbsideStatus.parse. Modifier and ingredient references become
 * RelationshipData entries in one list, and toString prints a subset of the fields followed by
 * each entry.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetails {

    /**
     * The fields from here through vatRate start as empty strings, zero or an empty list, so the
     * no-argument constructor yields usable values for them; the fields from displayId through
     * curbsideStatus have no initializers and start as null, 0 or false.
     */
    private String type = "";
    private String id = "";
    private String createdAt = "";
    private String updatedAt = "";
    /**
     * Holds whichever of item-id, modifier-id or ingredient-id parse found first, and parse leaves
     * it null when none of those keys exist, so callers must allow a null Integer.
     */
    private Integer itemId = 0;
    private String code = "";
    private String name = "";
    private String imageUri = "";
    private Integer quantity = 0;
    /**
     * A primitive even though getPrice and setPrice use Double, so the stored value is always a
     * number and a null passed to the setter cannot be kept.
     */
    private double price = 0d;
    private double currentPrice = 0d;
    private String link = "";
    private Integer modifierGroupId = 0;
    private String modifierGroupCode = "";
    private String modifierGroupName = "";
    /**
     * After parse this holds every modifier reference followed by every ingredient reference;
     * toString iterates it, so it must not be null.
     */
    private List<RelationshipData> relationshipData = new ArrayList<>();
    private double vatRate = 0d;

    private String displayId;
    private String deliveryOption;
    private String promisedTime;

    private double subtotal;
    private double deliveryCharge;
    private double discount;
    private double vatAmount;
    private String couponCode;
    private double total;

    private int locationId;
    private String locationName;

    private String paymentMethod;

    private String driverId;
    private String driverName;

    private double customerLat;
    private double customerLng;
    private String customerAddressId;

    /**
     * Starts at 0 here, but parse produces 1 when attributes or total-sizes is missing, so the two
     * ways of building the object disagree on the default.
     */
    private int sizeCount;

    private int loyaltyPointsRedeemed;
    private int loyaltyPointsEarned;

    private boolean canCancel;
    private String canCancelBeforeUtc;
    private boolean isFavouritable;
    private boolean isReorderable;

    private OrderStatus orderStatus;

    private CurbsideStatus curbsideStatus;

    /**
     * Neither parse nor the long constructor assigns links or relationships, so objects built by
     * them keep these empty defaults; parse stores the self link in the separate link field
     * instead.
     */
    @SerializedName("links")
    private HashMap<String, String> links = new HashMap<>();

    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    // Defaults come from the field initializers.
    public OrderDetails() {
    }

    /**
     * Copies each argument straight into its field with no null checks or defaults, so null
     * arguments stay null and the list is stored as given, not copied. Arguments are positional
     * and many neighbours share a type, mostly String, so a reordering in a caller such as parse
     * still compiles but fills the wrong fields. displayId comes after locationName here even
     * though parse reads it earlier. price arrives as a Double and is unboxed, so it must not be
     * null.
     */
    public OrderDetails(String type, String id, String createdAt, String updatedAt, Integer itemId,
                        String code, String deliveryOption, String promisedTime, String name, String imageUri,
                        Integer quantity, double subtotal, double deliveryCharge, double discount,
                        double vatAmount, String couponCode, double total, int locationId,
                        String locationName, String displayId, String paymentMethod, Double price,
                        double currentPrice, String driverId, String driverName, double customerLat,
                        double customerLng, String customerAddressId, String link, Integer modifierGroupId,
                        String modifierGroupCode, String modifierGroupName, int sizeCount,
                        int loyaltyPointsRedeemed, int loyaltyPointsEarned, boolean canCancel,
                        String canCancelBeforeUtc, boolean isFavouritable, boolean isReorderable,
                        OrderStatus orderStatus, CurbsideStatus curbsideStatus,
                        List<RelationshipData> relationshipData, double vatRate) {
        this.type = type;
        this.id = id;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.itemId = itemId;
        this.displayId = displayId;
        this.code = code;
        this.deliveryOption = deliveryOption;
        this.promisedTime = promisedTime;
        this.name = name;
        this.imageUri = imageUri;
        this.quantity = quantity;
        this.subtotal = subtotal;
        this.deliveryCharge = deliveryCharge;
        this.discount = discount;
        this.vatAmount = vatAmount;
        this.couponCode = couponCode;
        this.total = total;
        this.locationId = locationId;
        this.locationName = locationName;
        this.paymentMethod = paymentMethod;
        this.price = price;
        this.currentPrice = currentPrice;
        this.driverId = driverId;
        this.driverName = driverName;
        this.customerLat = customerLat;
        this.customerLng = customerLng;
        this.customerAddressId = customerAddressId;
        this.link = link;
        this.modifierGroupId = modifierGroupId;
        this.modifierGroupCode = modifierGroupCode;
        this.modifierGroupName = modifierGroupName;
        this.sizeCount = sizeCount;
        this.loyaltyPointsRedeemed = loyaltyPointsRedeemed;
        this.loyaltyPointsEarned = loyaltyPointsEarned;
        this.canCancel = canCancel;
        this.canCancelBeforeUtc = canCancelBeforeUtc;
        this.isFavouritable = isFavouritable;
        this.isReorderable = isReorderable;
        this.orderStatus = orderStatus;
        this.curbsideStatus = curbsideStatus;
        this.relationshipData = relationshipData;
        this.vatRate = vatRate;
    }

    /**
     * Builds an OrderDetails from one JSON resource without throwing for missing parts; the object
     * argument itself must not be null. isNull is true both for a missing key and for an explicit
     * JSON null, so each guarded read keeps its default in either case. If attributes is missing,
     * only type, id, link and relationship data are read. Every attribute value then keeps its
     * default, including sizeCount 1, itemId 0 and fresh status objects.
     */
    public static OrderDetails parse(JSONObject object) {
        String _type = "";
        String _id = "";
        String _createdAt = "";
        String _updatedAt = "";
        Integer _itemId = 0;
        String _code = "";
        String _name = "";
        String _imageUri = "";
        Integer _quantity = 0;
        double _price = 0d;
        double _currentPrice = 0d;
        Integer _modifierGroupId = 0;
        String _modifierGroupCode = "";
        String _modifierGroupName = "";
        List<RelationshipData> _relationshipData = new ArrayList<>();
        double _vatRate = 0d;
        // These fresh status objects stay in place when current-status or curbside-status is
        // missing, null or unreadable, so those fields get an empty status rather than being left
        // unset.
        OrderStatus _orderStatus = new OrderStatus();
        CurbsideStatus _curbsideStatus = new CurbsideStatus();
        String _deliveryOption = "";
        String _promisedTime = "";
        double _subtotal = 0d;
        double _deliveryCharge = 0d;
        double _discount = 0d;
        double _vatAmount = 0d;
        String _couponCode = "";
        double _total = 0d;
        double _customerLat = 0d;
        double _customerLng = 0d;
        String _customerAddressId = "";
        // Starts at 1, not 0, matching the optInt fallback used below when total-sizes is absent
        // or not numeric.
        int _sizeCount = 1;
        int _loyaltyPointsRedeemed = 0;
        int _loyaltyPointsEarned = 0;
        boolean _canCancel = false;
        String _canCancelBeforeUtc = "";
        boolean _isFavouritable = false;
        boolean _isReorderable = false;

        String _displayId = "";
        int _locationId = 0;
        String _locationName = "";
        String _paymentMethod = "";
        String _driverId = "";
        String _driverName = "";

        // The top-level type and id describe the resource itself; the attributes object has its
        // own type key, which is read separately into deliveryOption.
        _type = object.isNull("type") ? "" : object.optString("type");
        _id = object.isNull("id") ? "" : object.optString("id");
        JSONObject jsonData = object.optJSONObject("attributes");
        if (jsonData != null) {

            _sizeCount = jsonData.optInt("total-sizes", 1);
            _createdAt = jsonData.isNull("created-at") ? "" : jsonData.optString("created-at");
            _updatedAt = jsonData.isNull("updated-at") ? "" : jsonData.optString("updated-at");
            // Takes the id from the first of item-id, modifier-id and ingredient-id whose key
            // exists. A key present with JSON null yields 0 and ends the search: {"item-id": null,
            // "modifier-id": 7} gives 0, while {"modifier-id": 7} gives 7. With none of the keys
            // the result is null, not 0. The Integer.valueOf calls keep every branch an Integer;
            // with plain int branches the conditional would unbox the final null and throw
            // NullPointerException.
            _itemId = jsonData.has("item-id") ? Integer.valueOf(jsonData.isNull("item-id") ? 0 : jsonData.optInt("item-id")) :
                    jsonData.has("modifier-id") ? Integer.valueOf(jsonData.isNull("modifier-id") ? 0 : jsonData.optInt("modifier-id")) :
                            jsonData.has("ingredient-id") ? Integer.valueOf(jsonData.isNull("ingredient-id") ? 0 : jsonData.optInt("ingredient-id")) : null;
            _displayId = jsonData.isNull("display-id") ? "" : jsonData.optString("display-id");
            _code = jsonData.isNull("code") ? "" : jsonData.optString("code");
            // deliveryOption comes from the type key inside attributes, not from the top-level
            // type already stored in _type.
            _deliveryOption = jsonData.isNull("type") ? "" : jsonData.optString("type");
            _promisedTime = jsonData.optString("promised-time");
            _name = jsonData.isNull("name") ? "" : jsonData.optString("name");
            _imageUri = jsonData.isNull("image-uri") ? "" : jsonData.optString("image-uri");
            _quantity = jsonData.isNull("quantity") ? 0 : jsonData.optInt("quantity");
            // The isNull guard turns a missing or null numeric attribute into 0; an unguarded
            // optDouble on a missing key would return NaN instead.
            _subtotal = jsonData.isNull("subtotal") ? 0d : jsonData.optDouble("subtotal");
            _vatRate = jsonData.isNull("vat-rate") ? 0d : jsonData.optDouble("vat-rate");
            _deliveryCharge = jsonData.isNull("delivery-charge") ? 0d : jsonData.optDouble("delivery-charge");
            _discount = jsonData.isNull("discount") ? 0d : jsonData.optDouble("discount");
            _vatAmount = jsonData.isNull("vat-amount") ? 0d : jsonData.optDouble("vat-amount");
            _couponCode = jsonData.isNull("coupon-code") ? "" : jsonData.optString("coupon-code");
            _total = jsonData.isNull("total") ? 0d : jsonData.optDouble("total");
            _locationId = jsonData.isNull("location-id") ? 0 : jsonData.optInt("location-id");
            _locationName = jsonData.isNull("location-name") ? "" : jsonData.optString("location-name");
            _paymentMethod = jsonData.isNull("payment-method") ? "" : jsonData.optString("payment-method");
            _price = jsonData.isNull("price") ? 0d : jsonData.optDouble("price");
            // Uses optDouble with an explicit 0 default instead of an isNull check; the default
            // covers a missing key, a null and a non-numeric value alike.
            _currentPrice = jsonData.optDouble("current-price", 0d);
            _driverId = jsonData.isNull("driver-id") ? "" : jsonData.optString("driver-id");
            _driverName = jsonData.isNull("driver-name") ? "" : jsonData.optString("driver-name");
            _customerLat = jsonData.isNull("customer-lat") ? 0d : jsonData.optDouble("customer-lat");
            _customerLng = jsonData.isNull("customer-lng") ? 0d : jsonData.optDouble("customer-lng");
            _customerAddressId = jsonData.isNull("customer-address-id") ? "" : jsonData.optString("customer-address-id");
            _loyaltyPointsRedeemed = jsonData.isNull("loyalty-points-redeemed") ? 0 : jsonData.optInt("loyalty-points-redeemed");
            _loyaltyPointsEarned = jsonData.isNull("loyalty-points-earned") ? 0 : jsonData.optInt("loyalty-points-earned");

            // A flag is true only when the key exists, is not null and optBoolean reads it as
            // true; every other case, including a missing key, gives false.
            _canCancel = !jsonData.isNull("can-cancel") && jsonData.optBoolean("can-cancel", false);
            _canCancelBeforeUtc = jsonData.isNull("can-cancel-before-utc") ? "" : jsonData.optString("can-cancel-before-utc");
            _isFavouritable = !jsonData.isNull("is-favouritable") && jsonData.optBoolean("is-favouritable", false);
            _isReorderable = !jsonData.isNull("is-reorderable") && jsonData.optBoolean("is-reorderable", false);

            // getJSONObject throws JSONException when current-status is present but not an object,
            // for example a string. The exception is only printed, parsing continues and
            // _orderStatus keeps the fresh OrderStatus from its declaration.
            try {
                _orderStatus = jsonData.isNull("current-status") ? new OrderStatus() : OrderStatus.parse(jsonData.getJSONObject("current-status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Same handling for curbside-status: an unreadable value leaves the empty
            // CurbsideStatus in place and the rest of the parse goes on.
            try {
                _curbsideStatus = jsonData.isNull("curbside-status") ? new CurbsideStatus() : CurbsideStatus.parse(jsonData.getJSONObject("curbside-status"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The self link comes from the top-level links object, not from attributes; a missing
        // links object and a null self both give "".
        JSONObject links = object.optJSONObject("links");
        String _link = links == null ? "" :
                links.isNull("self") ? "" : links.optString("self");

        // modifier-group sits inside attributes, but this runs after the attributes block, so
        // jsonData must be checked for null again. id, code and name each fall back separately, so
        // a group holding only a name still yields id 0 and code "".
        JSONObject modifierGroup = jsonData == null ? null : jsonData.optJSONObject("modifier-group");
        _modifierGroupId = (modifierGroup == null || modifierGroup.isNull("id")) ? 0 : modifierGroup.optInt("id");
        _modifierGroupCode = (modifierGroup == null || modifierGroup.isNull("code")) ? "" : modifierGroup.optString("code");
        _modifierGroupName = (modifierGroup == null || modifierGroup.isNull("name")) ? "" : modifierGroup.optString("name");

        // All modifier references are added first, then all ingredient references, into one list;
        // each entry keeps its own type string, which is what tells the two groups apart.
        JSONObject relationships = object.optJSONObject("relationships");
        if (relationships != null) {
            JSONObject relationshipsModifiers = relationships.optJSONObject("modifiers");
            if (relationshipsModifiers != null) {
                JSONArray data = relationshipsModifiers.optJSONArray("data");
                if (data != null) {
                    // Entries in data that are not JSON objects, such as nulls, strings or
                    // numbers, make optJSONObject return null and are skipped rather than added as
                    // empty RelationshipData.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject d = data.optJSONObject(i);
                        if (d != null) {
                            RelationshipData obj = RelationshipData.parse(d);
                            _relationshipData.add(obj);
                        }
                    }
                }
            }
            // Independent of the modifiers lookup, so a relationships object without modifiers
            // still has its ingredients read.
            JSONObject relationshipsIngredients = relationships.optJSONObject("ingredients");
            if (relationshipsIngredients != null) {
                JSONArray data = relationshipsIngredients.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject d = data.optJSONObject(i);
                        if (d != null) {
                            RelationshipData obj = RelationshipData.parse(d);
                            _relationshipData.add(obj);
                        }
                    }
                }
            }
        }

        // The argument order must follow the constructor signature exactly, with displayId after
        // locationName; _price is boxed to Double here and unboxed again in the constructor.
        return new OrderDetails(_type, _id, _createdAt, _updatedAt, _itemId, _code, _deliveryOption,
                _promisedTime, _name, _imageUri, _quantity, _subtotal, _deliveryCharge, _discount,
                _vatAmount, _couponCode, _total, _locationId, _locationName, _displayId,
                _paymentMethod, _price, _currentPrice, _driverId, _driverName, _customerLat,
                _customerLng, _customerAddressId, _link, _modifierGroupId, _modifierGroupCode,
                _modifierGroupName, _sizeCount, _loyaltyPointsRedeemed, _loyaltyPointsEarned,
                _canCancel, _canCancelBeforeUtc, _isFavouritable, _isReorderable, _orderStatus,
                _curbsideStatus, _relationshipData, _vatRate);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Null when parse found none of the item, modifier or ingredient id keys.
     */
    public Integer getItemId() {
        return itemId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Double getPrice() {
        return price;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * toString.
     */
    public List<RelationshipData> getRelationshipData() {
        return relationshipData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * toString iterates this list, so storing null here makes toString throw.
     */
    public void setRelationshipData(List<RelationshipData> relationshipData) {
        this.relationshipData = relationshipData;
    }

    /**
     * One type and id pair taken from an entry of relationships.modifiers.data or
     * relationships.ingredients.data.
     */
    public static class RelationshipData {

        public String type;
        public String id;

        /**
         * Stores the values as given; nulls are not replaced with "".
         */
        public RelationshipData(String type, String id) {

            this.type = type;
            this.id = id;

        }

        /**
         * Starts both fields as "" so toString prints empty values rather than "null".
         */
        public RelationshipData() {

            type = "";
            id = "";

        }

        /**
         * Maps a missing or JSON-null type or id to ""; the object itself must not be null.
         */
        public static RelationshipData parse(JSONObject object) {

            String _type = "";
            String _id = "";

            _type = (object.isNull("type")) ? "" : object.optString("type");
            _id = (object.isNull("id")) ? "" : object.optString("id");

            return new RelationshipData(_type, _id);
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The outer toString appends this once per entry, and each block ends with a newline so
         * consecutive entries stay on separate lines.
         */
        @Override
        public String toString() {
            return "Relationship Data:\n" +
                    "Type - " +
                    type +
                    "\n" +
                    "ID - " +
                    id +
                    "\n";
        }

    }

    /**
     * Objects from parse hold "" when display-id is absent, while the no-argument constructor
     * leaves this null.
     */
    public String getDisplayId() {
        return displayId;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public String getPromisedTime() {
        return promisedTime;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getDiscount() {
        return discount;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public double getTotal() {
        return total;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Zero for parsed objects when current-price was missing, null or not a number.
     */
    public double getCurrentPrice() {
        return currentPrice;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }


    public int getLoyaltyPointsRedeemed() {
        return loyaltyPointsRedeemed;
    }

    public int getLoyaltyPointsEarned() {
        return loyaltyPointsEarned;
    }

    /**
     * False unless attributes held a non-null can-cancel that optBoolean read as true.
     */
    public boolean isCanCancel() {
        return canCancel;
    }

    public String getCanCancelBeforeUtc() {
        return canCancelBeforeUtc;
    }

    /**
     * From parse this is a fresh OrderStatus when current-status was missing, null or unreadable;
     * the no-argument constructor leaves it null.
     */
    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public CurbsideStatus getCurbsideStatus() {
        return curbsideStatus;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDeliveryOption(String deliveryOption) {
        this.deliveryOption = deliveryOption;
    }

    public void setPromisedTime(String promisedTime) {
        this.promisedTime = promisedTime;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLoyaltyPointsRedeemed(int loyaltyPointsRedeemed) {
        this.loyaltyPointsRedeemed = loyaltyPointsRedeemed;
    }

    public void setLoyaltyPointsEarned(int loyaltyPointsEarned) {
        this.loyaltyPointsEarned = loyaltyPointsEarned;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setCanCancelBeforeUtc(String canCancelBeforeUtc) {
        this.canCancelBeforeUtc = canCancelBeforeUtc;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean isFavouritable() {
        return isFavouritable;
    }

    public void setFavouritable(boolean favouritable) {
        isFavouritable = favouritable;
    }

    public boolean isReorderable() {
        return isReorderable;
    }

    public void setReorderable(boolean reorderable) {
        isReorderable = reorderable;
    }

    public double getVatRate() {
        return vatRate;
    }

    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    /**
     * Replaces only the map returned by getLinks; the link field that parse fills is separate and
     * unaffected.
     */
    public void setLinks(HashMap<String, String> links) {
        this.links = links;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public void setRelationships(Relationships relationships) {
        this.relationships = relationships;

    }

    public void setCurbsideStatus(CurbsideStatus curbsideStatus) {
        this.curbsideStatus = curbsideStatus;
    }

    public double getCustomerLat() {
        return customerLat;
    }

    public void setCustomerLat(double customerLat) {
        this.customerLat = customerLat;
    }

    public double getCustomerLng() {
        return customerLng;
    }

    public void setCustomerLng(double customerLng) {
        this.customerLng = customerLng;
    }

    public String getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    /**
     * 1 for parsed objects lacking total-sizes, but 0 for objects from the no-argument
     * constructor.
     */
    public int getSizeCount() {
        return sizeCount;
    }

    /**
     * Holds the map set by setLinks or the empty initial map; the self link that parse reads is
     * returned by getLink instead.
     */
    public HashMap<String, String> getLinks() {
        return links;
    }

    /**
     * After parse, the self URL from the top-level links object, or "" when it is absent.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getModifierGroupId() {
        return modifierGroupId;
    }

    public void setModifierGroupId(Integer modifierGroupId) {
        this.modifierGroupId = modifierGroupId;
    }

    public String getModifierGroupCode() {
        return modifierGroupCode;
    }

    public void setModifierGroupCode(String modifierGroupCode) {
        this.modifierGroupCode = modifierGroupCode;
    }

    public String getModifierGroupName() {
        return modifierGroupName;
    }

    public void setModifierGroupName(String modifierGroupName) {
        this.modifierGroupName = modifierGroupName;
    }

    /**
     * Prints only identity, item and modifier-group fields; totals, location, driver and status
     * values are left out. itemId, quantity and the modifier-group values print as empty text when
     * null, while other null strings such as name print as "null" through concatenation.
     */
    @Override
    public String toString() {
        String returnString = "Order Details Data:\n" +
                "Type - " +
                type +
                "\n" +
                "ID - " +
                id +
                "\n" +
                "Created At - " +
                createdAt +
                "\n" +
                "Updated At - " +
                updatedAt +
                "\n" +
                "Item ID - " +
                (itemId == null ? "" : String.valueOf(itemId)) +
                "\n" +
                "Code - " +
                code +
                "\n" +
                "Name - " +
                name +
                "\n" +
                "Image URI - " +
                imageUri +
                "\n" +
                "Quantity - " +
                (quantity == null ? "" : String.valueOf(quantity)) +
                "\n" +
                "Price - " +
                price +
                "\n" +
                "Link - " +
                link +
                "\n" +
                "Modifier Group ID - " +
                (modifierGroupId == null ? "" : String.valueOf(modifierGroupId)) +
                "\n" +
                "Modifier Group Code - " +
                (modifierGroupCode == null ? "" : String.valueOf(modifierGroupCode)) +
                "\n" +
                "Modifier Group Name - " +
                (modifierGroupName == null ? "" : String.valueOf(modifierGroupName)) +
                "\n";

        // The loop variable shadows the field name only inside the loop body, so the expression
        // after the colon still refers to the field; each entry adds its own block after the fixed
        // fields.
        for (RelationshipData relationshipData : relationshipData) {

            returnString = returnString +
                    relationshipData.toString();

        }
        return returnString;
    }
}
