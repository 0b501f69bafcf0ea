/*
 * Exposes customer account operations as one-line wrappers. Each wrapper builds a request from
 * CustomersHandler with the current ApiHeaders and hands it to BaseCall.call(), which enqueues it
 * and reports to the listener. The handler is created once in the constructor from
 * ApiConnector.instance, so that connector must exist before a CustomersApiCall is made. The
 * methods return nothing, and results arrive only through the listener.
 */
package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

public class CustomersApiCall extends BaseCall {

    /**
     * The connector creates this handler in the constructor, and every method here shares it. It
     * is public, so callers can also invoke endpoints that have no wrapper.
     */
    public CustomersHandler handler;

    public CustomersApiCall() {
        handler = ApiConnector.instance.createService(CustomersHandler.class);
    }

    /**
     * Parameters are reordered for the handler: headers, then customerId, then the body, then
     * locationId.
     */
    public void addCustomerAddress( final CreateCustomerAddressBody body, final String customerId,final String locationId, final ApiRequestListener listener) {
        call(handler.createNewCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, body, locationId), listener);
    }

    public void getAllCustomerFavoriteItems(final String customerId, final String locationId,   final ApiRequestListener listener) {
        call(handler.getAllCustomerFavoriteItems(ApiHeaders.instance.getHeaders(), customerId, locationId), listener);
    }

    /**
     * Looks up one address by customerId and addressId; unlike the list and favourites calls, it
     * sends no locationId.
     */
    public void getCustomerAddress(final String customerId, final String addressId,   final ApiRequestListener listener) {
        call(handler.getCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, addressId), listener);
    }

    public void getCustomerAddresses( final String customerId, final String locationId,  final ApiRequestListener listener) {
        call(handler.getAllCustomerAddresses(ApiHeaders.instance.getHeaders(), customerId, locationId), listener);
    }

    public void getCustomerById(final String customerId, final ApiRequestListener listener) {
        call(handler.getCustomerByID(ApiHeaders.instance.getHeaders(), customerId), listener);
    }

    /**
     * Guest creation, sign-up, password reset, the three logins and the SMS resend all follow one
     * shape: headers plus a single request body.
     */
    public void createGuest(final GuestBody body, final ApiRequestListener listener) {
        call(handler.createGuest(ApiHeaders.instance.getHeaders(), body), listener);
    }

    public void createNewCustomer(final CreateCustomerBody body, final ApiRequestListener listener) {
        call(handler.createNewCustomer(ApiHeaders.instance.getHeaders(), body), listener);
    }

    public void forgotPassword(final ForgotPasswordBody body, final ApiRequestListener listener) {
        call(handler.forgotPassword(ApiHeaders.instance.getHeaders(), body), listener);
    }

    /**
     * Login results, like all others here, reach the listener as parsed JSON, and this class keeps
     * no session or customer state.
     */
    public void loginCustomer(final LoginBody body, final ApiRequestListener listener) {
        call(handler.loginCustomer(ApiHeaders.instance.getHeaders(), body), listener);
    }

    public void loginCustomerThroughFacebook(final LoginFacebookBody body, final ApiRequestListener listener) {
        call(handler.loginCustomerThroughFacebook(ApiHeaders.instance.getHeaders(), body), listener);
    }

    public void loginCustomerThroughGoogle(final LoginGoogleBody body, final ApiRequestListener listener) {
        call(handler.loginCustomerThroughGoogle(ApiHeaders.instance.getHeaders(), body), listener);
    }

    public void resendSMS(final ResendSMSBody body, final ApiRequestListener listener) {
        call(handler.resendSMS(ApiHeaders.instance.getHeaders(), body), listener);
    }
}
