/*
 * Pairs the account screen's view and presenter through BaseView and BasePresenter. The view
 * receives the customer's fields, the saved addresses, per-field error texts and general messages.
 * The presenter supplies the location list by count and position, saves the form's six strings,
 * reports the locations as one string and deletes an address.
 */
package com.ixravel.account;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.LinkedList;

public interface AccountContract {

    interface View extends BaseView<Presenter> {
        public void showEmail(boolean bl);

        public void showPassword(boolean bl);

        public void showCustomer(String string, String string2, String string3, String string4, String string5);

        public void showLocations(LinkedList<Address> linkedList);

        public void hideLocations();

        public void showErrorFirstName(String string);

        public void showErrorLastName(String string);

        public void showErrorPhoneNumber(String string);

        public void showErrorEmail(String string);

        public void showErrorNewPassword(String string);

        public void showErrorConfirmPassword(String string);

        public void showMessage(String string);

        public void showError(String string);

        public void showAccount();
    }

    interface Presenter extends BasePresenter {
        /**
         * Used together with onBindLocationItemViewAtPosition to back a list, so the positions
         * passed there should stay below this count.
         */
        public int getLocationsCount();

        public void getLocationsFromExtra(String s);

        public void getPassword();

        public void onBindLocationItemViewAtPosition(int n, LocationViewHolder locationViewHolder);

        public void save(String string, String string2, String string3, String string4, String string5, String string6);

        public String getLocationsAsString();

        public void deleteLocation(Address address);
    }
}
