/*
 * Shows a map on which the user picks a delivery point, and acts as the view side of an order
 * presenter that turns map positions into addresses and saves them. onCreate builds the presenter
 * and a Geocoder in an English or Arabic locale. onResume reads navigation flags from the intent
 * and starts the presenter. Once the map is ready, each tap or end of camera movement asks the
 * presenter to resolve the map centre, and the locate button checks device location settings
 * before fetching a fix. A saved address either returns RESULT_OK or opens the main screen.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.main.MainActivity;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick a delivery address by dragging the map to the desired location.
 */
public class AddressActivity extends BaseActivity implements OrderContract.View {

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate through the generated
     * AddressActivity_ViewBinding, and stay null until then.
     */
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cartContainer;
    @BindView(R.id.location)
    public FloatingActionButton location;
    @BindView(R.id.use)
    public MaterialButton use;

    /**
     * Created in onCreate and replaceable through setPresenter; every listener and callback on
     * this screen forwards its work to it.
     */
    public OrderContract.Presenter orderPresenter;

    /**
     * Holds the last dialog shown by updateAddAddress, so updateAddress can dismiss it and
     * showPhoneNumberError can route messages to it; null until the first dialog is shown.
     */
    public UpdateAddAddressDialogFragment updateAddAddressDialogFragment;

    /**
     * Set on the first onMapReady, where a null value is what triggers the one-time location
     * settings check; showLocation expects it to be set.
     */
    public GoogleMap googleMap;
    /**
     * Marker placed by showLocation at the device position; each new fix removes the old marker
     * before adding a new one.
     */
    public Marker locationMarker;

    /**
     * Navigation flags copied from the intent extras in onResume and passed on to MainActivity in
     * updateAddress.
     */
    public boolean menu = false;
    public boolean cart = false;

    /**
     * Set by showLocation so the camera-idle event caused by its own animation does not re-show
     * the marker; the idle listener clears it again.
     */
    public boolean fromShowLocation = false;

    /**
     * When either flag is true, a saved address ends with RESULT_OK instead of opening
     * MainActivity.
     */
    public boolean fromSubs = false;
    public boolean fromAccount = false;

    /**
     * Back uses the same AnimUtil transition pair and finish as the exit in updateAddress.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
        finish();
    }


    /**
     * Replaces the stored intent so the next onResume reads the extras of the newest launch rather
     * than the first one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    /**
     * Request code 1 comes from getLocation and retries the fix once granted; code 2 goes to the
     * presenter's callStore. Denied or cancelled requests, including empty result arrays, do
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1)
                getLocation();
            else if (requestCode == 2)
                orderPresenter.callStore();

        }
    }

    /**
     * On API 23 and above without fine location permission, the cached coordinates are reset and
     * permission is requested with code 1, so onRequestPermissionsResult can call back here.
     * Otherwise a FusedLocationProvider is handed to the presenter. Below API 23 permissions are
     * granted at install, so the check is skipped.
     */
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // save cache
                SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                // Both cached order coordinates become the string "0.0" before the prompt appears;
                // each put uses its own editor and apply.
                editor.putString("OrderLatitude", "0.0");
                editor.apply();

                editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                editor.putString("OrderLongitude", "0.0");
                editor.apply();

