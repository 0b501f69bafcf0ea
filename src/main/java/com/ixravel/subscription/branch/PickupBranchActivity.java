/*
 * Shows a map and a list of stores so the user can pick a pickup branch. The activity creates an
 * OrderPresenter, starts it and asks it for stores. showStores then adds one map marker per store,
 * with the store id as the marker title, and can preselect the store whose id came in the
 * launching intent. Selecting a store from the list or from a marker sets the adapter's selected
 * index and restyles the markers, and while a store is selected the confirm button is enabled. The
 * map arrives asynchronously. Once it has loaded, initializeLocation checks the location settings,
 * then the permission, then asks the presenter for a location, which comes back through
 * showLocation. showStores and showLocation use googleMap, so they rely on the map already being
 * delivered.
 */
package com.ixravel.subscription.branch;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.order.adapters.StoresRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.NestedScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the whole order view contract, but only the store, location and setup callbacks do
 * anything here; the remaining overrides are empty.
 */
public class PickupBranchActivity extends BaseActivity implements OrderContract.View {
    @BindView(R.id.location)
    public FloatingActionButton location;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.order_type_location)
    public AppCompatTextView orderTypeLocation;
    @BindView(R.id.order_type_label)
    public AppCompatTextView orderTypeLabel;
    @BindView(R.id.left_label)
    public AppCompatTextView leftLabel;
    @BindView(R.id.title)
    public AppCompatTextView title;
    @BindView(R.id.stores_list)
    public RecyclerView storesList;
    @BindView(R.id.confirm)
    public MaterialButton confirm;

    public GoogleMap googleMap;
    public Marker locationMarker;
    /**
     * Holds one marker per store, each titled with its store id. The list is filled only while it
     * is empty, and showStore walks it to restyle every marker.
     */
    public LinkedList<Marker> storeMarkers = new LinkedList<>();
    public StoresRecyclerViewAdapter storesRecyclerViewAdapter;

    private static final int LOCATION_REQUEST = 1;
    public OrderContract.Presenter orderPresenter;
    /**
     * Holds the store id to preselect. It becomes null when the launching intent has no
     * "selectedId" extra, so showStores checks for both null and empty.
     */
    public String selectedId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_branch);
        // Binding fills the @BindView fields and attaches the click handlers, so it must run
        // before any view field is touched.
        ButterKnife.bind(this, getWindow().getDecorView());
        selectedId = getIntent().getStringExtra("selectedId");
        orderPresenter = new OrderPresenter(this);
        // The presenter is started before it is asked for stores; the argument 1 is passed to the
        // presenter unchanged.
        orderPresenter.start();
        orderPresenter.getStores(1);
    }

    public void setPresenter() {

    }

    @Override
    public void selectStore(int position, Store store) {
        orderTypeLocation.setText(store.getAttributes().getName());
        showStore(store.getId());
        storesRecyclerViewAdapter.selected = position;
        storesRecyclerViewAdapter.notifyDataSetChanged();
        // The main colour comes from the cache as a colour string; Color.parseColor throws
        // IllegalArgumentException if the string cannot be parsed.
        this.confirm.setBackgroundColor(Color.parseColor((CacheUtil.getInstance().getColorMain())));
        // The selected index was just set to position, so confirm is enabled exactly when position
        // is not -1.
        confirm.setFocusable(storesRecyclerViewAdapter.selected != -1);
        confirm.setClickable(storesRecyclerViewAdapter.selected != -1);
    }

    @Override
    public void setupFonts() {

    }

    /**
     * Each lookup pairs a translation key with the default text used when no translation is
     * cached.
     */
    @Override
    public void setupTranslations() {
        leftLabel.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL"));
        title.setText(CacheUtil.getInstance().getTranslations("pick_branch", "PICK BRANCH"));
        // The location label starts as this placeholder until selectStore replaces it with a store
        // name.
        orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("no_branch_picked", "No branch picked"));
        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("pick_up_from", "PICKUP FROM"));
        confirm.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupViews() {
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map);

        // googleMap stays null until this callback runs, so map work must wait for it.
        mapFragment.getMapAsync(new OnMapReadyCallback() {


            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;

                //hide compass, zoom controls and map toolbar
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Location setup waits until the map has fully loaded. The 255dp bottom padding
                // shifts the map's usable area, and the camera centre with it, upward.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {

                        initializeLocation();
                        googleMap.setPadding(0, 0, 0, AppUtil.dpToPx(PickupBranchActivity.this, 255));
                    }
                });
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The marker title is the store id, and the lookup gives -1 when no store
                        // has that id.
                        int position = orderPresenter.getStorePosition(marker.getTitle());
                        storesRecyclerViewAdapter.selected = position;
                        storesRecyclerViewAdapter.notifyDataSetChanged();
                        confirm.setBackgroundColor(position != -1 ? 0 : View.GONE);
                        // Without a matching store, confirm gets a fixed fallback colour, is made
                        // neither clickable nor focusable, and is hidden.
                        confirm.setBackgroundColor(Color.parseColor((position != -1 ? CacheUtil.getInstance().getColorMain() : "#B5B5B5")));
                        confirm.setFocusable(position != -1);
                        confirm.setClickable(position != -1);
                        confirm.setVisibility(position != -1 ? View.VISIBLE : View.GONE);
                        showStore(marker.getTitle());
                        // Returning true consumes the click, so the map's default marker behaviour
                        // (info window and camera move) does not run.
                        return true;
                    }
                });
            }
        });
        storesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives both this activity and the presenter.
        storesRecyclerViewAdapter = new StoresRecyclerViewAdapter(this, orderPresenter);
        storesList.setAdapter(storesRecyclerViewAdapter);

    }

    @Override
    public void showLocation(boolean fromLocationButton, LatLng latLng, String addressText) {
        location.setImageResource(R.drawable.ic_location_enabled);
        location.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()));

        if (locationMarker != null)
            locationMarker.remove();
        //put location marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // Makes a 110×110 px scaled copy of the marker image; the cast requires the resource to be
        // a BitmapDrawable.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable(R.drawable.marker_location)).getBitmap(), 110, 110, true);
        Canvas canvas = new Canvas(bitmap);        Paint paint = new Paint();
        // SRC_IN keeps the bitmap's alpha but replaces its colour, so drawing the bitmap onto
        // itself tints its visible pixels in the main colour.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()), android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Centring the anchor puts the middle of the icon on the coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        locationMarker = googleMap.addMarker(markerOptions);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11f));
    }

    /**
     * Restyles every store marker in one pass. For markers A, B, C and id B, B gets the inflated
     * directions view as its icon and the camera moves to it, while A and C go back to the
     * unselected icon. If no marker matches, all markers are reset and the camera does not move.
     */
    public void showStore(String storeId) {
        for (Marker marker : storeMarkers) {
            // A marker without a title never matches.
            if (marker.getTitle() != null && marker.getTitle().equals(storeId)) {
                Store store = orderPresenter.getStore(marker.getTitle());
                //selected store marker shows a button for directions
                View markerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.marker_store, null);
                Button open = (MaterialButton) markerView.findViewById(R.id.open);
                open.setText(CacheUtil.getInstance().getTranslations("open_in_google_maps", "Open in Google Maps"));
                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a Google Maps directions request for driving. The origin is the
                        // cached order coordinates and the destination is the store's lat,lng. The
                        // empty path segment adds a trailing slash after "dir".
                        Uri.Builder builder = new Uri.Builder().scheme("https").authority("www.google.com")
                                .appendPath("maps").appendPath("dir").appendPath("")
                                .appendQueryParameter("api", "1")
                                .appendQueryParameter("travelmode", "driving")
                                .appendQueryParameter("origin", CacheUtil.getInstance().getOrderLatitude() + "," + CacheUtil.getInstance().getOrderLongitude())
                                .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());
                        startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
                    }
                });
                // The inflated view is rendered to a bitmap and used as the marker icon. The
                // anchor at 0.1 horizontally and the bottom edge puts the coordinate near the
                // view's lower-left corner.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, markerView)));
                marker.setAnchor(0.1f, 1.0f);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11f));
            } else {
                // Resets unselected markers to the vector icon, anchored at bottom centre like
                // newly added store markers.
                marker.setIcon(AppUtil.vectorDrawableToBitmapDescriptor(this, R.drawable.marker_store_unselected));
                marker.setAnchor(0.5f, 1.0f);
            }
        }
    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void updateAddress(String addressText) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address googleAddress) {

    }

    @Override
    public void saveAddress(String addressText) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void showStore(boolean fromSlider, Store store, String addressText) {

    }

    /**
     * An empty list changes nothing. Otherwise the list is redrawn, markers are created only on
     * the first call that finds storeMarkers empty, and a preselection is applied.
     */
    @Override
    public void showStores(LinkedList<Store> stores) {
        if (!stores.isEmpty()) {
            storesRecyclerViewAdapter.notifyDataSetChanged();
            if (storeMarkers.isEmpty()) {
                for (Store store : stores) {
                    //put store marker
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.title(store.getId());
                    markerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                    markerOptions.icon(AppUtil.vectorDrawableToBitmapDescriptor(this, R.drawable.marker_store_unselected));
                    markerOptions.anchor(0.5f, 1.0f);
                    Marker marker = googleMap.addMarker(markerOptions);
                    // Markers are added but hidden when the cached order type is DELIVERY.
                    marker.setVisible(CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY);
                    storeMarkers.add(marker);
                }
            }

            // Preselection happens only when the intent supplied an id that the presenter can
            // find. The index is also used to read the presenter's store list, so the two must
            // line up.
            if (selectedId != null && !selectedId.isEmpty()) {
                int index = orderPresenter.getStorePosition(selectedId);
                if (index != -1)
                    selectStore(index, orderPresenter.getStores().get(index));
            }
        }
    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng source, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showDriver(LatLng driverLocation) {

    }

    @Override
    public void updateDriver(LatLng driverLocation) {

    }

    @Override
    public void showOrder(OrderDetails orderDetails) {

    }

    @Override
    public void showStatus(OrderStatus status) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showPhoneNumberError(String errorMessage) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Ignores the passed presenter and calls the empty no-argument setPresenter.
        setPresenter();
    }

    /**
     * On API 23 and above without fine-location permission, this writes "0.0" as the cached order
     * coordinates and requests the permission. Otherwise it hands a FusedLocationProvider to the
     * presenter. Below API 23 permissions are granted at install, so the presenter branch runs.
     */
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(PickupBranchActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("OrderLatitude", "0.0").apply();
            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("OrderLongitude", "0.0").apply();
            ActivityCompat.requestPermissions(PickupBranchActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        } else {
            orderPresenter.getLocation(new FusedLocationProvider(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for this request code retries getLocation. A denial or an empty result, as when
        // the request is cancelled, does nothing.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
    }

    /**
     * Called when the map loads and when the location button is tapped.
     */
    public void initializeLocation() {

        LocationRequest mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds, so this asks for high-accuracy updates once a minute with
        // no distance threshold.
        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(60000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> mLocationRequests = new ArrayList<>();
        mLocationRequests.add(mLocationRequest);
        // setAlwaysShow forces the settings dialog to be offered when the settings need changing.
        // The outcome is handled in onComplete.
        new SettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder()
                        .addAllLocationRequests(mLocationRequests)
                        .setAlwaysShow(true)
                        .build())
                .addOnCompleteListener(PickupBranchActivity.this::onComplete);
    }

    /**
     * getResult(ApiException.class) rethrows the task's ApiException. On success the permission
     * and location flow continues. On RESOLUTION_REQUIRED the system settings dialog is launched
     * with LOCATION_REQUEST as its request code. Any other status code is only logged.
     */
    protected void onComplete(@NonNull Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
            // All location settings are satisfied. The client can initialize location
            // requests here.
            getLocation();
        } catch (ApiException exception) {
            exception.printStackTrace();
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(
                                this,
                                LOCATION_REQUEST);
                    } catch (IntentSender.SendIntentException ex) {
                        ex.printStackTrace();
                        // Ignore the error.
                    }
                    break;
            }
        }
    }

}
