/*
 * Lets the user pick a place on a map. It checks location settings and permission, asks the
 * presenter for the device position, reverse-geocodes wherever the user leaves the map, and
 * submits the chosen address. The permission request and the settings dialog share request code 1,
 * and both paths end in getLocation. Two flags coordinate camera moves: mapMoved skips the idle
 * event caused by the screen's own animation, and mapZoom makes the next shown location zoom in.
 * The loading dialog closes when the map is ready, a location or message is shown, or permission
 * is refused.
 */
package com.ixravel.places;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.util.LocaleUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PlacesActivity extends BaseActivity implements PlacesContract.View {

    /**
     * Created in onCreate with this view, and replaceable through setPresenter.
     */
    public PlacesContract.Presenter placesPresenter;

    @BindView(R.id.current_location)
    public RelativeLayout currentLocation;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.select_location)
    public MaterialButton selectLocation;
    @BindView(R.id.clear)
    public ImageButton clear;
    @BindView(R.id.location)
    public ImageButton location;
    @BindView(R.id.search)
    public AutoCompleteTextView search;

    public GoogleMap map;

    /**
     * Starts true, so the first camera-idle event after the map loads is skipped; showLocation
     * sets it again, so the idle event that ends its own animation does not start a new lookup.
     */
    public boolean mapMoved = true;
    /**
     * When true, the next showLocation zooms to level 15 and clears the flag. The location buttons
     * set it, and a user drag clears it.
     */
    public boolean mapZoom = true;

    /**
     * On Android 6.0 and later without fine-location permission, this requests it with code 1, and
     * the answer arrives in onRequestPermissionsResult. Otherwise the presenter fetches the
     * position through a fused provider.
     */
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PlacesActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        else placesPresenter.getLocation(new FusedLocationProvider(PlacesActivity.this));
    }

    /**
     * Checks that the device location settings can serve a high-accuracy request with 60-second
     * updates before the position is read.
     */
    public void initializeLocation() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(TimeUnit.SECONDS.toMillis(60));
        mLocationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(60));
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(mLocationRequest);

        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true)
                .build();

        SettingsClient locationClient = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task =
                locationClient.checkLocationSettings(locationSettingsRequest);

        // The result is delivered on the main thread, so getLocation and the dialog start run
        // there.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location
                    // requests here.
                    getLocation();
                } catch (ApiException exception) {
                    exception.printStackTrace();
                    // Only RESOLUTION_REQUIRED is handled, by showing the system settings dialog
                    // with request code 1; any other status code is only logged.
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(
                                        PlacesActivity.this,
                                        1);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 here is the settings dialog. getLocation runs whatever the result code,
        // and it repeats the permission check itself.
        if (requestCode == 1) {
            getLocation();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);

        // Binds the annotated view fields from the whole window before anything uses them.
        ButterKnife.bind(this, getWindow().getDecorView());

        placesPresenter = new PlacesPresenter(this);

        //location giver
        Geocoder geocoder = new Geocoder(this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa"));
        placesPresenter.setGeocoder(geocoder);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled here. An empty result array, as when the request is
        // interrupted, or a refusal just closes the loading dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            getLocation();
        } else if (requestCode == 1) {
            dismissDialogs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume. A loading dialog then stays up until the map,
        // a location result or a message dismisses it.
        placesPresenter.start();
        showLoadingDialog();

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setPresenter(PlacesContract.Presenter presenter) {
        placesPresenter = presenter;
    }

    @Override
    public void setupFonts() {

        search.setTypeface(FontHandler.instance.regularFont);
        selectLocation.setTypeface(FontHandler.instance.regularFont);

    }

    @Override
    public void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        SupportMapFragment map_fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.places_map);

        // Without a places_map fragment the map never loads, so no camera listener is set and map
        // stays null.
        if (map_fragment != null) {
            map_fragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    map = googleMap;

                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);

                    GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // A stop caused by the user cancels any pending zoom and resolves the
                            // address at the map centre. A stop after the initial load or after
                            // showLocation only clears the flag.
                            if (!mapMoved) {
                                mapZoom = false;
                                LatLng target = map.getCameraPosition().target;

                                placesPresenter.getAddress(target);

                            } else {
                                mapMoved = false;
                            }
                        }
                    };

                    map.setOnCameraIdleListener(cameraIdleListener);

                    // map is assigned before initializeLocation runs, so it is set by the time any
                    // location result is shown.
                    dismissDialogs();
                    initializeLocation();
                }
            });
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                search.requestFocus();
            }
        });

        // Both location controls act the same way: they show the loading dialog, request a zoom on
        // the next result, and run a fresh settings check.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mapZoom = true;
                initializeLocation();
            }
        });

        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mapZoom = true;
                initializeLocation();
            }
        });

        selectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted while the search box is empty; otherwise the presenter is
                // called with three nulls.
                if (search.getText().length() > 0) {
                    placesPresenter.addAddress(null, null, null);
                }
            }
        });


    }

    /**
     * Requires map to be set, because it is animated directly. For example, after the location
     * button mapZoom is true, so the camera zooms to level 15 and the flag clears; a later result
     * after a drag only pans.
     */
    public void showLocation(LatLng location, String address) {
        search.setText(address);
        this.mapMoved = true;
        if (!mapZoom)
            map.animateCamera(CameraUpdateFactory.newLatLng(location));
        else {
            mapZoom = false;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        }

        // Hides the soft keyboard opened for the search box.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
        dismissDialogs();
    }

    /**
     * Closes any open dialog before the short toast, so an error also ends the loading state.
     */
    public void showMessage(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