                // No explanation needed, we can request the permission.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                orderPresenter.getLocation(new FusedLocationProvider(this));
            }
        } else
            orderPresenter.getLocation(new FusedLocationProvider(this));
    }

    /**
     * para inicializar la localizacion, requiere la creacion de una request
     */
    public void initializeLocation() {
        // A single high-accuracy request with a 60000 ms (one minute) interval and no minimum
        // displacement is the only request whose settings are checked.
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        mLocationRequestHighAccuracy.setInterval(60000L);
        mLocationRequestHighAccuracy.setFastestInterval(60000L);
        mLocationRequestHighAccuracy.setSmallestDisplacement(0f);
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(mLocationRequestHighAccuracy);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(true);

        SettingsClient client = new SettingsClient(this);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // On success the fix is fetched at once. If settings are off but resolvable, the system
        // dialog starts with request code 1 and onActivityResult retries getLocation. Any other
        // status code is only logged.
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {

                try {
                    task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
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
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                resolvable.startResolutionForResult(
                                        AddressActivity.this,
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


    /**
     * Request code 1 here is the settings dialog from initializeLocation. getLocation runs
     * whatever the result code is, so a refused dialog still leads to a permission check and fetch
     * attempt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            getLocation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView, because findRequiredView throws when a bound view is
        // missing from the decor view tree.
        ButterKnife.bind(this, getWindow().getDecorView().getRootView());

        orderPresenter = new OrderPresenter(this);
        // The Geocoder locale is en_US unless LocaleUtil reports a non-English UI, in which case
        // ar_SA is used.
        Locale locale = new Locale("en", "us");
        if (!LocaleUtil.getInstance().isEnglish())
            locale = new Locale("ar", "sa");

        orderPresenter.setGeocoder(new Geocoder(this, locale));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume forces the cached order type to DELIVERY and shows the loading dialog,
        // which later callbacks such as showLocation or showMessage dismiss.
        showLoadingDialog();
        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);


        Bundle bundle = getIntent().getExtras();
        // Each flag changes only when its key is present, so a flag set by an earlier intent keeps
        // its value if a later intent omits it.
        if (bundle != null) {
            if (bundle.containsKey("fromSubs"))
                fromSubs = bundle.getBoolean("fromSubs");

            if (bundle.containsKey("fromAccount"))
                fromAccount = bundle.getBoolean("fromAccount");

            if (bundle.containsKey("home"))
                bundle.getBoolean("home");

            if (bundle.containsKey("menu"))
                menu = bundle.getBoolean("menu");

            if (bundle.containsKey("cart"))
                cart = bundle.getBoolean("cart");
        }

        // The presenter is started before addresses are requested with false.
        orderPresenter.start();
        orderPresenter.getAddresses(false);
    }

    /**
     * Replaces the presenter built in onCreate; any object that is not an OrderContract.Presenter
     * fails the cast with ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The cart container is hidden here; only back, locate and use are active.
        cartContainer.setVisibility(View.GONE);

        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.address_map);

        // The map arrives asynchronously; if the fragment is absent, no map listeners are set and
        // googleMap stays null.
        if (supportMapFragment != null) {

            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Only the first ready callback runs the settings check, because the field is
                    // still null at that point.
                    if (AddressActivity.this.googleMap == null) {
                        initializeLocation();
                    }
                    AddressActivity.this.googleMap = googleMap;
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setMapToolbarEnabled(false);

                    // A tap shows the marker, resolves the tapped point and pans there; the pan
                    // then ends in a camera-idle event that resolves the centre again.
                    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            if (locationMarker != null) locationMarker.setVisible(true);
                            orderPresenter.getAddress(latLng);
                            AddressActivity.this.googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                    });

                    googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            // Example: showLocation sets fromShowLocation and animates, so the
                            // resulting idle event skips showing the marker and clears the flag,
                            // while a later drag shows it. The centre is resolved in both cases.
                            if (!fromShowLocation && locationMarker != null)
                                locationMarker.setVisible(true);
                            else fromShowLocation = false;
                            orderPresenter.getAddress(AddressActivity.this.googleMap.getCameraPosition().target);
                        }
                    });
                }
            });
        }

        // The locate button reruns the whole chain: settings check, then permission, then fetch.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeLocation();
            }
        });

        // The loading dialog is shown first so the screen stays covered until a later callback
        // dismisses it.
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                orderPresenter.updateAddAddress();
            }
        });
    }

    /**
     * Final step after a save. It closes the add or update dialog and any loaders. It then returns
     * RESULT_OK to the caller for fromSubs or fromAccount, or else logs an OrderTypeSelection
     * event with the first address line and brings MainActivity forward with the menu and cart
     * flags. Both paths finish this activity.
     */
    @Override
    public void updateAddress(String line1) {
        if (updateAddAddressDialogFragment != null) updateAddAddressDialogFragment.dismiss();
        dismissDialogs();

        if (fromSubs || fromAccount) {
            setResult(RESULT_OK);
        } else {
            HashMap<String, String> pastDictionary = new HashMap<>();
            pastDictionary.put("Delivery", line1);
            logEventAttributesMetric("OrderTypeSelection", pastDictionary, null, 0.0);


            Intent intent = new Intent(AddressActivity.this, MainActivity.class);
            intent.putExtra("menu", menu);
            intent.putExtra("cart", cart);
            // REORDER_TO_FRONT brings an existing MainActivity in the task to the front instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }

        overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
        finish();
    }

    @Override
    public void updateDriver(LatLng latLng) {

    }

    @Override
    public void showAddresses(LinkedList<Address> addressesDelivery, LinkedList<Address> addressesTakeAway) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    /**
     * Passes presenter analytics straight to the base class logger.
     */
    @Override
    public void logEvent(String name, HashMap<String, String> attr, String old, double total) {
        logEventAttributesMetric(name, attr, old, total);
    }

    /**
     * Both saveAddress overloads end in updateAddress with a single address line; this one takes
     * line1 from the address attributes.
     */
    @Override
    public void saveAddress(Address address) {
        updateAddress(address.getAttributes().getLine1());
    }

    @Override
    public void saveAddress(String address) {
        updateAddress(address);
    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypeList) {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showStore(boolean delivery, Store store, String street) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showError(String error) {
        // The error is shown in an alert with an empty title.
        showAlertDialog("", error);
    }

    /**
     * After unavailable items are removed, a toast confirms it and the presenter applies the order
     * type again.
     */
    @Override
    public void deleteUnavailableItems() {
        showMessage(CacheUtil.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"));
        orderPresenter.setOrderType();
    }

    @Override
    public void showOrder(OrderDetails orderDetails) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showDriver(LatLng latLng) {

    }

    @Override
    public void showPhoneNumberError(String error) {
        // Messages are dropped when no add or update dialog has been shown yet.
        if (updateAddAddressDialogFragment != null)
            updateAddAddressDialogFragment.showPhoneNumberError(error);
    }

    @Override
    public void showMessage(String message) {
        // Any open dialogs are closed before the toast appears.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> ordersStatusList) {

    }

    @Override
    public void showUnavailableMenuItems() {
        dismissDialogs();
        // The cart dialog gets this presenter so it can act on the unavailable items.
        CartDialogFragment dialogFragment = CartDialogFragment.newInstance(orderPresenter);
        dialogFragment.show(getSupportFragmentManager(), CartDialogFragment.class.getSimpleName());
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Each label takes a translation key plus an English fallback text.
        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        title.setText(CacheUtil.getInstance().getTranslations("add_a_new_address_plus", "ADD A NEW ADDRESS"));
        subtitle.setText(CacheUtil.getInstance().getTranslations("please_drag_the_map", "Please drag the map until the pin is on the correct location on the map"));
        use.setText(CacheUtil.getInstance().getTranslations("use_this_location_caps", "USE THIS LOCATION"));
    }

    /**
     * Switches the locate button to its enabled icon, draws a marker tinted with the main colour
     * at the fix, and zooms to level 15.
     */
    @Override
    public void showLocation(boolean delivery, LatLng latLng, String street) {
        this.location.setImageResource(R.drawable.ic_location_enabled);
        this.location.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()));

        // Only one location marker exists at a time.
        if (locationMarker != null) {
            locationMarker.remove();
        }

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);

        Bitmap imageBitmap = null;

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.marker_location);
        // The cast assumes marker_location is a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        imageBitmap = ((BitmapDrawable) drawable).getBitmap();

        // Tint the marker with the main color
        Bitmap bitmap = Bitmap.createScaledBitmap(imageBitmap, 110, 110, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        imageBitmap = bitmap;

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(imageBitmap));
        // Anchor 0.5, 0.5 centres the icon on the point instead of placing its bottom edge there.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(false);
        locationMarker = googleMap.addMarker(markerOptions);
        // Set before the camera animation so the idle event it causes is recognised.
        fromShowLocation = true;

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        dismissDialogs();
    }

    @Override
    public void updateMap(OrderType orderType, LatLng origin, LatLng store, LatLngBounds latLngBounds) {

    }

    /**
     * Opens the phone and instructions dialog. On confirm the phone number is validated. An
     * existing address gets both fields set and is updated; a null address is created through
     * addAddress with an empty middle argument. A failed check only dismisses the loader.
     */
    @Override
    public void updateAddAddress(Address address, android.location.Address street) {
        dismissDialogs();

        updateAddAddressDialogFragment = UpdateAddAddressDialogFragment.newInstance(orderPresenter, address, new UpdateAddAddressDialogFragment.OnAction() {
            @Override
            public void onConfirm(String phoneNumber, String instructions) {
                showLoadingDialog();
                if (orderPresenter.validateUpdateAddAddress(phoneNumber)) {
                    if (address != null) {
                        address.getAttributes().setTelephone(phoneNumber);
                        address.getAttributes().setInstructions(instructions);
                        orderPresenter.updateAddress(false, address);
                    } else orderPresenter.addAddress(phoneNumber, "", instructions);
                } else dismissDialogs();
            }
        });
        updateAddAddressDialogFragment.show(getSupportFragmentManager(), UpdateAddAddressDialogFragment.class.getSimpleName());
    }

}
