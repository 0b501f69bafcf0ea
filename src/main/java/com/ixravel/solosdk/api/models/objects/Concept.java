/*
 * Turns one JSON resource object, with top-level type and id plus an attributes object, into a
 * mutable settings record for a concept. The record covers pricing minimums, VAT and rounding,
 * timing, languages, opening hours, payment and order types, and coupon flags. The static parse
 * method is the only way to build one, because the sole constructor is private. It reads each
 * attribute with a fallback, converts JSON arrays into sets and lists, and passes everything to
 * the constructor. The getters for payment and order types fill in defaults lazily and may change
 * the stored set, and setters can replace any value afterwards.
 */
package com.ixravel.solosdk.api.models.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Concept {

    /**
     * The private constructor assigns every field, so these initial values are always replaced;
     * the defaults that actually apply are the ones chosen in parse.
     */
    private String type = "";
    private String id = "";

    // attributes
    private String key = "";
    private String createdAt = "";
    private String updatedAt = "";
    private String label = "";
    private String country = "";
    private String dialingCode = "";
    private String currencyCode = "";
    private String currencySymbol = "";
    private String logo = "";
    private String defaultMenuId = "";
    private double deliveryCharge = 0.0;
    private String defaultPos = "";
    private int promisedTimeDeltaDelivery = 0;
    private int promisedTimeDeltaPickup = 0;
    private double minimumOrderAmount = 0.0;
    private String defaultTimezone = "GMT+0";
    private int defaultScheduleDeliveryTime = 15;
    private int orderCancellationTime = 10;
    private String currentTime = "";
    private String roundingMode = "none";
    private String vatType = "inclusive";
    private int vatRate = 0;
    /**
     * parse stores -1 here when the abandoned-cart-alert attribute is missing.
     */
    private int abandonedCartAlert = -1;
    private int cartExpiryMinutes = 0;
    private List<OpeningHours> defaultOpeningHours = new ArrayList<>();
    private Set<String> supportedPaymentTypes = new HashSet<>();
    private Set<String> deliverPaymentTypes = new HashSet<>();
    private Set<String> pickupPaymentTypes = new HashSet<>();
    private Set<String> supportedOrderTypes = new HashSet<>();
    private String primaryLanguage = "";
    private String secondaryLanguage = "";
    /**
     * Holds language codes in first-seen order, each cut to the part before its first hyphen and
     * lowercased, such as "ar" or "en".
     */
    private LinkedHashSet<String> languages = new LinkedHashSet<>();

    /**
     * In parse, deliveryMinimum and pickUpMinimum fall back to minimumOrderAmount when their own
     * attributes are missing.
     */
    private double deliveryMinimum, pickUpMinimum, minimumOrderAmountFreeDelivery, specialDeliveryPrice;
    private int decimalPlaces;
    private String mobileFormat;
    private boolean canPurchaseCoupons, canRedeemCoupons;

    /**
     * Stores every value as given, including the set and list instances themselves. The
     * collections built in parse therefore become the fields that the payment and order type
     * getters later edit in place.
     */
    private Concept(
        String type,
        String id,
        String key,
        String createdAt,
        String updatedAt,
        String label,
        String country,
        String dialingCode,
        String currencyCode,
        String currencySymbol,
        String logo,
        String defaultMenuId,
        double deliveryCharge,
        String defaultPos,
        int promisedTimeDeltaDelivery,
        int promisedTimeDeltaPickup,
        double minimumOrderAmount,
        String defaultTimezone,
        int defaultScheduleDeliveryTime,
        int orderCancellationTime,
        String currentTime,
        double deliveryMinimum,
        double pickUpMinimum,
        double minimumOrderAmountFreeDelivery,
        double specialDeliveryPrice,
        String roundingMode,
        int decimalPlaces,
        String vatType,
        int vatRate,
        int abandonedCartAlert,
        int cartExpiryMinutes,
        List<OpeningHours> defaultOpeningHours,
        Set<String> supportedPaymentTypes,
        Set<String> deliverPaymentTypes,
        Set<String> pickupPaymentTypes,
        Set<String> supportedOrderTypes,
        String mobileFormat,
        boolean canPurchaseCoupons,
        boolean canRedeemCoupons,
        String primaryLanguage,
        String secondaryLanguage,
        LinkedHashSet<String> languages
    ) {
        this.type = type;
        this.id = id;
        this.key = key;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.label = label;
        this.country = country;
        this.dialingCode = dialingCode;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
        this.logo = logo;
        this.defaultMenuId = defaultMenuId;
        this.deliveryCharge = deliveryCharge;
        this.defaultPos = defaultPos;
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
        this.minimumOrderAmount = minimumOrderAmount;
        this.defaultTimezone = defaultTimezone;
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
        this.orderCancellationTime = orderCancellationTime;
        this.currentTime = currentTime;
        this.deliveryMinimum = deliveryMinimum;
        this.pickUpMinimum = pickUpMinimum;
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
        this.specialDeliveryPrice = specialDeliveryPrice;
        this.roundingMode = roundingMode;
        this.decimalPlaces = decimalPlaces;
        this.vatType = vatType;
        this.vatRate = vatRate;
        this.mobileFormat = mobileFormat;
        this.abandonedCartAlert = abandonedCartAlert;
        this.cartExpiryMinutes = cartExpiryMinutes;
        this.defaultOpeningHours = defaultOpeningHours;
        this.supportedPaymentTypes = supportedPaymentTypes;
        this.deliverPaymentTypes = deliverPaymentTypes;
        this.pickupPaymentTypes = pickupPaymentTypes;
        this.supportedOrderTypes = supportedOrderTypes;
        this.canPurchaseCoupons = canPurchaseCoupons;
        this.canRedeemCoupons = canRedeemCoupons;
        this.primaryLanguage = primaryLanguage;
        this.secondaryLanguage = secondaryLanguage;
        this.languages = languages;
    }

    /**
     * Builds a Concept from a resource object with "type", "id" and an optional "attributes"
     * object. Each local starts at a default, is overwritten from attributes when that object
     * exists, and the full set is then handed to the constructor. Malformed JSON in the array or
     * custom-field sections is caught and printed separately for each section. A bad section
     * therefore leaves its collection empty or partly filled while the rest still load.
     */
    public static Concept parse(JSONObject data) {

        // optString returns an empty string for a missing key or a JSON null, so type and id are
        // never null.
        String type = data.optString("type");
        String id = data.optString("id");

        //attributes
        String key = "";
        String createdAt = "";
        String updatedAt = "";
        String label = "";
        String country = "";
        String dialingCode = "";
        String currencyCode = "";
        String currencySymbol = "";
        String logo = "";
        String defaultMenuId = "";
        double deliveryCharge = 0.0;
        String defaultPos = "";
        int promisedTimeDeltaDelivery = 0;
        int promisedTimeDeltaPickup = 0;
        double minimumOrderAmount = 0.0;
        String defaultTimezone = "GMT+0";
        int defaultScheduleDeliveryTime = 15;
        int orderCancellationTime = 10;
        String currentTime = "";
        String roundingMode = "none";
        String vatType = "inclusive";
        int vatRate = 0;
        int abandonedCartAlert = -1;
        int cartExpiryMinutes = 0;
        List<OpeningHours> defaultOpeningHours = new ArrayList<>();
        Set<String> supportedPaymentTypes = new HashSet<>();
        Set<String> deliverPaymentTypes = new HashSet<>();
        Set<String> pickupPaymentTypes = new HashSet<>();
        Set<String> supportedOrderTypes = new HashSet<>();
        LinkedHashSet<String> languages = new LinkedHashSet<>();
        String primaryLanguage = "";
        String secondaryLanguage = "";

        // This default pattern is kept when attributes has no "mobile-format" key or is missing
        // entirely.
        String mobileFormat = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";
        boolean canPurchaseCoupons = false;
        boolean canRedeemCoupons = false;
        double deliveryMinimum = 0.0;
        double pickUpMinimum = 0.0;
        double minimumOrderAmountFreeDelivery = 0.0;
        double specialDeliveryPrice = 0.0;
        int decimalPlaces = 0;

        JSONObject attributes = data.optJSONObject("attributes");
        if(attributes != null) {
            // Keys read with no explicit fallback, via optString(key) or optInt(key), yield "" or
            // 0 when missing rather than the locals' initial values. For example, a missing
            // default-timezone gives "" instead of "GMT+0", and a missing
            // default-schedule-delivery-time gives 0 instead of 15.
            key = attributes.optString("key");
            createdAt = attributes.optString("created-at");
            updatedAt = attributes.optString("updated-at");
            label = attributes.optString("label");
            country = attributes.optString("country");
            mobileFormat = attributes.optString("mobile-format", mobileFormat);
            dialingCode = attributes.optString("dialing-code");
            currencyCode = attributes.optString("currency-code");
            currencySymbol = attributes.optString("currency-symbol");
            logo = attributes.optString("logo-uri");
            defaultMenuId = attributes.optString("default-menu-id", "");
            deliveryCharge = attributes.optDouble("default-delivery-charge", 0.0);
            defaultPos = attributes.optString("default-pos");
            promisedTimeDeltaDelivery = attributes.optInt("default-promised-time-delta-delivery");
            promisedTimeDeltaPickup = attributes.optInt("default-promised-time-delta-pickup");
            minimumOrderAmount = attributes.optDouble("default-minimum-order-amount", 0.0);
            defaultTimezone = attributes.optString("default-timezone");
            defaultScheduleDeliveryTime = attributes.optInt("default-schedule-delivery-time");
            orderCancellationTime = attributes.optInt("order-cancellation-time");
            currentTime = attributes.optString("current-datetime", "");
            // This must run after minimumOrderAmount is read, because it inherits that value when
            // minimum-order-amount-delivery is absent. For example, default-minimum-order-amount
            // 25 with no delivery key gives deliveryMinimum 25.
            deliveryMinimum = attributes.optDouble("minimum-order-amount-delivery", minimumOrderAmount);
            // Pickup uses the same fallback to minimumOrderAmount when minimum-order-amount-pickup
            // is absent.
            pickUpMinimum = attributes.optDouble("minimum-order-amount-pickup", minimumOrderAmount);
            minimumOrderAmountFreeDelivery = attributes.optDouble("minimum-order-amount-free-delivery", 0.0);
            specialDeliveryPrice = attributes.optDouble("special-delivery-price", 0.0);
            roundingMode = attributes.optString("rounding-mode", "none");
            decimalPlaces = attributes.optInt("decimal-places", 0);
            vatType = attributes.optString("vat-type", "inclusive");
            vatRate = attributes.optInt("vat-rate", 0);
            abandonedCartAlert = attributes.optInt("abandoned-cart-alert", -1);
            cartExpiryMinutes = attributes.optInt("cart-expiry-minutes", 0);
            // Unlike most strings here, the language pair falls back to fixed locale codes, the
            // same ones the else branch assigns.
            primaryLanguage = attributes.optString("primary-language", "ar-sa");
            secondaryLanguage = attributes.optString("secondary-language", "en-us");

            // languages
            JSONArray supportedLangArray;
            try {
                // optString returns the value's text form, so this parses either a real JSON array
                // or a string holding array text. A missing key becomes "[]" and takes the Arabic
                // and English default below.
                supportedLangArray = new JSONArray(attributes.optString("languages", "[]"));
                if(supportedLangArray.length() == 0) {
                    // if this is empty, default to Arabic and English
                    languages.add("ar");
                    languages.add("en");
                } else {
                    for (int langIndex = 0; langIndex < supportedLangArray.length(); langIndex++) {
                        String language = supportedLangArray.optString(langIndex);
                        // Blank entries are skipped, including JSON nulls, which optString turns
                        // into "".
                        if (language == null || language.isEmpty()) continue;
                        // Only the part before the first hyphen is kept, lowercased. The
                        // LinkedHashSet drops repeats and keeps first-seen order, so
                        // ["en-US","ar-SA","en-GB"] becomes [en, ar].
                        String[] lang = language.toLowerCase().split("-");
                        languages.add(lang[0]);
                    }
                }
            } catch (JSONException e) {
                // If the array text cannot be parsed, languages stays empty and does not get the
                // ar/en default.
                e.printStackTrace();
            }

            // add the opening hours
            try {
                // Uses the same text-form parsing as languages, with a missing key read as an
                // empty list.
                JSONArray openingHoursArray = new JSONArray(attributes.optString("default-opening-hours", "[]"));
                for(int i = 0; i < openingHoursArray.length(); i++) {
                    JSONObject hoursObject = openingHoursArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // list.
                    if(hoursObject == null) continue;
                    // Each object is converted by OpeningHours.parseStoreOpeningHours, and the
                    // list keeps the array's order.
                    defaultOpeningHours.add(
                            OpeningHours.parseStoreOpeningHours(hoursObject)
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // add supported payments
            try {
                // Each type is lowercased before insertion, so "Cash" and "cash" collapse into one
                // entry, and blank entries are skipped.
                JSONArray paymentsArray = new JSONArray(attributes.optString("supported-payment-types", "[]"));
                for(int i = 0; i < paymentsArray.length(); i++) {
                    String payment = paymentsArray.optString(i);
                    if(payment == null || payment.isEmpty()) continue;;
                    supportedPaymentTypes.add(payment.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // add delivery payment
            try {
                // Handled like the supported payment types; this fills the set that
                // getDeliverPaymentTypes later trims.
                JSONArray payments = new JSONArray(attributes.optString("deliver-payment-types", "[]"));
                for(int i = 0; i < payments.length(); i++) {
                    String payment = payments.optString(i);
                    if(payment == null || payment.isEmpty()) continue;;
                    deliverPaymentTypes.add(payment.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // add pickup payment
            try {
                // Handled like the delivery set; this fills the set that getPickupPaymentTypes
                // later trims.
                JSONArray paymentsArray = new JSONArray(attributes.optString("pickup-payment-types", "[]"));
                for(int i = 0; i < paymentsArray.length(); i++) {
                    String payment = paymentsArray.optString(i);
                    if(payment == null || payment.isEmpty()) continue;;
                    pickupPaymentTypes.add(payment.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // supported order types
            try {
                // Lowercasing turns "Deliver" into "deliver", the same spelling that
                // getSupportedOrderTypes uses as its default.
                JSONArray orderTypesArray = new JSONArray(attributes.optString("supported-order-types", "[]"));
                for(int i = 0; i < orderTypesArray.length(); i++) {
                    String orderType = orderTypesArray.optString(i);
                    if(orderType == null || orderType.isEmpty()) continue;;
                    supportedOrderTypes.add(orderType.toLowerCase());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // get coupons custom fields
            try {
                // The coupon flags live in a nested custom-field-map object. Each flag is true
                // only when its stored integer equals 1, so 0, 2 or any other number gives false.
                JSONObject customFields = attributes.optJSONObject("custom-field-map");
                if (customFields != null) {
                    if (customFields.has("can-purchase-coupons") && !customFields.isNull("can-purchase-coupons")) {
                        // getInt throws when the value cannot be read as an int. The catch below
                        // then skips the redeem check, so canRedeemCoupons stays false.
                        canPurchaseCoupons = customFields.getInt("can-purchase-coupons") == 1;
                    } else {
                        canPurchaseCoupons = false;
                    }
                    // There is no else here, so a missing or null can-redeem-coupons keeps the
                    // local's initial false.
                    if (customFields.has("can-redeem-coupons") && !customFields.isNull("can-redeem-coupons")) {
                        canRedeemCoupons =  customFields.getInt("can-redeem-coupons") == 1;
                    }
                } else {
                    canPurchaseCoupons = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no attributes object, these values mostly repeat the locals' initial ones. The
            // exceptions are vatType, which becomes "" instead of "inclusive", and the languages,
            // which become "ar-sa" and "en-us". Every collection, including languages, stays
            // empty, so the getters supply their defaults later.
            key = "";
            createdAt = "";
            updatedAt = "";
            label = "";
            currentTime = "";
            country = "";
            mobileFormat = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";
            dialingCode = "";
            currencyCode = "";
            currencySymbol = "";
            logo = "";
            defaultMenuId = "";
            deliveryCharge = 0.0;
            deliveryMinimum = 0.0;
            minimumOrderAmountFreeDelivery = 0.0;
            specialDeliveryPrice = 0.0;
            pickUpMinimum = 0.0;
            defaultPos = "";
            promisedTimeDeltaDelivery = 0;
            promisedTimeDeltaPickup = 0;
            minimumOrderAmount = 0.0;
            defaultTimezone = "GMT+0";
            defaultScheduleDeliveryTime = 15;
            vatRate = 0;
            vatType = "";
            orderCancellationTime = 10;
            decimalPlaces = 0;
            vatType = "";
            vatRate = 0;
            roundingMode = "none";
            abandonedCartAlert = -1;
            cartExpiryMinutes = 0;
            primaryLanguage = "ar-sa";
            secondaryLanguage = "en-us";
            canPurchaseCoupons = false;
            canRedeemCoupons = false;
        }

        // Arguments are positional and must follow the constructor's parameter order, which
        // differs from the field order (mobileFormat comes near the end). Many neighbours share a
        // type, so a swap would still compile.
        return new Concept(
                type,
                id,
                key,
                createdAt,
                updatedAt,
                label,
                country,
                dialingCode,
                currencyCode,
                currencySymbol,
                logo,
                defaultMenuId,
                deliveryCharge,
                defaultPos,
                promisedTimeDeltaDelivery,
                promisedTimeDeltaPickup,
                minimumOrderAmount,
                defaultTimezone,
                defaultScheduleDeliveryTime,
                orderCancellationTime,
                currentTime,
                deliveryMinimum,
                pickUpMinimum,
                minimumOrderAmountFreeDelivery,
                specialDeliveryPrice,
                roundingMode,
                decimalPlaces,
                vatType,
                vatRate,
                abandonedCartAlert,
                cartExpiryMinutes,
                defaultOpeningHours,
                supportedPaymentTypes,
                deliverPaymentTypes,
                pickupPaymentTypes,
                supportedOrderTypes,
                mobileFormat,
                canPurchaseCoupons,
                canRedeemCoupons,
                primaryLanguage,
                secondaryLanguage,
                languages
        );
    }

    /**
     * Returns the same field as isCanPurchaseCoupons.
     */
    public boolean canPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    /**
     * Returns the same field as isCanRedeemCoupons.
     */
    public boolean canRedeemCoupons() {
        return canRedeemCoupons;
    }

    public int getAbandonedCartAlert() {
        return abandonedCartAlert;
    }

    public int getCartExpiryMinutes() {
        return cartExpiryMinutes;
    }

    public String getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDefaultMenuId() {
        return defaultMenuId;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this Concept.
     */
    public List<OpeningHours> getDefaultOpeningHours() {
        return defaultOpeningHours;
    }

    public String getDefaultPos() {
        return defaultPos;
    }

    public int getDefaultScheduleDeliveryTime() {
        return defaultScheduleDeliveryTime;
    }

    public String getDefaultTimezone() {
        return defaultTimezone;
    }

    /**
     * Replaces a null or empty set with a new set holding only "cash". It then removes "apple-pay"
     * from the stored set on every call, so the field itself changes. For example,
     * {"card","apple-pay"} returns {"card"}. By contrast, {"apple-pay"} returns an empty set,
     * because the default is applied before the removal.
     */
    public Set<String> getDeliverPaymentTypes() {
        if(deliverPaymentTypes == null || deliverPaymentTypes.size() == 0) {
            // default option
            deliverPaymentTypes = new HashSet<>();
            deliverPaymentTypes.add("cash");
        }
        deliverPaymentTypes.remove("apple-pay");
        return deliverPaymentTypes;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public double getDeliveryMinimum() {
        return deliveryMinimum;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored ordered set. It is empty when parse saw no attributes object or could not
     * read the languages array.
     */
    public LinkedHashSet<String> getLanguages() {
        return languages;
    }

    public String getLogo() {
        return logo;
    }

    public double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public double getMinimumOrderAmountFreeDelivery() {
        return minimumOrderAmountFreeDelivery;
    }

    public String getMobileFormat() {
        return mobileFormat;
    }

    public int getOrderCancellationTime() {
        return orderCancellationTime;
    }

    public double getPickUpMinimum() {
        return pickUpMinimum;
    }

    /**
     * Follows the same rule as getDeliverPaymentTypes: the cash default applies when the set is
     * null or empty, then "apple-pay" is removed from the stored set.
     */
    public Set<String> getPickupPaymentTypes() {
        if(pickupPaymentTypes == null || pickupPaymentTypes.size() == 0) {
            pickupPaymentTypes = new HashSet<>();
            // default option
            pickupPaymentTypes.add("cash");
        }
        pickupPaymentTypes.remove("apple-pay");
        return pickupPaymentTypes;
    }

    public String getPrimaryLanguage() {
        return primaryLanguage;
    }

    public int getPromisedTimeDeltaDelivery() {
        return promisedTimeDeltaDelivery;
    }

    public int getPromisedTimeDeltaPickup() {
        return promisedTimeDeltaPickup;
    }

    public String getRoundingMode() {
        return roundingMode;
    }

    public String getSecondaryLanguage() {
        return secondaryLanguage;
    }

    public double getSpecialDeliveryPrice() {
        return specialDeliveryPrice;
    }

    /**
     * Falls back to a set holding "deliver" when null or empty. The new set is stored, so later
     * calls return the same instance.
     */
    public Set<String> getSupportedOrderTypes() {
        if(supportedOrderTypes == null || supportedOrderTypes.size() == 0) {
            // default option
            supportedOrderTypes = new HashSet<>();
            supportedOrderTypes.add("deliver");
        }
        return supportedOrderTypes;
    }

    /**
     * Falls back to a stored {"cash"} when null or empty. Unlike the delivery and pickup getters,
     * it keeps "apple-pay".
     */
    public Set<String> getSupportedPaymentTypes() {
        if(supportedPaymentTypes == null || supportedPaymentTypes.size() == 0) {
            supportedPaymentTypes = new HashSet<>();
            // default option
            supportedPaymentTypes.add("cash");
        }
        return supportedPaymentTypes;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getVatRate() {
        return vatRate;
    }

    public String getVatType() {
        return vatType;
    }

    /**
     * This is an alias of canPurchaseCoupons().
     */
    public boolean isCanPurchaseCoupons() {
        return canPurchaseCoupons;
    }

    /**
     * This is an alias of canRedeemCoupons().
     */
    public boolean isCanRedeemCoupons() {
        return canRedeemCoupons;
    }

    public void setAbandonedCartAlert(int abandonedCartAlert) {
        this.abandonedCartAlert = abandonedCartAlert;
    }

    public void setCanPurchaseCoupons(boolean canPurchaseCoupons) {
        this.canPurchaseCoupons = canPurchaseCoupons;
    }

    public void setCanRedeemCoupons(boolean canRedeemCoupons) {
        this.canRedeemCoupons = canRedeemCoupons;
    }

    public void setCartExpiryMinutes(int cartExpiryMinutes) {
        this.cartExpiryMinutes = cartExpiryMinutes;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDefaultMenuId(String defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setDefaultOpeningHours(List<OpeningHours> defaultOpeningHours) {
        this.defaultOpeningHours = defaultOpeningHours;
    }

    public void setDefaultPos(String defaultPos) {
        this.defaultPos = defaultPos;
    }

    public void setDefaultScheduleDeliveryTime(int defaultScheduleDeliveryTime) {
        this.defaultScheduleDeliveryTime = defaultScheduleDeliveryTime;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    /**
     * The set is stored as given and later edited in place by getDeliverPaymentTypes, so it must
     * allow removal. A null or empty set is replaced there with the cash default.
     */
    public void setDeliverPaymentTypes(Set<String> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryMinimum(double deliveryMinimum) {
        this.deliveryMinimum = deliveryMinimum;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The set is stored as given, and its iteration order is the order getLanguages reports.
     */
    public void setLanguages(LinkedHashSet<String> languages) {
        this.languages = languages;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinimumOrderAmount(double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public void setMinimumOrderAmountFreeDelivery(double minimumOrderAmountFreeDelivery) {
        this.minimumOrderAmountFreeDelivery = minimumOrderAmountFreeDelivery;
    }

    public void setMobileFormat(String mobileFormat) {
        this.mobileFormat = mobileFormat;
    }

    public void setOrderCancellationTime(int orderCancellationTime) {
        this.orderCancellationTime = orderCancellationTime;
    }

    public void setPickUpMinimum(double pickUpMinimum) {
        this.pickUpMinimum = pickUpMinimum;
    }

    /**
     * Like the delivery set, this one is edited in place by getPickupPaymentTypes and must allow
     * removal.
     */
    public void setPickupPaymentTypes(Set<String> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    public void setPrimaryLanguage(String primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public void setPromisedTimeDeltaDelivery(int promisedTimeDeltaDelivery) {
        this.promisedTimeDeltaDelivery = promisedTimeDeltaDelivery;
    }

    public void setPromisedTimeDeltaPickup(int promisedTimeDeltaPickup) {
        this.promisedTimeDeltaPickup = promisedTimeDeltaPickup;
    }

    public void setRoundingMode(String roundingMode) {
        this.roundingMode = roundingMode;
    }

    public void setSecondaryLanguage(String secondaryLanguage) {
        this.secondaryLanguage = secondaryLanguage;
    }

    public void setSpecialDeliveryPrice(double specialDeliveryPrice) {
        this.specialDeliveryPrice = specialDeliveryPrice;
    }

    /**
     * A null or empty set here is later replaced by getSupportedOrderTypes with the "deliver"
     * default.
     */
    public void setSupportedOrderTypes(Set<String> supportedOrderTypes) {
        this.supportedOrderTypes = supportedOrderTypes;
    }

    /**
     * A null or empty set here is later replaced by getSupportedPaymentTypes with the "cash"
     * default.
     */
    public void setSupportedPaymentTypes(Set<String> supportedPaymentTypes) {
        this.supportedPaymentTypes = supportedPaymentTypes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVatRate(int vatRate) {
        this.vatRate = vatRate;
    }

    public void setVatType(String vatType) {
        this.vatType = vatType;
    }
}
