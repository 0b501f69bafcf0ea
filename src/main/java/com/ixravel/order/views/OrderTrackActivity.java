/*
 * Shows one order's live tracking screen: a map with start, end and driver markers, and a sliding
 * panel with the order's status timeline and a cancel button. onResume reads the "order_id" extra
 * and asks the presenter for the order. The presenter then calls back into showOrder,
 * showOrderStatuses, updateMap, showDriver and updateDriver to fill the screen. The map arrives
 * asynchronously, so callbacks that draw on it check the map field first. Location access goes
 * through a settings check and a runtime permission; both use request code 1 and both lead back
 * into getLocation.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.order.adapters.TimeLineAdapter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LatLngInterpolator;
import com.ixravel.util.LocaleUtil;
import com.ixravel.util.MarkerAnimation;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class OrderTrackActivity extends BaseActivity implements OrderContract.View {

    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.id_label)
    public TextView idLabel;
    @BindView(R.id.code)
    public TextView code;
    @BindView(R.id.tracking_status)
    public TextView trackingStatus;
    @BindView(R.id.cancel)
    public MaterialButton cancel;
    @BindView(R.id.order_statuses_recycler_view)
    public RecyclerView orderStatusesRecyclerView;
    /**
     * Built in setupViews from the presenter rather than from a list, so showOrderStatuses only
     * tells it to refresh.
     */
    public TimeLineAdapter timeLineAdapter;

    /**
     * Null until onMapReady fires, so every drawing path checks it, and callbacks that arrive
     * earlier skip their map work.
     */
    public GoogleMap map;
    public Marker startMarker;
    public Marker endMarker;
    public Marker driverMarker;
    /**
     * Set by updateMap just before it fits the camera to the route. The first camera-idle event
     * afterwards clears it and caps the zoom.
     */
    public boolean mapMoved = false;

    public OrderContract.Presenter orderPresenter;
    /**
     * Holds the id read from the launching intent; it stays empty until onResume finds an
     * "order_id" extra.
     */
    public String orderId = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Finishes explicitly after the default handling, so both the header back button and
        // showError end this screen.
        finish();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as Object, so a value of any other type fails here with
        // ClassCastException.
        orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);

        // Binds against the decor view; the @BindView fields can be used only after this line.
        ButterKnife.bind(this, getWindow().getDecorView());

        orderPresenter = new OrderPresenter(this);

        // The Geocoder language follows the app's locale: US English when English is selected,
        // Saudi Arabic for any other choice.
        orderPresenter.setGeocoder(new Geocoder(this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")));
    }

    @Override
    public void onResume() {
        super.onResume();

        orderPresenter.start();

        // The extras are read on every resume, so returning to the screen reloads the order.
        // onNewIntent swaps in the newer intent so a new order id is picked up here.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("order_id")) {
            // The loading dialog stays up until a callback dismisses it, such as updateMap,
            // showMessage or showError.
            showLoadingDialog();

            orderId = extras.getString("order_id");
            orderPresenter.getOrder(orderId);
        } else {
            // Without an order id there is nothing to track, so showError closes the screen.
            showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without setIntent, getIntent in onResume would keep returning the first intent and its
        // old order id.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the live subscription while the screen is hidden; onResume restarts the presenter
        // and fetches the order again.
        orderPresenter.unsubscribeAbly();
    }

    @Override
    public void setupFonts() {
        this.code.setTypeface(FontHandler.instance.semiboldFont);
        this.trackingStatus.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {
        this.title.setText(CacheUtil.getInstance().getTranslations("order_tracking"));
        this.idLabel.setText(CacheUtil.getInstance().getTranslations("your_order_id"));
        this.cancel.setText(CacheUtil.getInstance().getTranslations("cancel_order"));
        this.trackingStatus.setText(CacheUtil.getInstance().getTranslations("tracking_status", "Tracking status"));
    }

    @Override
    public void setupViews() {
        // Stays hidden until showOrderStatuses anchors it once the statuses are known.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // Only the first idle after updateMap's bounds animation is capped. A
                            // route of nearby points that would fit at zoom 15 is pulled back out
                            // to 12, while later zooms by the user are left alone.
                            if (mapMoved) {
                                mapMoved = false;

                                if (map.getCameraPosition().zoom > 12)
                                    map.moveCamera(CameraUpdateFactory.zoomTo(12));
                            }
                        }
                    });

                    // Used only to describe the wanted accuracy for the settings check below: high
                    // accuracy, one update per 60 seconds, no minimum distance.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(60000);
                    locationRequest.setFastestInterval(60000);
                    locationRequest.setSmallestDisplacement(0);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                            .setAlwaysShow(true);

                    // Ask the user to enable location settings before fetching the location
                    Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(OrderTrackActivity.this)
                            .checkLocationSettings(settingsBuilder.build());
                    result.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                        @Override
                        public void onComplete(Task<LocationSettingsResponse> task) {
                            try {
                                // getResult throws ApiException when the device settings do not
                                // meet the request, so reaching the next line means location can
                                // be used.
                                task.getResult(ApiException.class);
                                getLocation();
                            } catch (ApiException exception) {
                                exception.printStackTrace();
                                // Only the resolvable case opens the system dialog; any other
                                // failure leaves location unrequested. The dialog's outcome comes
                                // back to onActivityResult with code 1.
                                if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                    try {
                                        ((ResolvableApiException) exception).startResolutionForResult(OrderTrackActivity.this, 1);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

                    slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                        @Override
                        public void onPanelSlide(View panel, float slideOffset) {

                        }

                        @Override
                        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                                        SlidingUpPanelLayout.PanelState newState) {
                            // Bottom padding keeps map content above the panel: 80 dp for the
                            // collapsed strip, 360 dp for the anchored panel. Any other state
                            // keeps the last padding.
                            switch (newState) {
                                case COLLAPSED:
                                    map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTrackActivity.this, 80));
                                    break;
                                case ANCHORED:
                                    map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTrackActivity.this, 360));
                                    break;
                            }
                        }
                    });
                }
            });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until the presenter reports back through a view callback.
                showLoadingDialog();

                orderPresenter.cancelOrder();
            }
        });

        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(OrderTrackActivity.this, LinearLayoutManager.VERTICAL, false));
        timeLineAdapter = new TimeLineAdapter(OrderTrackActivity.this, orderPresenter);
        orderStatusesRecyclerView.setAdapter(timeLineAdapter);
    }

    public void getLocation() {
        // Before Android M, permissions are granted at install time, so the location is fetched
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            orderPresenter.getLocation(new FusedLocationProvider(OrderTrackActivity.this));
        else {
            // Stores 0.0, as strings, as the cached order coordinates before asking for
            // permission.
            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("OrderLatitude", String.valueOf(0.0)).apply();
            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("OrderLongitude", String.valueOf(0.0)).apply();

            // The answer arrives in onRequestPermissionsResult, which retries getLocation only
            // when the permission is granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant of the first requested permission under code 1 retries; a denial leaves the
        // zero coordinates in place.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            getLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 here is the location-settings dialog. getLocation runs whatever the user chose,
        // and falls into the permission branch if needed.
        if (requestCode == 1) {
            getLocation();
        }
    }

    @Override
    public void showError(String message) {
        // Dialogs are dismissed first so that the loading dialog from onResume or cancel does not
        // outlive the screen.
        dismissDialogs();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

        onBackPressed();
        finish();
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOrder(OrderDetails order) {
        // Takes the first usable identifier in the order displayId, code, id, treating null, empty
        // or the literal text "null" as missing. For example, displayId "null" and code "" fall
        // through to the id.
        String orderCode = order.getDisplayId();
        if (orderCode == null || orderCode.isEmpty() || orderCode.equalsIgnoreCase("null"))
            orderCode = order.getCode();

        if (orderCode == null || orderCode.isEmpty() || orderCode.equalsIgnoreCase("null"))
            orderCode = order.getId();

        this.code.setText(AppUtil.localize(orderCode));

        // This concept never allows cancelling from the tracking screen
        boolean cancelDisabled = CacheUtil.getInstance().getConceptKey().equals("CGqbTzpyKa9") ? true : false;

        // The button shows only when the concept allows it, the order says it can be cancelled,
        // and its status sequence is still below FINISHED's value. An order at FINISHED or later
        // hides it.
        this.cancel.setVisibility(!cancelDisabled && order.isCanCancel() && order.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * The callbacks from here through deleteUnavailableItems belong to the shared order contract
     * and draw nothing on this screen.
     */
    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void showPhoneNumberError(String number) {

    }

    @Override
    public void showLocation(boolean pickup, LatLng location, String storeId) {

    }

    @Override
    public void updateAddress(String formattedAddress) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geocodedAddress) {

    }

    @Override
    public void saveAddress(String formattedAddress) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void showStore(boolean selectStore, Store store, String orderId) {

    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void showOrders() {
        // Opens the orders list and finishes this screen, so pressing back does not return to it.
        startActivity(new Intent(OrderTrackActivity.this, OrderActivity.class));

        finish();
    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {
        // The list only decides visibility: the adapter gets its rows elsewhere and is just told
        // to refresh. An empty list hides the heading and the timeline but still anchors the
        // panel.
        if (statuses.size() > 0) {
            timeLineAdapter.notifyDataSetChanged();

            trackingStatus.setVisibility(View.VISIBLE);
            orderStatusesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            trackingStatus.setVisibility(View.GONE);
            orderStatusesRecyclerView.setVisibility(View.GONE);
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // Sets the anchored padding directly, because the panel listener exists only once the map
        // is ready.
        if (map != null)
            map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTrackActivity.this, 360));

        // Store details are requested only after the statuses have arrived.
        orderPresenter.getStoreDetails();
    }

    /**
     * Ratings, single statuses and calling the store are likewise not shown here.
     */
    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showDriver(LatLng driver) {
        // Posted to the UI thread because map and marker calls must run there, so callers may be
        // on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old driver marker is replaced, not moved; updateDriver handles the smooth
                // moves.
                if (driverMarker != null)
                    driverMarker.remove();

                if (map != null) {
                    MarkerOptions markerOptions = new MarkerOptions().position(driver).anchor(0.5f, 0.5f);

                    // The location drawable is scaled to 95 by 95 pixels and centred on the point.
                    int height = 95;
                    int width = 95;
                    BitmapDrawable bitmapdraw = (BitmapDrawable) OrderTrackActivity.this.getDrawable(R.drawable.marker_location);
                    Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapdraw.getBitmap(), width, height, true);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));

                    driverMarker = map.addMarker(markerOptions);

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(driver);
                    if (startMarker != null)
                        builder.include(startMarker.getPosition());
                    if (endMarker != null)
                        builder.include(endMarker.getPosition());

                    // With no route markers the camera centres on the driver at zoom 12. Otherwise
                    // it fits the driver and the route markers with 100 px padding.
                    if (startMarker == null && endMarker == null)
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(driver, 12));
                    else
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                }
            }
        });
    }

    @Override
    public void updateDriver(LatLng driver) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until showDriver has placed a marker; after that it glides the
                // marker linearly to the new point.
                if (driverMarker != null) {
                    LatLngInterpolator.Linear linear = new LatLngInterpolator.Linear();
                    MarkerAnimation.animateMarkerToHC(driverMarker, driver, linear);
                }
            }
        });
    }

    @Override
    public void updateMap(OrderType orderType, LatLng start, LatLng end, LatLngBounds latLngBounds) {
        // The old route markers are removed first so that repeated calls do not stack markers.
        if (startMarker != null)
            startMarker.remove();
        if (endMarker != null)
            endMarker.remove();

        // Unlike showDriver, this runs on the caller's thread. With no map yet, nothing is drawn
        // and the loading dialog stays open.
        if (map != null) {
            if (start != null) {
                MarkerOptions markerOptions = new MarkerOptions().position(start).anchor(0.25f, 0.5f);

                // The start icon depends on the order type: pickup uses the start pin, delivery
                // and curbside a 95 by 95 home image. Any other type keeps the default marker.
                switch (orderType) {
                    case PICKUP:
                        markerOptions.icon(AppUtil.vectorDrawableToBitmapDescriptor(this, R.drawable.marker_start));
                        break;
                    case DELIVERY:
                    case CURBSIDE:
                        int homeImageHeight = 95;
                        int homeImageWidth = 95;
                        Bitmap homeImage = AppUtil.vectorDrawableToBitmap(this, R.drawable.address_home);
                        Bitmap scaledHomeImage = Bitmap.createScaledBitmap(homeImage, homeImageWidth, homeImageHeight, true);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledHomeImage));
                        break;
                }

                startMarker = map.addMarker(markerOptions);
            }

            if (end != null) {
                // Anchored near the bottom centre so the icon's tip sits on the point. The icons
                // are swapped relative to the start marker.
                MarkerOptions markerOptions = new MarkerOptions().position(end).anchor(0.5f, 0.9f);

                switch (orderType) {
                    case DELIVERY:
                    case CURBSIDE:
                        markerOptions.icon(AppUtil.vectorDrawableToBitmapDescriptor(OrderTrackActivity.this, R.drawable.marker_start));
                        break;
                    case PICKUP:
                        int homeImageHeight = 95;
                        int homeImageWidth = 95;
                        Bitmap homeImage = AppUtil.vectorDrawableToBitmap(OrderTrackActivity.this, R.drawable.address_home);
                        Bitmap scaledHomeImage = Bitmap.createScaledBitmap(homeImage, homeImageWidth, homeImageHeight, true);
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaledHomeImage));
                        break;
                }

                endMarker = map.addMarker(markerOptions);
            }

            // Flags the next camera idle, so the idle listener caps this fit at zoom 12.
            mapMoved = true;
            // Fits the bounds the caller passed rather than the two markers, with 120 px padding.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 120));

            // The loading dialog is dismissed only after the route is drawn.
            dismissDialogs();
        }
    }

}
