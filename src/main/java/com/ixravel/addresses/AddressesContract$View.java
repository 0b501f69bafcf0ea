package com.ixravel.addresses;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.base.BaseView;

import java.util.ArrayList;
import java.util.LinkedList;

public interface AddressesContract$View extends BaseView<AddressesContract$Presenter>
{
    void showPlaces(ArrayList<AutocompletePrediction> places);

    void showPlace(Place place);

    void showMessage(String message);

    void showAddresses(LinkedList<com.ixravel.solosdk.api.models.objects.Address> homeAddresses,
            LinkedList<com.ixravel.solosdk.api.models.objects.Address> workAddresses,
            LinkedList<com.ixravel.solosdk.api.models.objects.Address> otherAddresses);

    void selectAddressWork(int selected);

    void selectAddressHome(int selected);

    void selectAddressOther(int selected);

    void selectPlace(int selected);

    void addAddress(Place place, Address address);

    void updateAddress(Place place, com.ixravel.solosdk.api.models.objects.Address address);

    void saveAddress(com.ixravel.solosdk.api.models.objects.Address address);

    void showLocation(LatLng location);
}
