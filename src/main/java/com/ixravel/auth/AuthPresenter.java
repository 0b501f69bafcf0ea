/*
 * Runs the authorization screen's flows: sign-up, sign-in by email or phone, Google and Facebook
 * sign-in, guest checkout, forgot-password and device language registration. Each form flow checks
 * every field first. It shows an error per field, or clears it with an empty string, and calls the
 * API only when all checks pass. A sign-in whose status is "verified" hands the returned token to
 * SoloAuth and then calls getCustomer. That method stores the customer, copies any pending
 * delivery address, registers the device, and pages through favorites with getFavorites until the
 * view's main screen is shown. An "unverified" customer is sent to SMS code entry or to a
 * phone-number screen. Shared state lives in the CacheUtil and AuthUtil singletons and in the auth
 * SharedPreferences.
 */
package com.ixravel.auth;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mukesh.AppUtil;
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
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no request state of its own. Every network call builds a fresh CustomersApiCall or
 * UtilitiesApiCall, and results travel only through the view, CacheUtil and AuthUtil.
 */
public class AuthPresenter implements AuthContract.Presenter {
    /**
     * Receives every field error, success message and navigation call. It is set once in the
     * constructor and never replaced.
     */
    public final AuthContract.View authorizationView;

    /**
     * Registers this presenter with the view during construction, so the view already holds its
     * presenter before start() is called.
     */
    public AuthPresenter(AuthContract.View authorizationView) {
        this.authorizationView = authorizationView;
        this.authorizationView.setPresenter(this);
    }

    /**
     * Asks the view to build its widgets, then apply fonts, then apply translated texts, in that
     * order.
     */
    @Override
    public void start() {
        authorizationView.setupViews();
        authorizationView.setupFonts();
        authorizationView.setupTranslations();
    }

