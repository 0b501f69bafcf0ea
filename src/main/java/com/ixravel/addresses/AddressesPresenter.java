/*
 * Runs the addresses screen as the presenter for AddressesContract.View. It searches place
 * autocomplete, fetches place details, loads the signed-in customer's saved addresses into home,
 * work and other lists, and creates or updates addresses through the customer API. The lists and
 * the last reverse-geocoded location are kept in fields that the view reads back through the
 * count, get and bind methods, so those calls show whatever the latest load left there. Saving
 * goes through add or update, then getStore caches the closest store, and only after that does the
 * view's saveAddress receive the address. Device fixes arrive through the fused provider callback
 * and reach the view as a LatLng.
 */
package com.ixravel.addresses;

import android.annotation.SuppressLint;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.mukesh.AppUtil;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.addresses.viewholders.TogglePlaceClickListener;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressesPresenter implements AddressesContract.Presenter, FusedLocationProvider.LocationResultCallback
{
    public final AddressesContract.View addressesView;
    /**
     * Holds the predictions from the most recently finished searchPlaces call. Positions given to
     * selectPlace, getPlace and onBindPlaceItemViewAtPosition are indexes into this list.
     */
    public ArrayList<AutocompletePrediction> places = new ArrayList<>();
    /**
     * Saved addresses grouped by label. getAddresses assigns new list instances on each load or
     * error instead of clearing these, so anyone holding a reference to an old list keeps seeing
     * its old contents.
     */
    public LinkedList<Address> homeAddresses = new LinkedList<>();
    public LinkedList<Address> workAddresses = new LinkedList<>();

    public LinkedList<Address> otherAddresses = new LinkedList<>();
    /**
     * Address line from the last successful reverse geocode in getLocation(Geocoder, LatLng). When
     * a lookup finds nothing or throws, this is reset to an empty string and currentLocationLatLng
     * is set to null.
     */
    public String currentLocation = "";
    public LatLng currentLocationLatLng;
    /**
     * The provider currently delivering fixes to this presenter.
     * getLocation(FusedLocationProvider) disconnects it and replaces it.
     */
    public FusedLocationProvider fusedLocationProvider;

    public AddressesPresenter(AddressesContract.View addressesView)
    {
        this.addressesView = addressesView;
        // Registers this presenter with the view, so creating the presenter is what links the
        // pair.
        this.addressesView.setPresenter(this);
    }

    @Override
    public void searchPlaces(PlacesClient placesClient, String query) {
        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling fetchPlace()).
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest findAutocompletePredictionsRequest = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(query)
                .build();

        // A one-element array lets the anonymous AsyncTask assign the task, because captured
        // locals must be effectively final.
        @SuppressLint("StaticFieldLeak") final Task<FindAutocompletePredictionsResponse>[] task = new Task[1];
        // Filled on the worker thread. It is copied into places only in onPostExecute, which runs
        // on the UI thread, so the shared list changes only on that thread.
        final ArrayList<AutocompletePrediction> results = new ArrayList<>();
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> request = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... aVoid) {

                task[0] = placesClient.findAutocompletePredictions(findAutocompletePredictionsRequest);
                try {
                    // Blocks the worker for up to 60 seconds. After a timeout, interruption or
                    // failure the task is not successful, results stays empty, and the view is
                    // shown an empty list.
                    Tasks.await(task[0], 60L, TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                }
                if (task[0].isSuccessful()) {
                    FindAutocompletePredictionsResponse response = task[0].getResult();
                    if (response != null) {
                        results.addAll(response.getAutocompletePredictions());
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Replaces the previous predictions even when results is empty, so an unsuccessful
                // search clears what was shown.
                places.clear();
                places.addAll(results);
                addressesView.showPlaces(places);
            }
        };
        // Each call starts its own AsyncTask. Overlapping searches each overwrite places when they
        // finish, in whatever order they finish.
        request.execute();
    }

    @Override
    public int getPlacesCount() {
        return places.size();
    }

    @Override
    public void selectPlace(int position) {
        if(position > 0)
        {
            AutocompletePrediction place = places.get(position);
            String placeID = place.getPlaceId();
        }
        // Only the view's selection changes here. The detail request is made separately by
        // getPlace.
        addressesView.selectPlace(position);
    }

    @Override
    public void getPlace(PlacesClient placesClient, int position) {
        // position must be valid for the current places list. An out-of-range index throws before
        // any request is sent.
        AutocompletePrediction place = places.get(position);
        // Specify the fields to return.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(place.getPlaceId(), placeFields);

        // On success the view gets a Place that carries only the four requested fields. On failure
        // a message is shown only for ApiException; other exception types produce no message.
        placesClient.fetchPlace(request)
                .addOnSuccessListener((response) -> {
                    Place foundPlace = response.getPlace();
                    addressesView.showPlace(foundPlace);
                }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                final ApiException apiException = (ApiException) exception;
                int statusCode = apiException.getStatusCode();
                // Handle error with given status code.
                String message = "Place not found: " + statusCode + " " + exception.getMessage();
                addressesView.showMessage(message);
            }
        });
    }

    @Override
    public void getAddresses(boolean isAdding) {
        // Requests the current customer's addresses. The response goes to onSuccess for parsing,
        // and on failure the lists are reset to empty.
        new CustomersApiCall().getCustomerAddresses(AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    // Expects a JSON object with a data array. A missing key or malformed text
                    // raises JSONException, which is passed to onError, so the lists are reset and
                    // the view is still called.
                    JSONArray jsonArray = new JSONObject(object.toString()).getJSONArray("data");
                    Address selectedAddress = null;
                    homeAddresses = new LinkedList<>();
                    workAddresses = new LinkedList<>();
                    otherAddresses = new LinkedList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Address address = Address.parseAddress(jsonArray.getJSONObject(i));

                        // When isAdding is true, this first entry of the response is what getStore
                        // receives; it is not matched against the address that was just created.
                        if(i == 0)
                            selectedAddress = address;

                        // Labels are compared case-insensitively with an English and an Arabic
                        // spelling for home and for work. Any other label, including an empty one,
                        // goes to otherAddresses.
                        String label = address.getAttributes().getLabel();
                        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
                            homeAddresses.add(address);
                        } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
                            workAddresses.add(address);
                        } else {
                            otherAddresses.add(address);
                        }
                    }
                    // A plain refresh redraws the three lists. The follow-up to addAddress
                    // (isAdding true) skips the redraw and goes on to store lookup and
                    // saveAddress.
                    if(!isAdding)
                        addressesView.showAddresses(homeAddresses, workAddresses, otherAddresses);
                    else
                    {
                        getStore(selectedAddress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                // On failure the lists become empty, so count and bind calls from the view see
                // zero rows instead of stale data.
                homeAddresses = new LinkedList<>();
                workAddresses = new LinkedList<>();
                otherAddresses = new LinkedList<>();
                addressesView.showAddresses(homeAddresses, workAddresses, otherAddresses);
                addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
            }
        });
    }

    @Override
    public int getAddressesCount(boolean isAddressHome, boolean isAddressWork) {
        // Home takes priority over work. With both flags false, the other list is counted.
        if(isAddressHome)
            return homeAddresses.size();
        if(isAddressWork)
            return workAddresses.size();
        else
            return otherAddresses.size();
    }

    @Override
    public Address getAddressHome(int position) {
        // A position past the end returns null instead of throwing. A negative position still
        // reaches get and throws.
        if (position < homeAddresses.size())
            return homeAddresses.get(position);
        return null;
    }

    @Override
    public Address getAddressWork(int position) {
        if (position < workAddresses.size())
            return workAddresses.get(position);
        return null;
    }

    @Override
    public Address getAddressOther(int position) {
        if (position < otherAddresses.size())
            return otherAddresses.get(position);
        return null;
    }

    @Override
    public void selectAddress(int position, Address address) {
        // Routes by the same label rules as getAddresses, so position is read as an index into the
        // list that the label maps to.
        String label = address.getAttributes().getLabel();
        if (label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية")) {
            addressesView.selectAddressHome(position);
        } else if (label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل")) {
            addressesView.selectAddressWork(position);
        } else {
            addressesView.selectAddressOther(position);
        }
    }

    @Override
    public void onBindAddressItemViewAtPosition(int position, AddressViewHolder holder, boolean isAddressHome, boolean isAddressWork, boolean isAddressOther) {
        // List choice follows the same priority as getAddressesCount: home, then work, else other.
        // isAddressOther is only passed on to the holder and is not used to pick the list.
        if (isAddressHome)
            holder.setAddress(homeAddresses.get(position), isAddressOther);
        else if (isAddressWork)
            holder.setAddress(workAddresses.get(position), isAddressOther);
        else
            holder.setAddress(otherAddresses.get(position), isAddressOther);
    }

    @Override
    public void onBindPlaceItemViewAtPosition(int position, PlaceViewHolder holder, boolean isShowLoction) {
        AutocompletePrediction place = places.get(position);
        // When the flag is set, the card gets a 2 dp stroke in the main color; otherwise the
        // stroke is set to zero. Both branches set the width, so a recycled holder never keeps the
        // outline from an earlier binding.
        if(isShowLoction)
        {
            holder.card.setStrokeWidth(AppUtil.dpToPx(holder.context, 2));
            holder.card.setStrokeColor(AppUtil.getColorMain(holder.context));
        }
        else{
            holder.card.setStrokeWidth(0);
        }
        // A new listener is attached on every bind so that it carries this binding's position and
        // flag.
        holder.container.setOnClickListener(new TogglePlaceClickListener(holder, isShowLoction, position));
        // Passing null to getPrimaryText and getFullText returns plain text, without any style
        // marking the matched characters.
        holder.name.setText(place.getPrimaryText(null).toString());
        holder.address.setText(place.getFullText(null).toString());
    }

    @Override
    public void addAddress(Place place, android.location.Address address, String apartment, String notes, String deliveryMethod) {
        CreateCustomerAddressBody createCustomerAddressBody;
        // A Place from autocomplete takes precedence. Otherwise the geocoded Android address
        // supplies the address line and coordinates, so at least one of the two must be non-null.
        if(place != null)
            createCustomerAddressBody = new CreateCustomerAddressBody(
                    "", notes, "", "", "", "", "", place.getName(), place.getLatLng().latitude, place.getLatLng().longitude, apartment, deliveryMethod, ""
            );
        else
            createCustomerAddressBody = new CreateCustomerAddressBody(
                    "", notes, "", "", "", "", "", address.getAddressLine(0), address.getLatitude(), address.getLongitude(), apartment, deliveryMethod, ""
            );
        // Success reloads the addresses with isAdding true, which then continues to getStore and
        // saveAddress.
        ApiRequestListener apiRequestListener = new ApiRequestListener() {
            @Override
            public void onSuccess(Object object) {
                getAddresses(true);
            }

            @Override
            public void onError(Object object) {
                AppUtil.printRetrofitError(object);
                // Reads error bodies shaped as {"error": {...}} or {"error": [{...}, ...]} and
                // takes "detail" from the object or from the array's first entry. Any other shape
                // keeps the translated fallback, and a JSONException also shows the fallback.
                if (object instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) object;
                    try {
                        Object errorObject = jsonObject.get("error");
                        String errorMessage = CacheUtil.getInstance().getTranslations("unable_to_save_address");
                        if (errorObject instanceof JSONObject) {
                            JSONObject errorJSONObject = (JSONObject) errorObject;
                            errorMessage = errorJSONObject.getString("detail");
                        } else if (errorObject instanceof JSONArray) {
                            JSONArray errorJSONArray = (JSONArray) errorObject;
                            JSONObject errorJSONObject = errorJSONArray.getJSONObject(0);
                            errorMessage = errorJSONObject.getString("detail");
                        }
                        addressesView.showMessage(errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                    }
                } else {
                    addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                }
            }
        };
        // The request is sent only after the listener exists. Its outcome reaches the view only
        // through that listener.
        new CustomersApiCall().addCustomerAddress(createCustomerAddressBody, AuthUtil.instance.getCustomer().getId(), "1", apiRequestListener);
    }

    @Override
    public void updateAddress(Address address) {
        if(AuthUtil.instance.isSignedIn()) {
            // The update body carries only label, telephone and instructions; coordinates are not
            // sent.
            UpdateCustomerAddressBody updateCustomerAddressBody = new UpdateCustomerAddressBody(
                    address.getAttributes().getLabel(), address.getAttributes().getTelephone(), address.getAttributes().getInstructions()
            );
            ApiRequestListener apiRequestListener = new ApiRequestListener() {
                @Override
                public void onSuccess(Object object) {
                    // On success, the same Address object passed in, not a copy from the server,
                    // goes on to store lookup and saveAddress.
                    getStore(address);
                }

                @Override
                public void onError(Object object) {
                    AppUtil.printRetrofitError(object);
                    // Error handling matches addAddress: "detail" is taken from an error object or
                    // from the first element of an error array, and otherwise the translated
                    // fallback is shown.
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            Object errorObject = jsonObject.get("error");
                            String errorMessage = CacheUtil.getInstance().getTranslations("unable_to_save_address");
                            if (errorObject instanceof JSONObject) {
                                JSONObject errorJSONObject = (JSONObject) errorObject;
                                errorMessage = errorJSONObject.getString("detail");
                            } else if (errorObject instanceof JSONArray) {
                                JSONArray errorJSONArray = (JSONArray) errorObject;
                                JSONObject errorJSONObject = errorJSONArray.getJSONObject(0);
                                errorMessage = errorJSONObject.getString("detail");
                            }
                            addressesView.showMessage(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                        }
                    } else {
                        addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                    }
                }
            };
            CustomersApiCall customersApiCall = new CustomersApiCall();

            // Builds the update request from the handler with the current API headers and runs it
            // through call(), which reports to the listener.
            customersApiCall.call(customersApiCall.handler.updateCustomerAddress(ApiHeaders.instance.getHeaders(),
                    AuthUtil.instance.getCustomer().getId(), address.getId(), updateCustomerAddressBody), apiRequestListener);
        }
        else
        {
            // Signed-out users get the fallback message, and no request is made.
            addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
        }
    }

    @Override
    public String getLocation(Geocoder geocoder, LatLng latLng) {
        List<android.location.Address> addresses;
        try {
            // A synchronous Geocoder lookup that asks for at most one result. It does I/O and
            // blocks the calling thread until it returns.
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            // A null or empty result list is handled the same way as a failed lookup.
            android.location.Address address = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
            if (address != null) {
                currentLocationLatLng = latLng;
                currentLocation = address.getAddressLine(0);
            } else {
                currentLocationLatLng = null;
                currentLocation = "";
            }
        } catch (IOException e) {
            currentLocationLatLng = null;
            currentLocation = "";
            e.printStackTrace();
        }
        // Returns the field, so a failed lookup yields an empty string and also clears the LatLng
        // that getLocation() returns.
        return currentLocation;
    }

    @Override
    public void getAddress(Place place, Geocoder geocoder, String latitude, String longitude) {
        if(AuthUtil.instance.isSignedIn()) {
            Address addressResult = null;
            // Looks for a saved address whose stored latitude and longitude strings exactly equal
            // the arguments. It searches home, then work, then other, and stops at the first hit.
            // The comparison is textual, so "24.7" does not match a stored "24.70".
            for (Address address :
                    homeAddresses) {
                if (address.getAttributes().getLat().equals(latitude) && address.getAttributes().getLongt().equals(longitude)) {
                    addressResult = address;
                    break;
                }
            }

            if (addressResult == null) {
                for (Address address :
                        workAddresses) {
                    if (address.getAttributes().getLat().equals(latitude) && address.getAttributes().getLongt().equals(longitude)) {
                        addressResult = address;
                        break;
                    }
                }
            }

            if (addressResult == null) {
                for (Address address :
                        otherAddresses) {
                    if (address.getAttributes().getLat().equals(latitude) && address.getAttributes().getLongt().equals(longitude)) {
                        addressResult = address;
                        break;
                    }
                }
            }

            // A match makes the view update the existing record. With no match, the coordinates
            // are geocoded and the view is asked to add a new address.
            if (addressResult != null) {
                addressesView.updateAddress(place, addressResult);
            } else {
                try {
                    // latitude and longitude must be numeric strings at this point, because
                    // Double.valueOf throws on anything else.
                    List<android.location.Address> addresses = geocoder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longitude), 1);
                    android.location.Address address = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
                    if(address != null)
                        addressesView.addAddress(place, address);
                    else
                        addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                } catch (IOException e) {
                    e.printStackTrace();
                    // Geocoder I/O failures are shown as the same save-failure message as a lookup
                    // that returns no result.
                    addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                }
            }
        }
        else
        {
            addressesView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
        }
    }

    @Override
    public void getStore(Address address) {
        if (AuthUtil.instance.isSignedIn()) {
            LocationApiCall locationApiCall = new LocationApiCall();
            ApiRequestListener requestListener = new ApiRequestListener() {
                @Override
                public void onSuccess(Object object) {
                    // The closest store is cached only when the response is a JSON object
                    // containing a data object. A JSONException leaves the cached store unchanged,
                    // and saveAddress still runs afterwards.
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        try {
                            jsonObject = jsonObject.getJSONObject("data");
                            // Overwrites the order store in the shared cache, which later order
                            // steps can read.
                            CacheUtil.getInstance().setOrderStore(Store.parseStore(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    addressesView.saveAddress(address);
                }

                @Override
                public void onError(Object object) {
                    // A failed store lookup still ends in saveAddress, so saving never depends on
                    // finding a store.
                    AppUtil.printRetrofitError(object);
                    addressesView.saveAddress(address);
                }
            };
            // The lookup uses the customer id and the address id, so address must be non-null and
            // carry a server id.
            locationApiCall.getClosestStoreToAddress(AuthUtil.instance.getCustomer().getId(), address.getId(), requestListener);
        } else {
            addressesView.saveAddress(address);
        }
    }

    @Override
    public LatLng getLocation() {
        // Returns null until a reverse geocode succeeds, and again after a later one fails.
        return currentLocationLatLng != null ? currentLocationLatLng : null;
    }

    @Override
    public void getLocation(FusedLocationProvider fusedLocationProvider) {
        // Disconnects any previous provider before replacing it, so only one provider reports to
        // this presenter at a time.
        if(this.fusedLocationProvider != null)
            this.fusedLocationProvider.disconnect();
        this.fusedLocationProvider = fusedLocationProvider;
        // The callback is set before connect, so it is already in place when results start to
        // arrive.
        this.fusedLocationProvider.locationResultCallback = this;
        this.fusedLocationProvider.connect();
    }

    @Override
    public void start() {
        // Prepares views, fonts and translations. No addresses are loaded here; getAddresses has
        // to be called separately.
        addressesView.setupViews();
        addressesView.setupFonts();
        addressesView.setupTranslations();
    }

    @Override
    public void getNewFusedLocation(Location location) {
        // Forwards the coordinates only. An address line for them comes from getLocation(Geocoder,
        // LatLng).
        addressesView.showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    }
}
