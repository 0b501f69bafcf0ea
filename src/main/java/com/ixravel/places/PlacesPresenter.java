/*
 * Presenter for a place-picking screen: it turns a map point or a device location fix into a
 * geocoded Address, shows it, and saves it as a customer address. getLocation connects a
 * FusedLocationProvider with this object as its callback. getNewFusedLocation then disconnects it
 * and hands the coordinates to getAddress, which reverse-geocodes into the shared address field.
 * addAddress reads that field and either opens the details dialog or posts the address to the
 * customers API. setGeocoder must run before getAddress, and the view is cast to PlacesActivity
 * throughout, so no other view type works.
 */
package com.ixravel.places;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.mukesh.AppUtil;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesPresenter implements PlacesContract.Presenter, FusedLocationProvider.LocationResultCallback {

    public final PlacesContract.View placesView;

    /**
     * Provider from the latest getLocation call; it stays referenced after disconnecting so a
     * later call can disconnect it again.
     */
    public FusedLocationProvider fusedLocationProvider;

    /**
     * Last geocoding result, or null before any lookup or when the last lookup found nothing;
     * addAddress refuses to save while it is null.
     */
    public Address address;
    /**
     * Used directly by getAddress, so it is null until setGeocoder is called.
     */
    public Geocoder geocoder;

    public PlacesPresenter(PlacesContract.View homeView) {
        // The presenter also registers itself on the activity, so the view passed in must be a
        // PlacesActivity or the cast throws ClassCastException.
        this.placesView = homeView;
        ((PlacesActivity) this.placesView).placesPresenter = this;
    }

    @Override
    public void addAddress(final String addressTitle, String buildingOrFloor, String instructions) {

        // A failed or empty lookup leaves address null, so the user gets the translated "unable to
        // save" message instead of a request.
        if (address == null) {

            ((PlacesActivity) placesView).showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));

        } else if (addressTitle == null && buildingOrFloor == null && instructions == null) {

            // No details given yet: ask the user for them first
            PlacesActivity placesActivity = (PlacesActivity) placesView;

            // Shown through the activity's fragment manager, tagged with the dialog class name.
            AddAddressDialogFragment.newInstance(new PlacesAddAddressSubmitListener(placesActivity), null)
                    .show(placesActivity.getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());

        } else {

            // Only the address line, coordinates, title, floor and instructions are filled; the
            // other fields are sent as empty strings. If any one detail is non-null this branch
            // runs, so a missing title or instructions value is passed on as null.
            CreateCustomerAddressBody createCustomerAddressBody = new CreateCustomerAddressBody("", buildingOrFloor, "", "", "", "", "",
                    address.getAddressLine(0), address.getLatitude(), address.getLongitude(), addressTitle, instructions, "");

            new CustomersApiCall().addCustomerAddress(createCustomerAddressBody, AuthUtil.instance.getCustomer().getId(),
                    "1", new ApiRequestListener() {
                        // On success the dialogs are dismissed, the back stack is popped and the
                        // activity is finished, in that order.
                        @Override
                        public void onSuccess(Object response) {

                            ((PlacesActivity) placesView).dismissDialogs();

                            ((PlacesActivity) placesView).onBackPressed();

                            ((PlacesActivity) placesView).finish();
                        }


                        @Override
                        public void onError(Object response) {

                            AppUtil.printRetrofitError(response);

                            // The message is taken from "error".detail, or from the first array
                            // element's detail. For example {"error":[{"detail":"Bad zone"}]}
                            // shows "Bad zone". A missing "error" key or detail makes get throw
                            // JSONException, which falls back to the default message.
                            if (response instanceof JSONObject) {

                                try {

                                    Object errorObject = ((JSONObject) response).get("error");

                                    String message = CacheUtil.getInstance().getTranslations("unable_to_save_address");

                                    if (errorObject instanceof JSONObject) {

                                        message = ((JSONObject) errorObject).getString("detail");

                                    } else if (errorObject instanceof JSONArray) {

                                        message = ((JSONArray) errorObject).getJSONObject(0).getString("detail");
                                    }

                                    ((PlacesActivity) placesView).showMessage(message);

                                } catch (JSONException e) {

                                    e.printStackTrace();

                                    ((PlacesActivity) placesView).showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                                }

                            } else {

                                ((PlacesActivity) placesView).showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                            }
                        }
                    });
        }
    }

    @Override
    public void getAddress(LatLng latLng) {

        try {

            // Asks for at most one match; IOException covers a failing geocoding service.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            // The field is overwritten on every lookup, so a point with no match clears the
            // previous address and the map shows an empty label.
            address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);

            ((PlacesActivity) placesView).showLocation(latLng, address == null ? "" : address.getAddressLine(0));

        } catch (IOException e) {

            e.printStackTrace();

            ((PlacesActivity) placesView).showMessage(CacheUtil.getInstance().getTranslations("an_error_occurred"));
        }
    }

    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public void getLocation(FusedLocationProvider fusedLocationProvider) {

        // The old provider is disconnected before being replaced, so two providers never deliver
        // fixes to this presenter at once.
        if (this.fusedLocationProvider != null)
            this.fusedLocationProvider.disconnect();

        this.fusedLocationProvider = fusedLocationProvider;
        // The callback is attached before connect so the first fix already reaches
        // getNewFusedLocation.
        this.fusedLocationProvider.locationResultCallback = this;
        this.fusedLocationProvider.connect();
    }

    @Override
    public void getNewFusedLocation(Location location) {

        // Disconnecting on the first fix makes each getLocation call a one-shot lookup.
        fusedLocationProvider.disconnect();

        getAddress(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void start() {
        ((PlacesActivity) placesView).setupViews();
        ((PlacesActivity) placesView).setupFonts();
    }
}