    /**
     * Checks all six fields one after another without stopping at the first failure, so every bad
     * field shows its error in one pass. valid stays true only if each check succeeds. A field
     * that passes gets an empty string to clear any earlier error. All arguments must be non-null,
     * because each check starts with isEmpty().
     */
    @Override
    public void signUp(String firstname, String lastname, String phoneNumber, String email, String password, String passwordConfirmation) {
        boolean valid = true;

        // Verify form fields
        if (firstname.isEmpty()) {
            authorizationView.showErrorFirstName(CacheUtil.getInstance().getTranslations("first_name_empty"));
            valid = false;
        } else {
            if (AppUtil.isValidName(firstname)) {
                authorizationView.showErrorFirstName("");
            } else {
                authorizationView.showErrorFirstName(CacheUtil.getInstance().getTranslations("name_validation", "Name fields should not accept numbers and special character."));
                valid = false;
            }
        }
        if (lastname.isEmpty()) {
            authorizationView.showErrorLastName(CacheUtil.getInstance().getTranslations("last_name_empty"));
            valid = false;
        } else {
            if (AppUtil.isValidName(lastname)) {
                authorizationView.showErrorLastName("");
            } else {
                authorizationView.showErrorLastName(CacheUtil.getInstance().getTranslations("name_validation", "Name fields should not accept numbers and special character."));
                valid = false;
            }
        }
        // A phone number is validated as typed, including any "+". The "+" is stripped only later,
        // when the request body is built.
        if (phoneNumber.isEmpty()) {
            authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
            valid = false;
        } else {
            if (AppUtil.isValidPhoneNumber(phoneNumber)) {
                authorizationView.showErrorPhoneNumber("");
            } else {
                authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
                valid = false;
            }
        }
        if (email.isEmpty()) {
            authorizationView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_required"));
            valid = false;
        } else {
            if (AppUtil.isValidEmail(email)) {
                authorizationView.showErrorEmail("");
            } else {
                authorizationView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_invalid"));
                valid = false;
            }
        }
        // Password rules, checked in order: non-empty, at least 8 characters, then equal to the
        // confirmation. Example: "abc12345" with confirmation "abc1234" passes the length check
        // (8) but fails the match. The password field shows passwords_do_not_match, and because
        // the confirmation is not empty the repeat field shows the same text. The repeat field is
        // only updated when the first two checks pass.
        if (password.isEmpty()) {
            authorizationView.showErrorPassword(CacheUtil.getInstance().getTranslations("password_required"));
            valid = false;
        } else {
            if (password.length() < 8) {
                authorizationView.showErrorPassword(CacheUtil.getInstance().getTranslations("password_minimum"));
                valid = false;
            } else {
                if (password.equals(passwordConfirmation)) {
                    authorizationView.showErrorPassword("");
                    authorizationView.showErrorRepeatPassword("");
                } else {
                    authorizationView.showErrorPassword(CacheUtil.getInstance().getTranslations("passwords_do_not_match"));
                    valid = false;
                    if (passwordConfirmation.isEmpty()) {
                        authorizationView.showErrorRepeatPassword(CacheUtil.getInstance().getTranslations("password_required"));
                    } else {
                        authorizationView.showErrorRepeatPassword(CacheUtil.getInstance().getTranslations("passwords_do_not_match"));
                    }
                }
            }
        }

        // If valid
        if (valid) {
            // The email is sent in both the first and the sixth position. The phone has every "+"
            // removed, so "+15551234" is sent as "15551234". The strings "unverified" and "full"
            // are passed as given.
            CreateCustomerBody body = new CreateCustomerBody(email, password, firstname, lastname, phoneNumber.replace("+", ""), email, "unverified", "full");

            String concept_key = CacheUtil.getInstance().getConceptKey();
            // For the one concept key compared here, the first field becomes a local form of the
            // phone number: "+" is stripped and the concept's dialing code is replaced by "0".
            // Example with dialing code "44": "+447123456789" becomes "447123456789" and then
            // "07123456789".
            if (concept_key.equalsIgnoreCase("CQcFAwgLDA0")) {
                body = new CreateCustomerBody(phoneNumber.replace("+", "").replace(CacheUtil.getInstance().getConcept().getDialingCode(), "0"), password, firstname, lastname, phoneNumber.replace("+", ""), email, "unverified", "full");
            }

            CustomersApiCall customersApiCall = new CustomersApiCall();
            customersApiCall.createNewCustomer(body, new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof JSONObject) {
                        try {
                            // Reads data.id from the response. A missing "data" or "id" throws
                            // JSONException and the sign_up_error message is shown instead.
                            JSONObject obj = ((JSONObject) data).getJSONObject("data");

                            String id = obj.getString("id");

                            // The captured concept_key is tested again, so the code screen gets
                            // the same login identifier that was sent: the converted phone for
                            // that key, otherwise the email. The first argument false marks this
                            // as a full account, not a guest.
                            if (concept_key.equalsIgnoreCase("CQcFAwgLDA0")) {
                                // Show verification screen
                                authorizationView.showCode(false, id, phoneNumber.replace("+", "").replace(CacheUtil.getInstance().getConcept().getDialingCode(), "0"), password, phoneNumber);
                            } else {
                                // Show verification screen
                                authorizationView.showCode(false, id, email, password, phoneNumber);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_up_error"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_up_error"));
                    }
                }

                // Error bodies are expected to carry an "error" member. It may be an object with a
                // "detail", or an array whose first entry's "detail" is shown. Any other type
                // leaves the generic an_error_occurred text.
                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);

                    if (error instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) error;

