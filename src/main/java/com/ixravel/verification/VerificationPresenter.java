/*
 * Drives the phone verification screen. It checks the input, calls the customer API to send an SMS
 * code, check that code and log in as a guest, and reports the results through the view given to
 * the constructor. A confirmed code leads either to a password login (VerifiedLoginListener) or to
 * a contact update and social re-login (SocialCustomerUpdateListener). Both guest login and the
 * password login listener end in getCustomer. getCustomer stores the customer, may save a pending
 * delivery address, registers the device, and starts getFavorites, whose last page triggers
 * showVerified. All state is shared through the AuthUtil and CacheUtil singletons, not through
 * presenter fields.
 */
package com.ixravel.verification;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.UtilitiesApiCall;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationPresenter implements VerificationContract.Presenter {
    /**
     * Read directly by SocialCustomerUpdateListener and VerifiedLoginListener to show errors and
     * log events, so it is public and final.
     */
    public final VerificationContract.View verificationView;

    /**
     * Registers itself with the view during construction, so the view holds this presenter from
     * the moment the object exists.
     */
    public VerificationPresenter(VerificationContract.View view) {
        verificationView = view;
        verificationView.setPresenter(this);
    }

    @Override
    public void start() {
        verificationView.setupViews();
        verificationView.setupFonts();
        verificationView.setupTranslations();
    }

    /**
     * Checks the number before any network call: an empty number gets "phone_number_required", an
     * invalid format gets "phone_number_invalid", and otherwise the field error is cleared with an
     * empty string. Only a valid number is sent.
     */
    @Override
    public void send(String countryCode, String phoneNumber) {
        boolean valid = true;

        // phoneNumber must be non-null, because isEmpty is called on it directly.
        if (phoneNumber.isEmpty()) {
            verificationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
            valid = false;
        } else if (!AppUtil.isValidPhoneNumber(phoneNumber)) {
            verificationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
            valid = false;
        } else {
            verificationView.showErrorPhoneNumber("");
        }

        if (valid) {
            // countryCode goes into the request as given; only the phone number is checked
            // locally.
            ResendSMSBody body = new ResendSMSBody(countryCode, phoneNumber);
            CustomersApiCall apiCall = new CustomersApiCall();
            apiCall.call(apiCall.handler.resendSMS(ApiHeaders.instance.getHeaders(), body), listener(phoneNumber));
        }
    }

    /**
     * Builds the callback for the SMS request. When the server's "detail" text can be read it is
     * shown; otherwise the "send_verification_code_error" text is used.
     */
    private ApiRequestListener listener(final String phoneNumber) {
        return new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                if (object instanceof JSONObject) {
                    try {
                        // A missing "error" key throws here and falls to the catch, which shows
                        // the send-code failure text.
                        Object error = ((JSONObject) object).get("error");

                        // This default applies only when "error" exists but is neither an object
                        // nor an array.
                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            errorMessage = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            // Only the first entry's detail is shown; an empty array throws and is
                            // handled in the catch.
                            errorMessage = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }

                        verificationView.showError(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("send_verification_code_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("send_verification_code_error"));
                }
            }

            // Any success body switches the view to code entry; the response is not inspected.
            @Override
            public void onSuccess(Object object) {
                verificationView.showCode();
            }
        };
    }

    /**
     * Only an empty code is rejected locally; its length and format are left to the server. code
     * must be non-null, and String.valueOf returns a non-null customerId unchanged.
     */
    @Override
    public void verify(String customerId, String email, String password, String phoneNumber, String code) {
        boolean valid = true;

        if (code.isEmpty()) {
            verificationView.showErrorCode(CacheUtil.getInstance().getTranslations("code_required"));
            valid = false;
        }

        if (valid) {
            CustomerSMSVerificationBody body = new CustomerSMSVerificationBody(code);
            CustomersApiCall apiCall = new CustomersApiCall();
            apiCall.call(apiCall.handler.verifyCustomer(ApiHeaders.instance.getHeaders(), String.valueOf(customerId), body), listener(customerId, email, password, phoneNumber));
        }
    }

    /**
     * Callback for the code check. It captures the sign-up details, so a successful check can go
     * straight on to logging in without the view supplying them again.
     */
    private ApiRequestListener listener(String customerId, String email, String password, String phoneNumber) {
        return new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                if (object instanceof JSONObject) {
                    try {
                        Object error = ((JSONObject) object).get("error");

                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            errorMessage = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            errorMessage = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }

                        verificationView.showError(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                // A success body that is not a JSONObject is treated as a failed check.
                if (object instanceof JSONObject) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Mobile Number", phoneNumber);
                    // Logs the "EnterOTP" event with the number before branching, so both paths
                    // record it.
                    verificationView.logEvent("EnterOTP", map, null, 0.0);

                    // An empty password marks a social sign-up: the email and mobile are written
                    // to the customer, then SocialCustomerUpdateListener logs in again through the
                    // provider. A non-empty password logs in with email and password through
                    // VerifiedLoginListener.
                    if (password.isEmpty()) {
                        // The mobile is sent without '+', so "+4412345" becomes "4412345"; replace
                        // removes every plus sign, not only a leading one.
                        UpdateCustomerEmailMobileBody body = new UpdateCustomerEmailMobileBody(email, phoneNumber.replace("+", ""));
                        CustomersApiCall apiCall = new CustomersApiCall();
                        apiCall.call(apiCall.handler.updateCustomer(ApiHeaders.instance.getHeaders(), String.valueOf(customerId), body), new SocialCustomerUpdateListener(VerificationPresenter.this, email));
                    } else {
                        LoginBody loginBody = new LoginBody(email, password);
                        CustomersApiCall apiCall = new CustomersApiCall();
                        apiCall.call(apiCall.handler.loginCustomer(ApiHeaders.instance.getHeaders(), loginBody), new VerifiedLoginListener(VerificationPresenter.this, password, email));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }
        };
    }

    /**
     * Blanks the stored password before the guest login. apply updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    @Override
    public void guest(String phoneNumber, String fcm) {
        final SharedPreferences.Editor editor = AuthUtil.instance.authSharedPreferences.edit();
        editor.putString("password", "");
        editor.apply();

        // LoginBody is reused here with the phone number in its first slot and the fcm value in
        // its second.
        LoginBody loginBody = new LoginBody(phoneNumber, fcm);
        CustomersApiCall apiCall = new CustomersApiCall();
        apiCall.call(apiCall.handler.loginGuest(ApiHeaders.instance.getHeaders(), loginBody), new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                // Every failure path in this callback shows the same "verifying_number_error"
                // text.
                if (object instanceof JSONObject) {
                    try {
                        Object error = ((JSONObject) object).get("error");

                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            errorMessage = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            errorMessage = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }

                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                // Expects {"data": {"attributes": {"token": ...}, ...}}. The token is passed to
                // SoloAuth.login before getCustomer starts the next request.
                if (object instanceof JSONObject) {
                    try {
                        JSONObject data = (JSONObject) object;

                        JSONObject user = data.getJSONObject("data");
                        JSONObject attributes = user.getJSONObject("attributes");
                        // Gson maps the whole "data" object onto Customer; only its id is used
                        // afterwards.
                        final Customer customer = new Gson().fromJson(user.toString(), Customer.class);

                        String token = attributes.getString("token");
                        SoloAuth.ourInstance.login(token);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("Guest", phoneNumber);
                        verificationView.logEvent("Login", map, null, 0.0);

                        getCustomer(customer.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }
        });
    }

    /**
     * Loads the customer by id and, on success, starts several requests: saving a pending delivery
     * address, registering the device, and loading favourites. Only the favourites chain reaches
     * showVerified. The address and device calls are started before it, do not wait for each
     * other, and only print their errors.
     */
    public void getCustomer(String id) {
        CustomersApiCall apiCall = new CustomersApiCall();
        apiCall.getCustomerById(id, new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                if (object instanceof JSONObject) {
                    try {
                        Object error = ((JSONObject) object).get("error");

                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            errorMessage = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            errorMessage = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }

                        verificationView.showError(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject data = (JSONObject) object;
                        JSONObject user = data.getJSONObject("data");

                        Customer customer = new Gson().fromJson(user.toString(), Customer.class);

                        // Stored first, because the nested address callback reads the id back
                        // through AuthUtil.getCustomer().
                        AuthUtil.instance.setCustomer(customer);

                        // Only a delivery order with a saved delivery address is copied to the
                        // customer's address book; the empty strings fill the body fields that are
                        // not taken from the cache.
                        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            CreateCustomerAddressBody addressBody = new CreateCustomerAddressBody("",
                                    CacheUtil.getInstance().getOrderDeliveryLabel(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    CacheUtil.getInstance().getOrderDeliveryAddress(),
                                    Double.valueOf(CacheUtil.getInstance().getOrderDeliveryLatitude()),
                                    Double.valueOf(CacheUtil.getInstance().getOrderDeliveryLongitude()),
                                    CacheUtil.getInstance().getOrderDeliveryTelephone(),
                                    CacheUtil.getInstance().getOrderDeliveryInstructions(),
                                    "");

                            CustomersApiCall apiCall = new CustomersApiCall();
                            apiCall.addCustomerAddress(addressBody, customer.getId(), "1", new ApiRequestListener() {
                                @Override
                                public void onError(Object object) {
                                    AppUtil.printRetrofitError(object);
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    CustomersApiCall customersApiCall = new CustomersApiCall();
                                    // After the save, the address list is fetched, and its first
                                    // entry becomes the order address.
                                    customersApiCall.getCustomerAddresses(AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {
                                        @Override
                                        public void onError(Object object) {
                                            AppUtil.printRetrofitError(object);
                                        }

                                        @Override
                                        public void onSuccess(Object object) {
                                            try {
                                                // The body is read again from its string form, so
                                                // anything whose toString yields JSON text works.
                                                JSONObject data = new JSONObject(object.toString());
                                                JSONArray jsonAddresses = data.getJSONArray("data");

                                                List<Address> addresses = new LinkedList<>();

                                                for (int i = 0; i < jsonAddresses.length(); i++) {
                                                    addresses.add(Address.parseAddress(jsonAddresses.getJSONObject(i)));
                                                }

                                                // With at least one address, the first in server
                                                // order becomes the order address. The pending
                                                // delivery address is then cleared to null, so a
                                                // later getCustomer skips the save through the null
                                                // check above.
                                                if (addresses.size() > 0) {
                                                    Address address = addresses.get(0);

                                                    CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
                                                    CacheUtil.getInstance().setOrderAddress(address);

                                                    CacheUtil.getInstance().setOrderDeliveryAddress(null);
                                                }
                                            } catch (JSONException e) {
                                                // A parse failure here is only printed; the order
                                                // address and the pending delivery address stay as
                                                // they were.
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        // The unique id is created once and kept in AuthUtil, so later runs reuse
                        // it; an empty stored id counts as missing.
                        String uuid = AuthUtil.instance.getUniqueId();
                        if (uuid.isEmpty()) {
                            uuid = UUID.randomUUID().toString();
                            AuthUtil.instance.setUniqueId(uuid);
                        }

                        UtilitiesApiCall utilities = new UtilitiesApiCall();
                        // Registers the device with the firebase value, the unique id, and the
                        // customer's mobile and id. The reply's data.id becomes the stored device
                        // id.
                        utilities.postIdentify(AuthUtil.instance.getFirebase(),
                                uuid,
                                customer.getAttributes().getMobile(),
                                customer.getId(),
                                new ApiRequestListener() {
                                    @Override
                                    public void onError(Object object) {
                                        AppUtil.printRetrofitError(object);
                                    }

                                    @Override
                                    public void onSuccess(Object object) {
                                        try {
                                            JSONObject data = new JSONObject(object.toString());
                                            JSONObject deviceObject = data.getJSONObject("data");

                                            // getString throws when "id" is missing, which skips
                                            // the language call and only prints the exception.
                                            AuthUtil.instance.setDeviceId(deviceObject.getString("id"));

                                            // The language is sent only when a non-empty device id
                                            // was stored.
                                            if (!AuthUtil.instance.getDeviceId().isEmpty()) {
                                                UtilitiesApiCall lng = new UtilitiesApiCall();
                                                // Sends the current app language for this device;
                                                // the success callback does nothing.
                                                lng.changeLanguage(AuthUtil.instance.getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                                                    @Override
                                                    public void onError(Object object) {
                                                        AppUtil.printRetrofitError(object);
                                                    }

                                                    @Override
                                                    public void onSuccess(Object object) {

                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        // Favourites start at page 1, which also resets the cached set.
                        getFavorites(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                    }
                } else {
                    verificationView.showError(CacheUtil.getInstance().getTranslations("verifying_number_error"));
                }
            }
        });
    }

    /**
     * Fetches favourite pages one request at a time, calling itself with page + 1 until page
     * equals the reported total, then shows the verified state. A request or parse error also ends
     * in showVerified, so login finishes even without favourites.
     */
    public void getFavorites(int page) {
        CustomersApiCall apiCall = new CustomersApiCall();
        apiCall.getAllCustomerFavoriteItems(AuthUtil.instance.getCustomer().getId(), String.valueOf(page), new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                verificationView.showVerified();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject data = new JSONObject(object.toString());
                    Pagination pagination = Pagination.parse(data);

                    // Page 1 replaces the cache with an empty set, so favourites from an earlier
                    // session do not carry over; later pages add to it.
                    if (page == 1) {
                        CacheUtil.getInstance().setFavorites(new HashSet<>());
                    }

                    Set<String> cache = CacheUtil.getInstance().getFavorites();
                    JSONArray jsonArray = data.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Favorite favorite = Favorite.parseFavorites(jsonArray.getJSONObject(i));
                        // Only each favourite's item id is cached, and because the cache is a set,
                        // repeated ids are kept once.
                        cache.add(favorite.getAttributes().getItemId());
                    }
                    // Saved after every page, so pages that loaded before a failing one stay
                    // cached.
                    CacheUtil.getInstance().setFavorites(cache);

                    // Example: with 3 total pages, pages 1 and 2 each request the next page, and
                    // page 3 shows the verified state.
                    if (page == pagination.getTotalPages()) {
                        verificationView.showVerified();
                    } else {
                        getFavorites(page + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sends parse failures to the same error path, which prints the exception and
                    // still shows the verified state.
                    onError(e);
                }
            }
        });
    }
}
