/*
 * Drives the account screen: start fills the view from the signed-in customer held by AuthUtil and
 * loads saved addresses asynchronously. The addresses go into a full list and into home, work and
 * other lists split by label. The view's list binds rows through getLocationsCount and
 * onBindLocationItemViewAtPosition, which read the full list, while deleteLocation looks the
 * address up in the label lists. save checks the form fields and, if they are all valid, sends an
 * update. On success, updateCustomer fetches the customer again and stores it back in AuthUtil.
 */
package com.ixravel.account;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountPresenter implements AccountContract.Presenter {
    /**
     * All addresses in server order; it backs the row count and row binding. The three lists below
     * split the same Address objects by label, with each address in exactly one of them.
     */
    public LinkedList<Address> locations = new LinkedList();
    public LinkedList<Address> homeLocations = new LinkedList();
    public LinkedList<Address> workLocations = new LinkedList();
    public LinkedList<Address> otherLocations = new LinkedList();
    public final AccountContract.View accountView;

    /**
     * Registers itself with the view, so the view can call the presenter once construction is
     * done.
     */
    public AccountPresenter(AccountContract.View accountView) {
        this.accountView = accountView;
        this.accountView.setPresenter(this);
    }

    @Override
    public void start() {
        // The views, fonts and translations are set up before any customer data is pushed into
        // them.
        this.accountView.setupViews();
        this.accountView.setupFonts();
        this.accountView.setupTranslations();
        final Customer customer = AuthUtil.instance.getCustomer();
        HashMap<String, String> params = new HashMap<>();
        // The screen-view event is logged with the customer id as its only parameter.
        params.put("User ID", customer.getId());
        this.accountView.logEvent("MyAccountView", params, null, 0);
        // The email field is hidden only for accounts whose type equals "guest", ignoring case.
        this.accountView.showEmail(!customer.getAttributes().getAccountType().equalsIgnoreCase("guest"));
        String str;
        // The provider code selects the sign-in label: 4 gives the Facebook text, 1 gives the
        // Google text, and any other code gives an empty string.
        switch (customer.getAttributes().getProvider()) {
            case 4: {
                str = CacheUtil.getInstance().getTranslations("sign_in_with_facebook", "Sign in with Facebook");
                break;
            }
            case 1: {
                str = CacheUtil.getInstance().getTranslations("sign_in_with_google", "Sign in with Google");
                break;
            }
            default: {
                str = "";
            }
        }
        this.accountView.showCustomer(customer.getAttributes().getFirstName(), customer.getAttributes().getLastName(), customer.getAttributes().getMobile(), customer.getAttributes().getEmail(), str);


        CustomersApiCall customersApiCall=new CustomersApiCall();
        // The address result arrives later on the listener; until then the lists keep whatever
        // they held before.
        customersApiCall.getCustomerAddresses(AuthUtil.instance.getCustomer().getId(),"1",new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject= (JSONObject) response;
                    JSONArray addresses = jsonObject.getJSONArray("data");

                    // The four lists are replaced, not appended to, so each response rebuilds them
                    // from scratch and addresses missing from it disappear.
                    locations = new LinkedList<>();
                    homeLocations = new LinkedList<>();
                    workLocations = new LinkedList<>();
                    otherLocations = new LinkedList<>();

                    // Sort addresses by their English or Arabic label
                    for (int i = 0; i < addresses.length(); i++) {
                        // Every address is added to locations and then to exactly one category
                        // list. Labels are matched ignoring case in English or Arabic, and any
                        // other label goes to otherLocations.
                        Address address = Address.parseAddress(addresses.getJSONObject(i));
                        String label = address.getAttributes().getLabel();
                        locations.add(address);
                        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية") )
                            homeLocations.add(address);
                        else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل") )
                            workLocations.add(address);
                        else
                            otherLocations.add(address);
                    }

                    // Only the full list is shown; the category lists serve deleteLocation.
                    accountView.showLocations(locations);

                } catch (Exception e) {
                    // A parse failure is only printed and the view is not updated, so the screen
                    // keeps its earlier list.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBindLocationItemViewAtPosition(int n, LocationViewHolder locationViewHolder) {
        // n must lie in 0 to getLocationsCount() minus 1. LinkedList.get walks the nodes from the
        // nearer end.
        Address address = this.locations.get(n);
        locationViewHolder.type.setText(address.getAttributes().getLabel());
        locationViewHolder.address.setText(address.getAttributes().getLine1());
        String instructions = address.getAttributes().getInstructions();
        // Instructions reuse the zip field. Hiding the field when there are none also clears text
        // left in a recycled holder.
        if (instructions != null && !instructions.isEmpty()) {
            locationViewHolder.zip.setText(instructions);
            locationViewHolder.zip.setVisibility(View.VISIBLE);
        } else {
            locationViewHolder.zip.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so it always refers to the address now shown in
        // this holder.
        locationViewHolder.delete.setOnClickListener(new DeleteLocationClickListener(locationViewHolder, address));
    }


    @Override
    public int getLocationsCount() {
        return this.locations.size();
    }

    @Override
    public void getLocationsFromExtra(String s) {
        // s is the JSON array written by getLocationsAsString. The parsed list goes only to the
        // view, and locations is left unchanged. A null or empty string hides the list instead.
        if (s != null && !s.isEmpty()) {
            LinkedList linkedList = new Gson().fromJson(s, new TypeToken<LinkedList<Address>>() {
            }.getType());
            this.accountView.showLocations(linkedList);
            return;
        }
        this.accountView.hideLocations();
    }

    @Override
    public void getPassword() {
        // A password counts as set when the stored "password" preference is non-empty; a missing
        // key reads as "".
        boolean bl = !AuthUtil.instance.authSharedPreferences.getString("password", "").isEmpty();
        this.accountView.showPassword(bl);
    }

    @Override
    public void save(String firstName, String lastName, String mobile, String email, String password, String confirmPassword) {
        // Each field is checked on its own so that every error shows at once. Passing an empty
        // string clears that field's error, and any failure clears allFieldsValid.
        boolean allFieldsValid = true;
        if (firstName.isEmpty()) {
            this.accountView.showErrorFirstName(CacheUtil.getInstance().getTranslations("first_name_empty"));
            allFieldsValid =false;
        } else if (AppUtil.isValidName(firstName)) {
            this.accountView.showErrorFirstName("");
        } else {
            this.accountView.showErrorFirstName(CacheUtil.getInstance().getTranslations("name_validation", "Name fields should not accept numbers and special character."));
            allFieldsValid =false;
        }
        if (lastName.isEmpty()) {
            this.accountView.showErrorLastName(CacheUtil.getInstance().getTranslations("last_name_empty"));
            allFieldsValid =false;
        } else if (AppUtil.isValidName(lastName)) {
            this.accountView.showErrorLastName("");
        } else {
            this.accountView.showErrorLastName(CacheUtil.getInstance().getTranslations("name_validation", "Name fields should not accept numbers and special character."));
            allFieldsValid =false;
        }
        if (mobile.isEmpty()) {
            this.accountView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_required"));
            allFieldsValid =false;
        } else if (AppUtil.isValidPhoneNumber(mobile)) {
            this.accountView.showErrorPhoneNumber("");
        } else {
            this.accountView.showErrorPhoneNumber(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
            allFieldsValid =false;
        }
        if (email.isEmpty()) {
            this.accountView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_required"));
            allFieldsValid =false;
        } else if (AppUtil.isValidEmail(email)) {
            this.accountView.showErrorEmail("");
        } else {
            this.accountView.showErrorEmail(CacheUtil.getInstance().getTranslations("email_invalid"));
            allFieldsValid =false;
        }
        // The password fields are checked only if either one is filled. For example, password
        // "abc12345" with an empty confirmation fails as a mismatch on the new-password field, and
        // the confirm field shows password_required. A 7-character password fails with
        // password_minimum.
        if (!password.isEmpty() || !confirmPassword.isEmpty()) {
            if (password.isEmpty()) {
                this.accountView.showErrorNewPassword(CacheUtil.getInstance().getTranslations("password_required"));
                allFieldsValid =false;
            } else if (password.length() < 8) {
                this.accountView.showErrorNewPassword(CacheUtil.getInstance().getTranslations("password_minimum"));
                allFieldsValid =false;
            } else if (password.equals(confirmPassword)) {
                this.accountView.showErrorNewPassword("");
            } else {
                this.accountView.showErrorNewPassword(CacheUtil.getInstance().getTranslations("passwords_do_not_match"));
                allFieldsValid =false;
            }
            // An empty confirmation does not clear allFieldsValid here, because the check above
            // has already failed: a non-empty password cannot equal "".
            if (confirmPassword.isEmpty()) {
                this.accountView.showErrorConfirmPassword(CacheUtil.getInstance().getTranslations("password_required"));
            } else if (!confirmPassword.equals(password)) {
                this.accountView.showErrorConfirmPassword(CacheUtil.getInstance().getTranslations("passwords_do_not_match"));
                allFieldsValid =false;
            } else {
                this.accountView.showErrorConfirmPassword("");
            }
        }
        // No request is sent unless every check passed; the field errors stay on screen.
        if (allFieldsValid) {
            Customer customer = AuthUtil.instance.getCustomer();

            // One listener serves both update requests.
            ApiRequestListener apiRequestListener=new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    AppUtil.printRetrofitError(object);
                    // "error" may be an object or an array. The detail of the object, or of the
                    // array's first element, is shown. Any other value shows an_error_occurred,
                    // and a JSON failure falls back to saving_profile_error.
                    if (object instanceof JSONObject) {
                        try {
                            Object e = ((JSONObject) object).get("error");
                            String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                            if (e instanceof JSONObject) {
                                errorMessage = ((JSONObject) e).getString("detail");
                            } else if (e instanceof JSONArray) {
                                errorMessage = ((JSONArray) e).getJSONObject(0).getString("detail");
                            }
                            accountView.showError(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                        }
                    } else {
                        accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // Only a JSONObject response counts as success. It triggers updateCustomer so
                    // the cached customer matches the server.
                    if (response instanceof JSONObject) {
                        AccountPresenter.this.updateCustomer();
                    } else {
                        accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                    }
                }
            };

            // An empty password sends the profile-only body. Otherwise validation has already made
            // the password equal to its confirmation, and the password body is sent.
            if (password.isEmpty()) {
                UpdateCustomerBody body=new UpdateCustomerBody(firstName,lastName,email,mobile);
                CustomersApiCall customersApiCall=new CustomersApiCall();
                customersApiCall.call(customersApiCall.handler.updateCustomer(ApiHeaders.instance.getHeaders(),customer.getId(),body),apiRequestListener);
            } else {
                UpdateCustomerPasswordBody body=new UpdateCustomerPasswordBody(firstName,lastName,email,mobile,password);
                CustomersApiCall customersApiCall=new CustomersApiCall();
                customersApiCall.call(customersApiCall.handler.updateCustomer(ApiHeaders.instance.getHeaders(),customer.getId(),body),apiRequestListener);
            }


        }
    }

    /**
     * Fetches the customer by id, parses its "data" object with Gson, and replaces the customer in
     * AuthUtil before showing the account. Its error handling matches the error handling in save.
     */
    public void updateCustomer() {
        final Customer customer = AuthUtil.instance.getCustomer();
        CustomersApiCall customersApiCall=new CustomersApiCall();
        customersApiCall.getCustomerById(String.valueOf(customer.getId()),new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                if (object instanceof JSONObject) {
                    try {
                        Object e = ((JSONObject) object).get("error");
                        String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (e instanceof JSONObject) {
                            errorMessage = ((JSONObject) e).getString("detail");
                        } else if (e instanceof JSONArray) {
                            errorMessage = ((JSONArray) e).getJSONObject(0).getString("detail");
                        }
                        accountView.showError(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                    }
                } else {
                    accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                }

            }

            @Override
            public void onSuccess(Object response) {

                if (response instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) response;
                        // A missing "data" key throws JSONException, which leads to the
                        // saving_profile_error message.
                        Customer customer = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),Customer.class);
                        AuthUtil.instance.setCustomer(customer);
                        accountView.showAccount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                    }
                } else {
                    accountView.showError(CacheUtil.getInstance().getTranslations("saving_profile_error"));
                }


            }
        });
    }

    /**
     * Serialises locations for getLocationsFromExtra. It returns "" when there are no addresses,
     * so the receiving screen hides the list.
     */
    public String getLocationsAsString() {
        if (this.locations != null && !this.locations.isEmpty()) {
            Gson gson = new Gson();
            return gson.toJson(this.locations);
        }
        return "";
    }

    @Override
    public void deleteLocation(Address address) {
        // The address is searched for in home, then work, then other, matching ids ignoring case,
        // and the first match wins. The flags record which list holds the match, and index records
        // its position there for removal after the server confirms.
        int index = -1;
        boolean removeInHome = false;
        boolean removeInWork = false;
        Address addressFound = null;
        Iterator<Address> iterator = this.homeLocations.iterator();
        while (iterator.hasNext()) {
            Address next = iterator.next();
            if (next.getId().equalsIgnoreCase(address.getId())) {
                removeInHome = true;
                addressFound = next;

                break;
            }
        }
        // indexOf finds the matched element's position in homeLocations, which remove(int) uses
        // later.
        if (addressFound != null) {
            index = this.homeLocations.indexOf(addressFound);
        }
        // Work and other lists are searched only when no earlier list held the id.
        if (addressFound == null) {
            Iterator<Address> iterator2 = this.workLocations.iterator();
            while (iterator2.hasNext()) {
                Address next = iterator2.next();
                if (next.getId().equalsIgnoreCase(address.getId())) {
                    removeInHome = false;
                    removeInWork = true;
                    addressFound = next;
                    break;
                }
            }
            if (addressFound != null)
                index = this.workLocations.indexOf(addressFound);
        }
        if (addressFound == null) {
            Iterator<Address> iterator3 = this.otherLocations.iterator();
            while (iterator3.hasNext()) {
                Address next = iterator3.next();
                if (next.getId().equalsIgnoreCase(address.getId())) {
                    removeInHome = false;
                    removeInWork = false;
                    addressFound = next;
                    break;
                }
            }
            if (addressFound != null)
                index = this.otherLocations.indexOf(addressFound);
        }
        if (addressFound != null) {

            // Copies into effectively final locals so the anonymous listener can capture them.
            int finalIndex = index;
            boolean finalRemoveInHome = removeInHome;
            boolean finalRemoveInWork = removeInWork;
            Address finalAddress = addressFound;

            CustomersApiCall customersApiCall=new CustomersApiCall();
            String customerId=AuthUtil.instance.getCustomer().getId();
            String addressId=addressFound.getId();
            // The server delete runs first; local lists change only on success, so a failed
            // request leaves the screen as it was.
            customersApiCall.call(customersApiCall.handler.deleteCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, addressId), new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    AppUtil.printRetrofitError(object);
                    accountView.showMessage(CacheUtil.getInstance().getTranslations("deleting_address_error"));
                }

                @Override
                public void onSuccess(Object response) {
                    if (finalRemoveInHome) {
                        // The element is removed by the position recorded before the request was
                        // sent.
                        homeLocations.remove(finalIndex);
                    } else if (finalRemoveInWork) {
                        workLocations.remove(finalIndex);
                    } else {
                        otherLocations.remove(finalIndex);
                    }
                    // remove(Object) drops the first element of locations equal to the matched
                    // address, then the view is refreshed.
                    locations.remove(finalAddress);
                    accountView.showLocations(locations);
                    accountView.showMessage(CacheUtil.getInstance().getTranslations("address_deleted", "Address successfully deleted"));
                }
            });
        } else {
            // An id found in no category list sends no request and shows the delete error.
            this.accountView.showMessage(CacheUtil.getInstance().getTranslations("deleting_address_error"));
        }
    }


}
