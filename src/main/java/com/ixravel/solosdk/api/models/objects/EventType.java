/*
 * Lists the event kinds the app reports. Gson writes and reads each constant as the string in its
 * @SerializedName rather than its Java name, so ADD_TO_CART goes out as "AddToCart".
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of event an {@link com.ixravel.solosdk.api.models.requestbodies.EventBody} reports: the events the app logs.
 */
public enum EventType {

    /**
     * Renaming a constant leaves its JSON value unchanged, while editing an annotation string
     * changes what is sent and what can be read back.
     */
    @SerializedName("Login") LOGIN,
    @SerializedName("SignUp") SIGN_UP,
    @SerializedName("EnterOTP") ENTER_OTP,
    @SerializedName("ChangeLanguage") CHANGE_LANGUAGE,
    @SerializedName("OrderTypeSelection") ORDER_TYPE_SELECTION,
    @SerializedName("CategoryTap") CATEGORY_TAP,
    @SerializedName("ItemView") ITEM_VIEW,
    @SerializedName("ItemSearch") ITEM_SEARCH,
    @SerializedName("AddToCart") ADD_TO_CART,
    @SerializedName("AddToCartFromFavorites") ADD_TO_CART_FROM_FAVORITES,
    @SerializedName("AddToFavorites") ADD_TO_FAVORITES,
    @SerializedName("Upsell") UPSELL,
    @SerializedName("ItemPurchased") ITEM_PURCHASED,
    @SerializedName("LeaveReview") LEAVE_REVIEW,
    @SerializedName("MyAccountView") MY_ACCOUNT_VIEW,
    @SerializedName("MyFavoritesView") MY_FAVORITES_VIEW
}
