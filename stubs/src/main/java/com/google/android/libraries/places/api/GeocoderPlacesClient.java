// Stand-in for Google Places SDK (not on Maven Central): the PlacesClient, answering from Android's Geocoder instead of the Places service.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Predictions are the addresses the Geocoder finds for the typed text; each gets a place id under which
 * {@link #fetchPlace} finds it again. A place id this client did not hand out is not found.
 */
public class GeocoderPlacesClient implements PlacesClient {

    /** As many predictions as the Places service gives at most. */
    private static final int MAX_PREDICTIONS = 5;

    public final Geocoder geocoder;
    private final Map<String, Address> predicted = new ConcurrentHashMap<>();

    public GeocoderPlacesClient(Context context) {
        this.geocoder = new Geocoder(context);
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery();
        if (query == null || query.trim().isEmpty() || !Geocoder.isPresent()) {
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(new ArrayList<>()));
        }
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, MAX_PREDICTIONS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    source.trySetResult(toResponse(query, addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage)));
                }
            });
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    source.trySetResult(toResponse(query, geocoder.getFromLocationName(query, MAX_PREDICTIONS)));
                } catch (IOException e) {
                    source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
                }
            });
        }
        return source.getTask();
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        Address address = predicted.get(request.getPlaceId());
        if (address == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Place not found: " + request.getPlaceId())));
        }
        List<Place.Field> fields = request.getPlaceFields();
        // Only NAME and LAT_LNG are filled here; ID and ADDRESS stay null even when the request
        // asks for them, whereas the Places SDK returns every field that is requested.
        String name = fields.contains(Place.Field.NAME) ? primaryText(fullText(address)) : null;
        LatLng latLng = fields.contains(Place.Field.LAT_LNG) ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(name, latLng)));
    }

    private FindAutocompletePredictionsResponse toResponse(String query, List<Address> addresses) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                String fullText = fullText(address);
                if (fullText == null || !address.hasLatitude() || !address.hasLongitude()) {
                    continue; // a place needs a name and a position
                }
                // The place id is the position at seven decimals, so latitude 1.5 and longitude
                // 2.25 give "1.5000000,2.2500000", unlike the opaque ids of the Places service.
                // Two addresses at one position share an id, and the later one replaces the
                // earlier in predicted.
                String placeId = String.format(Locale.US, "%.7f,%.7f", address.getLatitude(), address.getLongitude());
                predicted.put(placeId, address);
                predictions.add(new AutocompletePrediction(placeId, primaryText(fullText), fullText, query));
            }
        }
        return FindAutocompletePredictionsResponse.newInstance(predictions);
    }

    private static String fullText(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }

    /** The first part of the address ("12 Main St" of "12 Main St, Springfield"), as the Places service names an address. */
    private static String primaryText(String fullText) {
        int comma = fullText.indexOf(',');
        return comma > 0 ? fullText.substring(0, comma).trim() : fullText;
    }
}
