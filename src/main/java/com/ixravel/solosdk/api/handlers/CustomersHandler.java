/*
 * Declares the Retrofit calls for customer accounts: sign-up, guest and social logins, profile and
 * address changes, loyalty, favorites, coupons, SMS verification and order queries. Every method
 * takes a header map for the request and returns an unexecuted Call of raw ResponseBody, so
 * callers do all parsing. Several methods share one endpoint and differ only in body type or query
 * parameters, such as the four login calls and the five updateCustomer overloads. Customer,
 * address, order and item ids are URL-encoded path segments.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteOrderBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomersHandler {

    /**
     * A null header map, or one that holds a null value, makes Retrofit throw when it builds the
     * request, so callers must pass at least an empty map.
     */
    @POST("forgotPassword")
    public Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body ForgotPasswordBody forgotPasswordBody);

    // creating new customer
    @POST("customers")
    Call<ResponseBody> createNewCustomer(@HeaderMap Map<String, String> headers, @Body CreateCustomerBody customerBody);

    /**
     * Guest login uses the same LoginBody as loginCustomer but posts to login/guest instead of
     * login.
     */
    @POST("login/guest")
    Call<ResponseBody> loginGuest(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);

    // creating new customer address
    @POST("customers/{customer_id}/addresses")
    Call<ResponseBody> createNewCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                               @Body CreateCustomerAddressBody customerAddressBody, @Query("page") String page);

    /**
     * Posts to the same customers endpoint as createNewCustomer; only the body type, GuestBody,
     * differs, so the converter writes a different JSON shape.
     */
    @POST("customers")
    Call<ResponseBody> createGuest(@HeaderMap Map<String, String> headers, @Body GuestBody customerBody);

    // login customer
    @POST("login")
    Call<ResponseBody> loginCustomer(@HeaderMap Map<String, String> headers, @Body LoginBody loginBody);

    /**
     * Four methods post to login and differ only in body type: LoginBody, LoginFacebookBody,
     * LoginGoogleBody and LoginTwitterBody. The body class chosen at the call site therefore
     * decides what JSON is sent.
     */
    @POST("login")
    Call<ResponseBody> loginCustomerThroughFacebook(@HeaderMap Map<String, String> headers, @Body LoginFacebookBody loginFacebookBody);

    // get pending orders specific customer
    @GET("orders")
    Call<ResponseBody> getCustomerPendingOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customer_id,
                                                @Query("filter[status]") String status);

    // get all orders
    @GET("orders")
    Call<ResponseBody> getCustomerOrders(@HeaderMap Map<String, String> headers, @Query("filter[customer]") String customer_id,
                                         @Query("page") String page, @Query("size") String size);

    /**
     * Three methods GET orders. This one filters by status and then customer,
     * getCustomerPendingOrders uses the same two filters in the other order, and getCustomerOrders
     * pages by customer. A null argument drops its filter from the query, so a null customer_id
     * here sends only filter[status].
     */
    @GET("orders")
    Call<ResponseBody> getCustomerCompleteOrders(@HeaderMap Map<String, String> headers, @Query("filter[status]") String status,
                                                 @Query("filter[customer]") String customer_id);

    // getting possible loyaltytiers
    @GET("loyalty-tiers")
    Call<ResponseBody> getLoyaltyTiers(@HeaderMap Map<String, String> headers);

    // getting all customer addresses
    @GET("customers/{customer_id}/addresses")
    Call<ResponseBody> getAllCustomerAddresses(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("page") String page);

    // updating individual customer
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body UpdateCustomerBody updateCustomerBody);

    /**
     * The updateCustomer overloads all PATCH customers/{customer_id}. Java picks one from the
     * static type of the body argument, so a bare null body would not compile, because it matches
     * every overload.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body UpdateCustomerPasswordBody updateCustomerBody);

    /**
     * The email variant differs from the password and profile updates only in its body type, not
     * in its URL.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body UpdateCustomerEmailBody updateCustomerBody);

    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body UpdateCustomerEmailMobileBody updateCustomerBody);

    /**
     * Takes a raw Gson JsonObject, so callers can PATCH any set of fields without a dedicated body
     * class.
     */
    @PATCH("customers/{customer_id}")
    Call<ResponseBody> updateCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body JsonObject updateCustomerBody);

    // getting an individual customer
    @GET("customers/{customer_id}")
    Call<ResponseBody> getCustomerByID(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    // getting an individual customer address
    @GET("customers/{customer_id}/addresses/{address_id}")
    Call<ResponseBody> getCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                          @Path("address_id") String address_id);

    // updating an individual customer address
    @PATCH("customers/{customerId}/addresses/{addressId}")
    Call<ResponseBody> updateCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id,
                                             @Path("addressId") String address_id, @Body UpdateCustomerAddressBody updateCustomerAddressBody);

    /**
     * Uses the same POST path as createNewCustomerAddress, but with a free-form JsonObject body
     * and no page query.
     */
    @POST("customers/{customerId}/addresses")
    Call<ResponseBody> createCustomerAddressForSelectLocationFragment(@HeaderMap Map<String, String> headers, @Path("customerId") String customer_id,
                                                                      @Body JsonObject createCustomerAddress);

    // getting available loyalty points
    @GET("customers/{customer_id}/loyalty")
    Call<ResponseBody> getCustomerLoyalty(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    // getting loyalty history points
    @GET("customers/{customer_id}/loyalty/transactions")
    Call<ResponseBody> getCustomerLoyaltyTransactions(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);

    // add item to customers favorites
    @POST("customers/{customer_id}/favorites/items")
    Call<ResponseBody> addCustomerFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                               @Body JsonObject favoriteItemBody);

    // get all items from favorites
    @GET("customers/{customer_id}/favorites/items")
    Call<ResponseBody> getAllCustomerFavoriteItems(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id, @Query("page") String page);

    // delete an address
    @DELETE("customers/{customer_id}/addresses/{addressId}")
    Call<ResponseBody> deleteCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                             @Path("addressId") String address_id);

    // get payments for order
    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getCustomerOrderPayments(@HeaderMap Map<String, String> headers, @Path("order_id") String order_id);

    /**
     * Chooses the item through the filter[item] query, not through a path id. A null item drops
     * the filter, so the DELETE goes to the bare favorites/items collection path.
     */
    @DELETE("customers/{customer_id}/favorites/items")
    Call<ResponseBody> deleteItemFromFavorites(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                               @Query("filter[item]") String item);

    // delete order from favorites
    @DELETE("/customers/{customer_id}/favorites/orders/{order_id}")
    Call<ResponseBody> deleteFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                           @Path("order_id") String order_id);

    // get all favorite orders
    @GET("customers/{customer_id}/favorites/orders")
    Call<ResponseBody> getCustomerFavoriteOrders(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id);


    /**
     * Takes favorite_item_id as a path segment, whereas deleteItemFromFavorites passes an item as
     * a filter on the collection path.
     */
    @DELETE("customers/{customer_id}/favorites/items/{favorite_item_id}")
    Call<ResponseBody> deleteFavoriteItem(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                          @Path("favorite_item_id") String favorite_item_id);

    /**
     * Takes an org.json JSONObject, unlike the Gson JsonObject bodies elsewhere, so how it is
     * written depends on the converter the Retrofit instance was built with.
     */
    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers, @Body JSONObject jsonObject);

    /**
     * Posts a typed AddFavoriteOrderBody; removeFavoriteOrder and deleteFavoriteOrder take the
     * order id in the path instead.
     */
    @POST("customers/{customerId}/favorites/orders")
    Call<ResponseBody> addFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId, @Body AddFavoriteOrderBody body);

    /**
     * Works with verifyCustomer, which posts a CustomerSMSVerificationBody to that customer's
     * verify path.
     */
    @POST("resendsms")
    Call<ResponseBody> resendSMS(@HeaderMap Map<String, String> headers, @Body ResendSMSBody resendSMSBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughGoogle(@HeaderMap Map<String, String> headers, @Body LoginGoogleBody loginGoogleBody);

    @POST("login")
    Call<ResponseBody> loginCustomerThroughTwitter(@HeaderMap Map<String, String> headers, @Body LoginTwitterBody loginTwitterBody);

    /**
     * The customer id must already be known, because the verification body goes to a per-customer
     * path.
     */
    @POST("customers/{customer_id}/verify")
    Call<ResponseBody> verifyCustomer(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                      @Body CustomerSMSVerificationBody customerSMSVerificationBody);

    /**
     * Lists coupons under a customer path, unlike CouponsHandler.getCoupon; a null include is left
     * out of the query.
     */
    @GET("customers/{customer_id}/coupons")
    Call<ResponseBody> getCoupons(@HeaderMap Map<String, String> headers, @Path("customer_id") String customer_id,
                                  @Query("include") String include);

    /**
     * Same path as deleteFavoriteOrder above, but without its leading slash. Retrofit resolves a
     * relative path against the base URL, while a path that starts with / replaces any path the
     * base URL has, so the two reach the same URL only when the base URL is a bare host.
     */
    @DELETE("customers/{customerId}/favorites/orders/{orderId}")
    Call<ResponseBody> removeFavoriteOrder(@HeaderMap Map<String, String> headers, @Path("customerId") String customerId,
                                           @Path("orderId") String orderId);
}
