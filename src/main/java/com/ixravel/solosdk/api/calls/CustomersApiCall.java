package com.ixravel.solosdk.api.calls;

import com.ixravel.solosdk.api.ApiConnector;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.handlers.CustomersHandler;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

public class CustomersApiCall extends BaseCall {

    public CustomersHandler handler;

    public CustomersApiCall() {
        handler = ApiConnector.instance.createService(CustomersHandler.class);
    }

    public void addCustomerAddress( final CreateCustomerAddressBody body, final String customerId,final String locationId, final ApiRequestListener listener) {
        call(handler.createNewCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, body, locationId), listener);
    }

    public void getAllCustomerFavoriteItems(final String customerId, final String locationId,   final ApiRequestListener listener) {
        call(handler.getAllCustomerFavoriteItems(ApiHeaders.instance.getHeaders(), customerId, locationId), listener);
    }

    public void getCustomerAddress(final String customerId, final String addressId,   final ApiRequestListener listener) {
        call(handler.getCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, addressId), listener);
    }

    public void getCustomerAddresses( final String customerId, final String locationId,  final ApiRequestListener listener) {
        call(handler.getAllCustomerAddresses(ApiHeaders.instance.getHeaders(), customerId, locationId), listener);
    }

    public void getCustomerById(final String customerId, final ApiRequestListener listener) {
        call(handler.getCustomerByID(ApiHeaders.instance.getHeaders(), customerId), listener);
    }

}
