/*
 * Declares the contract between the places view and its presenter. The view adds nothing beyond
 * BaseView. The presenter takes a location provider, a geocoder, a map point and the fields of a
 * new address.
 */
package com.ixravel.places;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.location.FusedLocationProvider;

public interface PlacesContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void getLocation(FusedLocationProvider locationProvider);

        void addAddress(String title, String address, String drop);

        void setGeocoder(Geocoder geocoder);

        void getAddress(LatLng latLng);
    }
}
