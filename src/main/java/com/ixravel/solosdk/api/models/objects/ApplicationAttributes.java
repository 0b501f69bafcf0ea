/*
 * Holds an application's settings as read from JSON through Gson's @SerializedName keys, mostly as
 * plain strings and ints reached by getters and setters. Three getters turn comma-separated or
 * keyword strings into ordered sets of OrderType and PaymentType. Each of these getters rebuilds
 * its set on every call from the current string, so the string fields decide the result and
 * whatever a set's setter stored is overwritten once its getter runs. Each rebuild falls back to a
 * single default value when nothing is found, so those getters never return an empty set.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashSet;

public class ApplicationAttributes {
    /**
     * Every field starts non-null except forceUpdate. The class has only the implicit no-arg
     * constructor, so Gson runs these initializers and keeps the defaults for any key missing from
     * the JSON.
     */
    @SerializedName("created-at")@Expose private String createdAt = "";
    @SerializedName("updated-at")@Expose private String updatedAt = "";
    @SerializedName("label")@Expose private String label = "";
    @SerializedName("logo-uri")@Expose private String logo = "";
    @SerializedName("theme")@Expose private Theme theme = new Theme();
    @SerializedName("auth")@Expose private String auth = "";
    @SerializedName("key")@Expose private String key = "";
    @SerializedName("default-menu-id")@Expose private int defaultMenuId = 0;
    @SerializedName("slider-id")@Expose private int sliderId = 0;
    @SerializedName("google-arn")@Expose private String googleArn = "";
    @SerializedName("apple-arn")@Expose private String appleArn = "";
    @SerializedName("web-arn")@Expose private String webArn = "";
    @SerializedName("broadcast-topic-arn")@Expose private String broadcastTopicArn = "";
    @SerializedName("allowed-payments-pickup")@Expose private String allowedPaymentsPickup = "";
    @SerializedName("allowed-payments-deliver")@Expose private String allowedPaymentsDeliver = "";
    @SerializedName("payment-gateway")@Expose private String paymentGateway = "";
    @SerializedName("force-location")@Expose private int forceLocation = 0;
    @SerializedName("allowed-order-types")@Expose private String allowedOrderTypes = "";
    /**
     * Unlike the other object fields this defaults to null, so getForceUpdate returns null when
     * the JSON has no "force-update" key and callers must check for it.
     */
    @SerializedName("force-update")@Expose private ForceUpdate forceUpdate = null;

    private LinkedHashSet<OrderType> orderTypes = new LinkedHashSet<>();
    private LinkedHashSet<PaymentType> pickupPaymentTypes = new LinkedHashSet<>();
    private LinkedHashSet<PaymentType> deliverPaymentTypes = new LinkedHashSet<>();

    public String getAllowedOrderTypes() {
        return allowedOrderTypes;
    }

    public String getAllowedPaymentsDeliver() {
        return allowedPaymentsDeliver;
    }

    public String getAllowedPaymentsPickup() {
        return allowedPaymentsPickup;
    }

    public String getAppleArn() {
        return appleArn;
    }

    public String getAuth() {
        return auth;
    }

    public String getBroadcastTopicArn() {
        return broadcastTopicArn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getDefaultMenuId() {
        return defaultMenuId;
    }

    /**
     * Splits allowedPaymentsDeliver on commas and maps each token through PaymentType.get, keeping
     * first-seen order and dropping repeats. Tokens are not trimmed, so "cash, card" passes "
     * card" with its leading space, and an empty string yields one empty token. The string must be
     * non-null, or split throws NullPointerException.
     */
    public LinkedHashSet<PaymentType> getDeliverPaymentTypes() {
        deliverPaymentTypes = new LinkedHashSet<>();
        for (String paymentType : allowedPaymentsDeliver.split(",")){
            deliverPaymentTypes.add(PaymentType.get(paymentType));
        }
        deliverPaymentTypes.remove(PaymentType.APPLE_PAY);                  // APPLE_PAY is never offered for DELIVERY
        if(deliverPaymentTypes.size() == 0){                                // If no payment types were collected, default to cash payments
            deliverPaymentTypes.add(PaymentType.CASH);
        }
        return deliverPaymentTypes;
    }

    public int getForceLocation() {
        return forceLocation;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public String getGoogleArn() {
        return googleArn;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Matches by substring, not by splitting, so "delivery" also counts as "deliver", and either
     * "pickup" or "to-go" gives PICKUP. The set's order follows these checks, not the string:
     * "eat-in,pickup" gives [PICKUP, DINE_IN], while "" or an unmatched string gives [DELIVERY].
     * allowedOrderTypes must be non-null, since contains would throw.
     */
    public LinkedHashSet<OrderType> getOrderTypes() {
        orderTypes = new LinkedHashSet<>();                   // Reset order Types
        if (allowedOrderTypes.contains("deliver")) {
            orderTypes.add(OrderType.DELIVERY);
        }
        if (allowedOrderTypes.contains("curbside")) {
            orderTypes.add(OrderType.CURBSIDE);
        }
        if (allowedOrderTypes.contains("pickup") || allowedOrderTypes.contains("to-go")) {
            orderTypes.add(OrderType.PICKUP);
        }
        if (allowedOrderTypes.contains("eat-in")) {
            orderTypes.add(OrderType.DINE_IN);
        }
        if (orderTypes.size() == 0) {
            orderTypes.add(OrderType.DELIVERY);
        }
        return orderTypes;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    /**
     * Same steps as getDeliverPaymentTypes but reads allowedPaymentsPickup. A new set is built on
     * each call, so changing the returned set does not change the stored string.
     */
    public LinkedHashSet<PaymentType> getPickupPaymentTypes() {
        pickupPaymentTypes = new LinkedHashSet<>();
        for (String paymentType : allowedPaymentsPickup.split(",")){
            pickupPaymentTypes.add(PaymentType.get(paymentType));
        }
        pickupPaymentTypes.remove(PaymentType.APPLE_PAY);                  // APPLE_PAY is never offered for PICKUP
        if(pickupPaymentTypes.size() == 0){                                // If no payment types were collected, default to cash payments
            pickupPaymentTypes.add(PaymentType.CASH);
        }
        return pickupPaymentTypes;
    }

    public int getSliderId() {
        return sliderId;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWebArn() {
        return webArn;
    }

    /**
     * Takes effect on the next getOrderTypes call, which parses this string afresh.
     */
    public void setAllowedOrderTypes(String allowedOrderTypes) {
        this.allowedOrderTypes = allowedOrderTypes;
    }

    public void setAllowedPaymentsDeliver(String allowedPaymentsDeliver) {
        this.allowedPaymentsDeliver = allowedPaymentsDeliver;
    }

    public void setAllowedPaymentsPickup(String allowedPaymentsPickup) {
        this.allowedPaymentsPickup = allowedPaymentsPickup;
    }

    public void setAppleArn(String appleArn) {
        this.appleArn = appleArn;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBroadcastTopicArn(String broadcastTopicArn) {
        this.broadcastTopicArn = broadcastTopicArn;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDefaultMenuId(int defaultMenuId) {
        this.defaultMenuId = defaultMenuId;
    }

    /**
     * Overwritten on the next getDeliverPaymentTypes call, which rebuilds from
     * allowedPaymentsDeliver; change that string to alter what the getter returns.
     */
    public void setDeliverPaymentTypes(LinkedHashSet<PaymentType> deliverPaymentTypes) {
        this.deliverPaymentTypes = deliverPaymentTypes;
    }

    public void setForceLocation(int forceLocation) {
        this.forceLocation = forceLocation;
    }

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setGoogleArn(String googleArn) {
        this.googleArn = googleArn;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Overwritten on the next getOrderTypes call, which rebuilds from allowedOrderTypes.
     */
    public void setOrderTypes(LinkedHashSet<OrderType> orderTypes) {
        this.orderTypes = orderTypes;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * Overwritten on the next getPickupPaymentTypes call, which rebuilds from
     * allowedPaymentsPickup.
     */
    public void setPickupPaymentTypes(LinkedHashSet<PaymentType> pickupPaymentTypes) {
        this.pickupPaymentTypes = pickupPaymentTypes;
    }

    public void setSliderId(int sliderId) {
        this.sliderId = sliderId;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWebArn(String webArn) {
        this.webArn = webArn;
    }
}