                            // JSONObject.get throws when "error" is absent. That case, like a
                            // missing "detail" or an empty array, ends in the catch with
                            // sign_up_error.
                            Object err = obj.get("error");
                            String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            authorizationView.showError(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_up_error"));
                        }
                    } else {
                        // A response that is not a JSONObject cannot be parsed, so only the flow's
                        // generic sign-up error is shown.
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_up_error"));
                    }
                }
            });
        }
    }

    /**
     * Asks the API to resend the SMS code for customer id to phoneNumber. The code entry screen
     * opens after success and after failure alike, and a failed resend is only logged. All five
     * arguments are passed to the view unchanged.
     */
    public void sendVerification(boolean isGuest, String id, String email, String password, String phoneNumber) {
        ResendSMSBody body = new ResendSMSBody(id, phoneNumber);
        CustomersApiCall customersApiCall = new CustomersApiCall();
        customersApiCall.resendSMS(body, new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                authorizationView.showCode(isGuest, id, email, password, phoneNumber);
            }

            @Override
            public void onError(Object error) {
                // Handle error
                AppUtil.printRetrofitError(error);

                authorizationView.showCode(isGuest, id, email, password, phoneNumber);
            }
        });
    }

    /**
     * The email parameter is a login identifier. For the compared concept key it is validated as a
     * phone number and errors go to the phone field. Otherwise it is validated as an email. The
     * password is only checked for presence and a minimum of 8 characters, using the
     * password_minimum_characters key rather than sign-up's password_minimum.
     */
    @Override
    public void signInEmail(String email, String password) {
        boolean valid = true;

        // Verify form fields
        String concept_key = CacheUtil.getInstance().getConceptKey();

        if (concept_key.equalsIgnoreCase("CQcFAwgLDA0")) {
            // Username
            if (email.isEmpty()) {
                authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
                valid = false;
            } else {
                if (AppUtil.isValidPhoneNumber(email)) {
                    authorizationView.showErrorPhoneNumber("");
                } else {
                    authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
                    valid = false;
                }
            }
        } else {
            // Email
            if (email.isEmpty()) {
                authorizationView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_required"));
                valid = false;
            } else {
                if (AppUtil.isValidEmail(email)) {
                    authorizationView.showErrorEmail("");
                } else {
                    authorizationView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_invalid"));
                    valid = false;
                }
            }
        }

        // Password
        if (password.isEmpty()) {
            authorizationView.showErrorPassword(CacheUtil.getInstance().getTranslations("password_required"));
            valid = false;
        } else {
            if (password.length() < 8) {
                authorizationView.showErrorPassword(CacheUtil.getInstance().getTranslations("password_minimum_characters"));
                valid = false;
            } else {
                authorizationView.showErrorPassword("");
            }
        }

        // If valid
        if (valid) {
            // Clears the stored "password" entry before the request. Only a verified login below
            // calls AuthUtil.setPassword with the entered password, so a failed or unverified
            // attempt leaves the entry empty.
            SharedPreferences.Editor backup = AuthUtil.getInstance().getAuthSharedPreferences().edit();
            backup.putString("password", "");
            backup.apply();

            LoginBody body = new LoginBody(email, password);
            // For the compared concept key the identifier is turned into local form the same way
            // as in signUp. Example with dialing code "44": "+447123456789" becomes "07123456789".
            if (concept_key.equalsIgnoreCase("CQcFAwgLDA0")) {
                body = new LoginBody(email.replace("+", "").replace(CacheUtil.getInstance().getConcept().getDialingCode(), "0"), password);
            }

            CustomersApiCall customersApiCall = new CustomersApiCall();
            customersApiCall.loginCustomer(body, new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof JSONObject) {
                        try {
                            JSONObject customer = ((JSONObject) data).getJSONObject("data");

                            JSONObject attributes = customer.getJSONObject("attributes");
                            // The status is lower-cased and trimmed, so " Verified" matches
                            // "verified". Any status other than verified or unverified shows
                            // sign_in_error.
                            String status = attributes.getString("status").toLowerCase().trim();

                            if (status.equals("verified") || status.equals("unverified")) {
                                // Gson maps the whole "data" object into a Customer. Only its id
                                // and its attributes' mobile are used below.
                                Customer cust = new Gson().fromJson(customer.toString(), Customer.class);

                                if (status.equals("verified")) {
                                    // This token comes from the response attributes. A missing
                                    // "token" throws JSONException and shows sign_in_error before
                                    // any login state is changed.
                                    String token = attributes.getString("token");
                                    // The session token is handed to SoloAuth and the password is
                                    // recorded before getCustomer starts the chain of customer
                                    // requests.
                                    SoloAuth.getInstance().login(token);
                                    AuthUtil.getInstance().setPassword(password);

                                    // The analytics payload is keyed by the sign-in method
                                    // ("Manual") with the identifier typed by the user as its
                                    // value. The null and 0 arguments are passed as given.
                                    HashMap<String, String> payload2 = new HashMap<>();
                                    payload2.put("Manual", email);
                                    authorizationView.logEvent("Login", payload2, null, 0);

                                    getCustomer(cust.getId());
                                } else {
                                    // An unverified customer with a stored mobile that passes
                                    // validation gets a fresh SMS and the code screen. Without
                                    // one, the view asks for a phone number, using the id,
                                    // identifier and password it needs to continue.
                                    if (cust.getAttributes().getMobile() != null && AppUtil.isValidPhoneNumber(cust.getAttributes().getMobile())) {
                                        sendVerification(false, cust.getId(), email, password, cust.getAttributes().getMobile());
                                    } else {
                                        if (CacheUtil.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                                            authorizationView.showPhoneNumber(cust.getId(), email, password);
                                        } else {
                                            authorizationView.showPhoneNumber(cust.getId(), email, password);
                                        }
                                    }
                                }
                            } else {
                                // Reached when the status is neither verified nor unverified. The
                                // customer is neither logged in nor routed to verification.
                                authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }
                }

                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);

                    // Parses the error body the same way as signUp. Every fallback here is
                    // sign_in_error except a well-formed body whose "error" is neither an object
                    // nor an array, which shows an_error_occurred.
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) error;

                            Object err = obj.get("error");
                            String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            authorizationView.showError(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }
                }
            });
        }
    }

    /**
     * Before the request, the stored password is cleared and the provider is set to 1. The Google
     * token is stored and the secret emptied. Each write uses its own editor and apply(), so these
     * writes stay in place even if the login request fails. The same value 1 is sent in
     * LoginGoogleBody.
     */
    @Override
    public void signInGoogle(String email, String token) {
        // Remember the login provider and its token
        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("password", "").apply();

        SharedPreferences.Editor backup = AuthUtil.getInstance().getAuthSharedPreferences().edit();
        backup.putInt("provider", 1);
        backup.apply();

        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("token", token).apply();
        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("secret", "").apply();

        LoginGoogleBody body = new LoginGoogleBody(1, token);

        CustomersApiCall customersApiCall = new CustomersApiCall();
        customersApiCall.loginCustomerThroughGoogle(body, new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    try {
                        JSONObject customer = ((JSONObject) data).getJSONObject("data");

                        JSONObject attributes = customer.getJSONObject("attributes");
                        // The status rules match signInEmail. Any other status or a malformed body
                        // shows google_error.
                        String status = attributes.getString("status").toLowerCase().trim();

                        if (status.equals("verified") || status.equals("unverified")) {
                            Customer cust = new Gson().fromJson(customer.toString(), Customer.class);

                            if (status.equals("verified")) {
                                // This local token shadows the parameter. It is the session token
                                // from the response, not the Google token stored above.
                                String token = attributes.getString("token");
                                SoloAuth.getInstance().login(token);

                                // The same Login event as the email flow, keyed "Google". No
                                // password is recorded for this provider.
                                HashMap<String, String> payload2 = new HashMap<>();
                                payload2.put("Google", email);
                                authorizationView.logEvent("Login", payload2, null, 0);

                                getCustomer(cust.getId());
                            } else {
                                if (cust.getAttributes().getMobile() != null && AppUtil.isValidPhoneNumber(cust.getAttributes().getMobile())) {
                                    // Unverified Google accounts follow the same routing as email
                                    // sign-in, with an empty string in place of the password.
                                    sendVerification(false, cust.getId(), email, "", cust.getAttributes().getMobile());
                                } else {
                                    authorizationView.showPhoneNumber(cust.getId(), email, "");
                                }
                            }
                        } else {
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("google_error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("google_error"));
                    }
                } else {
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("google_error"));
                }
            }

            @Override
            public void onError(Object error) {
                // Handle error
                AppUtil.printRetrofitError(error);

                // Same error-body parsing as the other flows, with google_error as the fallback
                // for unreadable bodies.
                if (error instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) error;

                        Object err = obj.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (err instanceof JSONObject) {
                            message = ((JSONObject) err).getString("detail");
                        } else if (err instanceof JSONArray) {
                            message = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }
                        authorizationView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("google_error"));
                    }
                } else {
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("google_error"));
                }
            }
        });
    }

    /**
     * Mirrors signInGoogle: it clears the password, stores provider 4, the Facebook token and an
     * empty secret, then sends the same 4 in LoginFacebookBody.
     */
    @Override
    public void signInFacebook(String email, String token) {
        // Remember the login provider and its token
        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("password", "").apply();

        SharedPreferences.Editor backup = AuthUtil.getInstance().getAuthSharedPreferences().edit();
        backup.putInt("provider", 4);
        backup.apply();

        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("token", token).apply();
        AuthUtil.getInstance().getAuthSharedPreferences().edit().putString("secret", "").apply();

        LoginFacebookBody body = new LoginFacebookBody(4, token);

        CustomersApiCall customersApiCall = new CustomersApiCall();
        customersApiCall.loginCustomerThroughFacebook(body, new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    try {
                        JSONObject customer = ((JSONObject) data).getJSONObject("data");

                        JSONObject attributes = customer.getJSONObject("attributes");
                        // A status other than verified or unverified, or a malformed body, shows
                        // facebook_error.
                        String status = attributes.getString("status").toLowerCase().trim();

                        if (status.equals("verified") || status.equals("unverified")) {
                            Customer cust = new Gson().fromJson(customer.toString(), Customer.class);

                            if (status.equals("verified")) {
                                // Shadows the token parameter with the session token read from the
                                // response attributes.
                                String token = attributes.getString("token");
                                SoloAuth.getInstance().login(token);

                                HashMap<String, String> payload2 = new HashMap<>();
                                payload2.put("Facebook", email);
                                authorizationView.logEvent("Login", payload2, null, 0);

                                getCustomer(cust.getId());
                            } else {
                                // Unverified Facebook accounts are routed like the other
                                // providers, passing an empty password onward.
                                if (cust.getAttributes().getMobile() != null && AppUtil.isValidPhoneNumber(cust.getAttributes().getMobile())) {
                                    sendVerification(false, cust.getId(), email, "", cust.getAttributes().getMobile());
                                } else {
                                    authorizationView.showPhoneNumber(cust.getId(), email, "");
                                }
                            }
                        } else {
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("facebook_error"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("facebook_error"));
                    }
                } else {
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("facebook_error"));
                }
            }

            @Override
            public void onError(Object error) {
                // Handle error
                AppUtil.printRetrofitError(error);

                // Same error-body parsing, falling back to facebook_error when the body cannot be
                // read.
                if (error instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) error;

                        Object err = obj.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (err instanceof JSONObject) {
                            message = ((JSONObject) err).getString("detail");
                        } else if (err instanceof JSONArray) {
                            message = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }
                        authorizationView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("facebook_error"));
                    }
                } else {
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("facebook_error"));
                }
            }
        });
    }

    /**
     * Validates only the phone number. Unlike signUp and guest, the number is sent exactly as
     * typed, including any "+". The invalid-phone lookup here supplies an English default in case
     * no translation is cached.
     */
    @Override
    public void forgotPassword(String phoneNumber) {
        boolean valid = true;

        // Verify form fields
        if (phoneNumber.isEmpty()) {
            authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
            valid = false;
        } else {
            if (AppUtil.isValidPhoneNumber(phoneNumber)) {
                authorizationView.showErrorPhoneNumber("");
            } else {
                authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid", "The phone number you entered is invalid"));
                valid = false;
            }
        }

        // If valid
        if (valid) {
            ForgotPasswordBody body = new ForgotPasswordBody(phoneNumber);

            CustomersApiCall customersApiCall = new CustomersApiCall();
            customersApiCall.forgotPassword(body, new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    // The success message is shown for any successful response; its data is not
                    // inspected.
                    authorizationView.showSuccess(CacheUtil.getInstance().getTranslations("forgot_password_success"));
                }

                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);

                    // Both fallbacks in this flow use an_error_occurred, since there is no
                    // flow-specific message key.
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) error;

                            Object err = obj.get("error");
                            String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            authorizationView.showError(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }
            });
        }


    }

    /**
     * The final step of every verified sign-in. It fetches the customer by id and stores it in
     * AuthUtil, then starts three independent request chains: copying a pending delivery address,
     * registering the device and language, and loading favorites. Only the favorites chain calls
     * showMain. The other two are not awaited and may finish after the main screen appears.
     */
    public void getCustomer(String id) {
        CustomersApiCall customersApiCall = new CustomersApiCall();
        customersApiCall.getCustomerById(id, new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) data;
                        JSONObject customer = obj.getJSONObject("data");
                        Customer cust = new Gson().fromJson(customer.toString(), Customer.class);

                        // The customer is stored before the chains start, because
                        // addCustomerAddress's follow-up and getFavorites read the id back from
                        // AuthUtil.
                        AuthUtil.getInstance().setCustomer(cust);

                        // Runs only when the cached order type is DELIVERY and a delivery address
                        // string is cached. That address is saved to the new account with most
                        // optional fields empty. The cached latitude and longitude strings are
                        // parsed with Double.valueOf.
                        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            CreateCustomerAddressBody createCustomerAddressBody = new CreateCustomerAddressBody(
                                    "",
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
                            CustomersApiCall customersApiCall = new CustomersApiCall();
                            // Adds the address for this customer; the "1" argument is passed as
                            // given. On success the saved addresses are fetched again to pick the
                            // stored copy.
                            customersApiCall.addCustomerAddress(createCustomerAddressBody, cust.getId(), "1", new ApiRequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Get customer addresses
                                    CustomersApiCall customersApiCall = new CustomersApiCall();
                                    customersApiCall.getCustomerAddresses(AuthUtil.getInstance().getCustomer().getId(), "1", new ApiRequestListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            // Save
                                            try {
                                                // Rebuilds a JSONObject from data.toString(), so the
                                                // body parses whether the listener delivers a
                                                // JSONObject or its JSON text.
                                                JSONObject obj = new JSONObject(data.toString());

                                                JSONArray jsonArray = obj.getJSONArray("data");

                                                LinkedList<Address> addresses = new LinkedList<>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    addresses.add(Address.parseAddress(jsonArray.getJSONObject(i)));
                                                }

                                                // The first returned address becomes the cached
                                                // order address. The delivery string is then set to
                                                // null, so the condition at the start of this chain
                                                // fails on the next sign-in and the address is not
                                                // added twice. An empty list leaves the cache
                                                // unchanged.
                                                if (addresses.size() > 0) {
                                                    Address address = addresses.get(0);

                                                    CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
                                                    CacheUtil.getInstance().setOrderAddress(address);
                                                    CacheUtil.getInstance().setOrderDeliveryAddress(null);
                                                }
                                            } catch (JSONException e) {
                                                // A parse failure here is only printed. The sign-in
                                                // has already succeeded and the cached delivery data
                                                // stays as it was.
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Object error) {
                                            // Handle error
                                            AppUtil.printRetrofitError(error);
                                        }
                                    });
                                }

                                @Override
                                public void onError(Object error) {
                                    // Handle error
                                    AppUtil.printRetrofitError(error);
                                }
                            });
                        }

                        // A device UUID is generated only when none is stored, then saved. Later
                        // registrations, including changeLanguage below, reuse the same value.
                        String uuid = AuthUtil.getInstance().getUniqueId();
                        if (uuid.isEmpty()) {
                            // Generate a new one
                            uuid = UUID.randomUUID().toString();
                            AuthUtil.getInstance().setUniqueId(uuid);
                        }
                        UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();
                        // Registers the device with the stored Firebase token, the UUID, the
                        // customer's mobile and id. The response's data.id becomes the device id
                        // used for language updates.
                        utilitiesApiCall.postIdentify(AuthUtil.getInstance().getFirebase(), uuid, cust.getAttributes().getMobile(), cust.getId(), new ApiRequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                try {
                                    JSONObject newobj = new JSONObject(data.toString());
                                    JSONObject obj = newobj.getJSONObject("data");

                                    AuthUtil.getInstance().setDeviceId(obj.getString("id"));

                                    // The language is pushed only when the registration returned a
                                    // non-empty id. Its success result is ignored and a failure is
                                    // only logged.
                                    if (!AuthUtil.getInstance().getDeviceId().isEmpty()) {
                                        // Change language

                                        UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();
                                        utilitiesApiCall.changeLanguage(AuthUtil.getInstance().getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                                            @Override
                                            public void onSuccess(Object data) {

                                            }

                                            @Override
                                            public void onError(Object error) {
                                                // Handle error
                                                AppUtil.printRetrofitError(error);
                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Object error) {
                                // Handle error
                                AppUtil.printRetrofitError(error);
                            }
                        });

                        // Get customer's favorites
                        getFavorites(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }
                } else {
                    // Without a parseable customer the sign-in ends with an error. None of the
                    // three chains starts and the main screen is not shown.
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                }
            }

            @Override
            public void onError(Object error) {
                // Handle error
                AppUtil.printRetrofitError(error);

                if (error instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) error;

                        Object err = obj.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (err instanceof JSONObject) {
                            message = ((JSONObject) err).getString("detail");
                        } else if (err instanceof JSONArray) {
                            message = ((JSONArray) err).getJSONObject(0).getString("detail");
                        }
                        authorizationView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }
                } else {
                    authorizationView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                }
            }
        });
    }

    /**
     * Loads one page of the stored customer's favorite items and recurses with page + 1 until the
     * page equals the total page count, then shows the main screen. Example: three pages total
     * means requests for pages 1, 2 and 3, then showMain. AuthUtil must already hold a customer,
     * because its id is read at once.
     */
    public void getFavorites(final int page) {
        CustomersApiCall customersApiCall = new CustomersApiCall();
        customersApiCall.getAllCustomerFavoriteItems(AuthUtil.getInstance().getCustomer().getId(), String.valueOf(page), new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONObject obj = new JSONObject(data.toString());

                    Pagination pagination = Pagination.parse(obj);

                    if (page == 1) {
                        // On page 1 the cached set is replaced with an empty one, so item ids from
                        // a previous account or session do not mix in. Later pages add to what
                        // earlier pages left.
                        CacheUtil.getInstance().setFavorites(new HashSet<String>());
                    }
                    Set<String> favorites = CacheUtil.getInstance().getFavorites();
                    JSONArray jsonArray = obj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Only the item id of each favorite is kept. Because a Set is used, an
                        // item listed twice is stored once.
                        favorites.add(Favorite.parseFavorites(jsonArray.getJSONObject(i)).getAttributes().getItemId());
                    }
                    // The updated set is written back to the cache after each page, so a failure
                    // on a later page still keeps the pages loaded so far.
                    CacheUtil.getInstance().setFavorites(favorites);

                    if (page == pagination.getTotalPages()) {
                        authorizationView.showMain();
                    } else {
                        getFavorites(page + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is handed to this listener's own onError, so the user still
                    // reaches the main screen with whatever favorites were loaded.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                // Handle error
                AppUtil.printRetrofitError(error);

                // Any failure ends paging and opens the main screen anyway; a favorites error
                // never blocks sign-in.
                authorizationView.showMain();
            }
        });
    }

    /**
     * Sends the current app language for this device. If a device id is stored, only the language
     * call is made. Otherwise, if a Firebase token is stored, the device is first registered with
     * postIdentify and the language sent once an id comes back. With neither stored, nothing is
     * sent.
     */
    @Override
    public void changeLanguage() {
        if (!AuthUtil.getInstance().getDeviceId().isEmpty()) {
            UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();
            utilitiesApiCall.changeLanguage(AuthUtil.getInstance().getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);
                }
            });
        } else if (!AuthUtil.getInstance().getFirebase().isEmpty()) {
            String uuid = AuthUtil.getInstance().getUniqueId();
            if (uuid.isEmpty()) {
                // Generate a new one
                uuid = UUID.randomUUID().toString();
                AuthUtil.getInstance().setUniqueId(uuid);
            }
            // id and phone stay null for a signed-out user, so the device is registered without a
            // customer.
            String id = null;
            String phone = null;
            if (AuthUtil.getInstance().isSignedIn()) {
                id = AuthUtil.getInstance().getCustomer().getId();

                String concept_key = CacheUtil.getInstance().getConceptKey();
                if (concept_key.equalsIgnoreCase("CQcFAwgLDA0")) {
                    // For the compared concept key, the stored mobile's leading character is
                    // dropped and the dialing code prepended. With code "44", the mobile
                    // "07123456789" becomes "447123456789", the reverse of the local form built in
                    // signUp. This assumes the stored mobile is non-null and starts with the
                    // replaced "0".
                    phone = CacheUtil.getInstance().getConcept().getDialingCode() + AuthUtil.getInstance().getCustomer().getAttributes().getMobile().substring(1);
                } else {
                    phone = AuthUtil.getInstance().getCustomer().getAttributes().getMobile();
                }
            }
            UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();
            utilitiesApiCall.postIdentify(AuthUtil.getInstance().getFirebase(), uuid, phone, id, new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        JSONObject newobj = new JSONObject(data.toString());
                        JSONObject obj = newobj.getJSONObject("data");

                        // The new device id is stored before it is checked, so a later
                        // changeLanguage call takes the first branch and skips registration.
                        AuthUtil.getInstance().setDeviceId(obj.getString("id"));

                        if (!AuthUtil.getInstance().getDeviceId().isEmpty()) {
                            // Change language

                            UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();
                            utilitiesApiCall.changeLanguage(AuthUtil.getInstance().getDeviceId(), LocaleUtil.getInstance().getLanguage(), new ApiRequestListener() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onError(Object error) {
                                    // Handle error
                                    AppUtil.printRetrofitError(error);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);
                }
            });
        }
    }

    /**
     * Only the first name and phone number are checked. The last name is sent unchecked and may be
     * empty. A non-empty first name clears its error without any name-format check, unlike signUp.
     */
    @Override
    public void guest(String firstname, String lastname, String phoneNumber) {
        boolean valid = true;

        // Verify form fields
        if (firstname.isEmpty()) {
            authorizationView.showErrorFirstName(CacheUtil.getInstance().getTranslations("first_name_empty"));
            valid = false;
        } else {
            authorizationView.showErrorFirstName("");
        }
        if (phoneNumber.isEmpty()) {
            authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
            valid = false;
        } else {
            if (AppUtil.isValidPhoneNumber(phoneNumber)) {
                authorizationView.showErrorPhoneNumber("");
            } else {
                authorizationView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
                valid = false;
            }
        }

        // If valid
        if (valid) {
            // The guest body carries the phone with every "+" removed, the same form signUp sends.
            GuestBody body = new GuestBody(firstname, lastname, phoneNumber.replace("+", ""));

            CustomersApiCall customersApiCall = new CustomersApiCall();
            customersApiCall.createGuest(body, new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) data;
                            JSONObject customer = obj.getJSONObject("data");
                            // Only the new guest's id is read from the response. A missing "data"
                            // or "id" ends in an_error_occurred.
                            String id = customer.getString("id");

                            // Show verification screen
                            authorizationView.showCode(true, id, "", "", phoneNumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }

                @Override
                public void onError(Object error) {
                    // Handle error
                    AppUtil.printRetrofitError(error);

                    // Same error-body parsing as the other flows. Every fallback in the guest flow
                    // is an_error_occurred.
                    if (error instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) error;

                            Object err = obj.get("error");
                            String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (err instanceof JSONObject) {
                                message = ((JSONObject) err).getString("detail");
                            } else if (err instanceof JSONArray) {
                                message = ((JSONArray) err).getJSONObject(0).getString("detail");
                            }
                            authorizationView.showError(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                        }
                    } else {
                        authorizationView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                }
            });
        }
    }
}
