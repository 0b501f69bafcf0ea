/*
 * Gson model for a payment's attributes that maps hyphenated JSON keys onto fields. The
 * constructor sets the defaults that remain whenever a key is absent from the JSON.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class PaymentAttributes {

    @SerializedName("created-at")
    private String createdAt;

    /**
     * Filled from either "updated-id" or "updated-at". If both appear, Gson keeps whichever it
     * reads last.
     */
    @SerializedName(value = "updated-id", alternate = {"updated-at"})
    private String updatedAt;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    /**
     * Stays -1 when the JSON has no order-id key.
     */
    @SerializedName("order-id")
    private int orderId;

    @SerializedName("method")
    private String method;

    @SerializedName("status")
    private String status;

    @SerializedName("status-description")
    private String statusDescription;

    @SerializedName("amount")
    private double amount;

    @SerializedName("payment-reference-number")
    private String paymentReferenceNumber;

    @SerializedName("cash-presented")
    private double cashPresented;

    /**
     * Every field except status and statusDescription gets a default here. Those two stay null
     * unless the JSON supplies them, so their getters can return null.
     */
    public PaymentAttributes() {
        this.createdAt = "";
        this.updatedAt = "";
        this.code = "";
        this.name = "";
        this.orderId = -1;
        this.method = "";
        this.amount = 0.0;
        this.paymentReferenceNumber = "";
        this.cashPresented = 0.0;
    }

    public double getAmount() {
        return amount;
    }

    public double getCashPresented() {
        return cashPresented;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPaymentReferenceNumber() {
        return paymentReferenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCashPresented(double cashPresented) {
        this.cashPresented = cashPresented;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaymentReferenceNumber(String paymentReferenceNumber) {
        this.paymentReferenceNumber = paymentReferenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
