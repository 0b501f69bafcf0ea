/*
 * Pairs the address screen's view and presenter through BaseView and BasePresenter. The presenter
 * searches and selects Places predictions, loads the saved addresses grouped as home, work and
 * other, and resolves locations through a Geocoder or FusedLocationProvider. The view shows each
 * result. Two Address types appear: android.location.Address from the geocoder, and the app's own
 * model written out in full.
 */
package com.ixravel.addresses;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.location.FusedLocationProvider;

import java.util.ArrayList;
import java.util.LinkedList;

public interface AddressesContract {

    interface View extends BaseView<Presenter>
    {
        void showPlaces(ArrayList<AutocompletePrediction> places);

        void showPlace(Place place);

        void showMessage(String message);

        /**
         * The saved addresses arrive already split into three lists, one per kind.
         */
        void showAddresses(LinkedList<com.ixravel.solosdk.api.models.objects.Address> homeAddresses,
                LinkedList<com.ixravel.solosdk.api.models.objects.Address> workAddresses,
                LinkedList<com.ixravel.solosdk.api.models.objects.Address> otherAddresses);

        void selectAddressWork(int selected);

        void selectAddressHome(int selected);

        void selectAddressOther(int selected);

        void selectPlace(int selected);

        /**
         * This Address is the platform geocoder result, while updateAddress and saveAddress take
         * the app's own Address model.
         */
        void addAddress(Place place, Address address);

        void updateAddress(Place place, com.ixravel.solosdk.api.models.objects.Address address);

        void saveAddress(com.ixravel.solosdk.api.models.objects.Address address);

        void showLocation(LatLng location);
    }

    interface Presenter extends BasePresenter
    {
        /**
         * The PlacesClient is passed in by the caller for each search.
         */
        void searchPlaces(PlacesClient placesClient, String query);

        int getPlacesCount();

        void selectPlace(int position);

        void getPlace(PlacesClient placesClient, int position);

        /**
         * The isAdding flag is passed through to the implementation, which decides what it
         * changes.
         */
        void getAddresses(boolean isAdding);

        int getAddressesCount(boolean isAddressHome, boolean isAddressWork);

        com.ixravel.solosdk.api.models.objects.Address getAddressHome(int position);

        com.ixravel.solosdk.api.models.objects.Address getAddressWork(int position);

        com.ixravel.solosdk.api.models.objects.Address getAddressOther(int position);

        void selectAddress(int position, com.ixravel.solosdk.api.models.objects.Address address);

        /**
         * The three flags tell the presenter which of the three address lists the row's position
         * refers to.
         */
        void onBindAddressItemViewAtPosition(int position, AddressViewHolder holder, boolean isAddressHome, boolean isAddressWork, boolean isAddressOther);

        void onBindPlaceItemViewAtPosition(int position, PlaceViewHolder holder, boolean isShowLoction);

        void getLocation(FusedLocationProvider fusedLocationProvider);

        /**
         * Adds a new address from a picked Place and its geocoded platform Address, together with
         * the apartment, notes and delivery method the user entered.
         */
        void addAddress(Place place, Address address, String apartment, String notes, String deliveryMethod);

        void updateAddress(com.ixravel.solosdk.api.models.objects.Address address);

        /**
         * Turns a coordinate into display text through the given Geocoder.
         */
        String getLocation(Geocoder geocoder, LatLng latLng);

        void getAddress(Place place, Geocoder geocoder, String latitude, String longitude);

        void getStore(com.ixravel.solosdk.api.models.objects.Address address);

        /**
         * Takes no arguments and returns the presenter's current location, unlike the two
         * overloads above, which take a provider or a geocoder.
         */
        LatLng getLocation();
    }
}
