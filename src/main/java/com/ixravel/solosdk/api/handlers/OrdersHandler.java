/*
 * Declares Retrofit request templates for the order lifecycle: validating and placing orders,
 * status history and tracking, assigned employees and their bearings, feedback, cancellation,
 * reorder checks and payment steps with several providers. As with the other handlers, each method
 * returns an unsent Call that yields a raw ResponseBody, and headers are passed in per call. Most
 * request bodies are JsonObjects built by the caller. The two Hyperpay calls take typed body
 * classes, which the configured converter serializes.
 */
package com.ixravel.solosdk.api.handlers;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayCheckoutBody;
import com.ixravel.solosdk.api.models.requestbodies.HyperpayPaymentStatusBody;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrdersHandler {

    /**
     * The filter argument is sent as filter[visible]; a null filter leaves it out and requests
     * statuses unfiltered.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatuses(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID, @Query("filter[visible]") String filter);

    /**
     * Each map entry becomes its own query parameter, so callers can send any mix of filters to
     * the same route that getOrderStatuses uses.
     */
    @GET("orders/{order_id}/statuses")
    Call<ResponseBody> getOrderStatusesTrack(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID, @QueryMap Map<String, String> queryMap);

    /**
     * The filter argument is sent as filter[function] to narrow the order's employees.
     */
    @GET("orders/{order_id}/employees")
    Call<ResponseBody> getDriverForDeliver(@HeaderMap Map<String, String> headers, @Path("order_id") String OrderId, @Query("filter[function]") String filter);

    @GET("employees/{employee_id}/bearings")
    Call<ResponseBody> getDriverBearings(@HeaderMap Map<String, String> headers, @Path("employee_id") String employeeID);

    @GET("orders/{order_id}/feedback-topics")
    Call<ResponseBody> getOrderFeedbackTopics(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId);

    /**
     * The _now=true parameter is fixed in the template, and the topicsId argument is appended as
     * the include parameter.
     */
    @GET("orders/{order_id}/items?_now=true")
    Call<ResponseBody> getOrderItems(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String topicsId);

    /**
     * Builds the same request as getOrderWithAddress, with the include value taken from the
     * address argument.
     */
    @GET("orders/{order_id}")
    Call<ResponseBody> getOrder(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String address);

    @GET("orders/{order_id}")
    Call<ResponseBody> getOrderWithAddress(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String address);

    @POST("orders/validate")
    Call<ResponseBody> validatePostRequestOrder(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * Posts a new status entry for the order; the JSON body comes from the caller.
     */
    @POST("orders/{order_id}/statuses")
    Call<ResponseBody> updateOrderStatus(@HeaderMap Map<String, String> headers, @Path("order_id") String order_id, @Body JsonObject jsonData);

    @POST("orders/{order_id}/upsells")
    Call<ResponseBody> createOrderUpsell(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID, @Body JsonObject jsonData);

    /**
     * Takes no body argument, so the order id in the path is the only input besides the headers.
     */
    @PATCH("orders/{order_id}/cancellation")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID);

    @GET("orders/{order_id}/feedbacks")
    Call<ResponseBody> getOrderFeedbacks(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Query("include") String feedbacks);

    /**
     * Each PartMap entry becomes a form part named by its key. The image part carries no name in
     * the annotation, so the MultipartBody.Part must be created with its own form name and
     * filename. sendOrderFeedbackWithoutImage posts JSON to the same route instead.
     */
    @Multipart
    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithImage(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part image);

    @POST("orders/{order_id}/feedbacks")
    Call<ResponseBody> sendOrderFeedbackWithoutImage(@HeaderMap Map<String, String> headers, @Path("order_id") String orderId, @Body JsonObject jsonData);

    @POST("orders")
    Call<ResponseBody> sendPostRequestOrder(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * The path is scoped to both a location and an order, so both ids must be non-null.
     */
    @POST("locations/{location_id}/orders/{order_id}/payments")
    Call<ResponseBody> postPayment(@HeaderMap Map<String, String> headers, @Path("location_id") String locationID, @Path("order_id") String orderID, @Body JsonObject data);

    @GET("orders/{order_id}/payments")
    Call<ResponseBody> getPaymentStatus(@HeaderMap Map<String, String> headers, @Path("order_id") String orderID);

    @POST("payments/providers/checkout/authorize")
    Call<ResponseBody> checkoutAuthorize(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    @POST("payments/providers/tap/verify")
    Call<ResponseBody> verifyTap(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * Unlike most calls here, the body is a typed object that the converter serializes, not a
     * JsonObject.
     */
    @POST("hyperpay/checkout")
    Call<ResponseBody> getHyperpayCheckoutId(@HeaderMap Map<String, String> headers, @Body HyperpayCheckoutBody hyperpayCheckoutBody);

    @POST("hyperpay/get-payment-status")
    Call<ResponseBody> getHyperpayPaymentStatus(@HeaderMap Map<String, String> headers, @Body HyperpayPaymentStatusBody hyperpayPaymentStatusBody);

    @GET("orders/validate-reorder/{orderId}")
    Call<ResponseBody> getValidateReorder(@HeaderMap Map<String, String> headers, @Path("orderId") String orderId);

    @POST("payfort/token")
    Call<ResponseBody> getPayfortToken(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData);

    /**
     * Identical to getPayfortToken except for the extra env query parameter; a null env drops that
     * parameter.
     */
    @POST("payfort/token")
    Call<ResponseBody> getPayfortTokenDev(@HeaderMap Map<String, String> headers, @Body JsonObject jsonData, @Query("env") String env);
}
