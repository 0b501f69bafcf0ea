/*
 * Runs the delivery-address screen, where the user picks one of four sources: a Places
 * autocomplete result, the device's current location, or a saved home, work or other address. It
 * is the view side of AddressesContract: it forwards search text, selections and the continue tap
 * to the presenter, and the presenter answers through the show, select, addAddress, updateAddress
 * and saveAddress callbacks. Selection state is held in the adapters' public selected indices and
 * in the current-location card's stroke width. Each select path clears the other sources, so only
 * one is chosen when continue is pressed. A chosen address ends in saveAddress, which caches it as
 * the order address and finishes with RESULT_OK.
 */
package com.ixravel.addresses.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.addresses.AddressesContract;
import com.ixravel.addresses.AddressesPresenter;
import com.ixravel.addresses.adapters.AddressesRecyclerViewAdapter;
import com.ixravel.addresses.adapters.PlacesRecyclerViewAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no selection fields of its own; which item the user has chosen is read back from the
 * adapters and from the card's stroke.
 */
public class AddressesActivity extends BaseActivity implements AddressesContract.View {

    // General
    public AddressesContract.Presenter addressesPresenter;

    // Views
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.clear)
    public ImageButton clear;
    @BindView(R.id.searched_places_label)
    public TextView searchedPlacesLabel;
    @BindView(R.id.searched_places)
    public RecyclerView searchedPlaces;
    @BindView(R.id.current_location_label)
    public TextView currentLocationLabel;
    @BindView(R.id.current_location_container)
    public MaterialCardView currentLocationContainer;
    @BindView(R.id.current_location_icon)
    public ImageView currentLocationIcon;
    @BindView(R.id.current_location)
    public TextView currentLocation;
    @BindView(R.id.add_address_container)
    public MaterialCardView addAddressContainer;
    @BindView(R.id.add_address)
    public TextView addAddress;
    @BindView(R.id.home_addresses_label)
    public TextView homeAddressesLabel;
    @BindView(R.id.home_addresses_recycler_view)
    public RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.work_addresses_label)
    public TextView workAddressesLabel;
    @BindView(R.id.work_addresses_recycler_view)
    public RecyclerView workAddressesRecyclerView;
    @BindView(R.id.other_addresses_label)
    public TextView otherAddressesLabel;
    @BindView(R.id.other_addresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.addresses_continue)
    public TextView addressesContinue;

    // Adapters
    public PlacesRecyclerViewAdapter placesAdapter;
    /**
     * All three saved-address lists use the same adapter class, told apart only by the two boolean
     * constructor flags; selected is written directly by this activity, with -1 meaning nothing
     * picked.
     */
    public AddressesRecyclerViewAdapter homeAddressesAdapter;
    public AddressesRecyclerViewAdapter workAddressesAdapter;
    public AddressesRecyclerViewAdapter otherAddressesAdapter;

    // Google Places
    public PlacesClient placesClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife binds the annotated fields, and binding
        // must happen before anything touches those views.
        setContentView(R.layout.activity_addresses);

        // Binding Views
        ButterKnife.bind(this, getWindow().getDecorView());

        // Presenter
        addressesPresenter = new AddressesPresenter(this);

        // Google Places
        Places.initialize(this, new String(Base64.decode(getResources().getString(R.string.google_maps_api_key_encoded), Base64.DEFAULT)));
        // Places is initialized just above with an API key kept Base64-encoded in string resources
        // and decoded with Base64.DEFAULT; createClient only works after initialize has run, so
        // the order matters.
        placesClient = Places.createClient(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setup
        dismissDialogs();

        // Presenter
        addressesPresenter.start();

        // Location
        LocationRequest locationRequest = new LocationRequest();
        // Both intervals are 60000 ms, one minute. The request is only passed to
        // checkLocationSettings below to ask whether the device settings can meet high-accuracy
        // updates; it does not start updates itself.
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        locationRequest.setSmallestDisplacement(0);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        List<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        // setAlwaysShow(true) asks Play services to show the resolution prompt when the settings
        // fall short; BLE is not required.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests)
                .setAlwaysShow(true).setNeedBle(false);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        // The outcome is delivered on the main thread to LocationSettingsCheckListener, which
        // holds this activity. onActivityResult reacts to request code 1 by calling getLocation.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new LocationSettingsCheckListener(this));

        // Load Addresses
        if (AuthUtil.instance.isSignedIn()) {
            // The loading dialog opened here is closed by showAddresses once the presenter returns
            // the lists; guests get no dialog and no saved addresses.
            showLoadingDialog();
            addressesPresenter.getAddresses(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with the "addresses" extra set to true. saveAddress returns an
        // empty intent instead, so the caller can tell the two exits apart.
        Intent intent = new Intent();
        intent.putExtra("addresses", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setupFonts() {
        // Typefaces come from the shared FontHandler instance; the title uses semibold and every
        // other text uses medium.
        title.setTypeface(FontHandler.instance.semiboldFont);
        search.setTypeface(FontHandler.instance.mediumFont);
        searchedPlacesLabel.setTypeface(FontHandler.instance.mediumFont);
        currentLocationLabel.setTypeface(FontHandler.instance.mediumFont);
        currentLocation.setTypeface(FontHandler.instance.mediumFont);
        addAddress.setTypeface(FontHandler.instance.mediumFont);
        homeAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        workAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        otherAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        addressesContinue.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {
        // Each text is looked up by key in the cached translations, so changing a key here needs a
        // matching entry in that cache.
        title.setText(CacheUtil.getInstance().getTranslations("delivery_address"));
        search.setHint(CacheUtil.getInstance().getTranslations("type_delivery_location"));
        searchedPlacesLabel.setText(CacheUtil.getInstance().getTranslations("searched_places"));
        currentLocationLabel.setText(CacheUtil.getInstance().getTranslations("current_location"));
        addAddress.setText(CacheUtil.getInstance().getTranslations("add_address"));
        homeAddressesLabel.setText(CacheUtil.getInstance().getTranslations("home"));
        workAddressesLabel.setText(CacheUtil.getInstance().getTranslations("work"));
        otherAddressesLabel.setText(CacheUtil.getInstance().getTranslations("other"));
        addressesContinue.setText(CacheUtil.getInstance().getTranslations("continue"));
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(view -> onBackPressed());
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit starts a fresh Places search through the presenter, whose
                // answer arrives in showPlaces. Emptying the field hides the clear button together
                // with the results label and list.
                if (editable.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    addressesPresenter.searchPlaces(placesClient, editable.toString());
                } else {
                    clear.setVisibility(View.GONE);
                    searchedPlacesLabel.setVisibility(View.GONE);
                    searchedPlaces.setVisibility(View.GONE);
                }
            }
        });
        // Setting empty text fires afterTextChanged with length 0, which runs the hide branch
        // above.
        clear.setOnClickListener(view -> search.setText(""));
        searchedPlaces.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        placesAdapter = new PlacesRecyclerViewAdapter(this, addressesPresenter);
        searchedPlaces.setAdapter(placesAdapter);
        // A stroke of 2dp marks the current location as selected
        currentLocationContainer.setOnClickListener(view -> {
            // The card counts as selected only when its stroke is exactly dpToPx(2) pixels. The
            // unselected value 1 and the 0 set by selectPlace both fail the test, so a tap after
            // either one selects the card.
            if (currentLocationContainer.getStrokeWidth() == AppUtil.dpToPx(this, 2)) {
                addressesContinue.setVisibility(View.GONE);
                currentLocationContainer.setStrokeWidth(1);
                currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                currentLocationIcon.setImageResource(R.drawable.current_location);
            } else {
                addressesContinue.setVisibility(View.VISIBLE);
                // The place selection must be cleared because the continue handler checks
                // placesAdapter.selected before the card; a stale place index would otherwise win
                // over the current location.
                placesAdapter.selected = -1;
                placesAdapter.notifyDataSetChanged();
                currentLocationContainer.setStrokeWidth(AppUtil.dpToPx(this, 2));
                currentLocationContainer.setStrokeColor(AppUtil.getColorMain(this));
                currentLocationIcon.setImageResource(R.drawable.address_selected);
                homeAddressesAdapter.selected = -1;
                homeAddressesAdapter.notifyDataSetChanged();
                workAddressesAdapter.selected = -1;
                workAddressesAdapter.notifyDataSetChanged();
                otherAddressesAdapter.selected = -1;
                otherAddressesAdapter.notifyDataSetChanged();
            }
        });
        // Adding an address leaves through the same back path, so the caller receives RESULT_OK
        // with the "addresses" extra.
        addAddressContainer.setOnClickListener(view -> onBackPressed());
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        homeAddressesAdapter = new AddressesRecyclerViewAdapter(this, addressesPresenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);
        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        workAddressesAdapter = new AddressesRecyclerViewAdapter(this, addressesPresenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);
        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        otherAddressesAdapter = new AddressesRecyclerViewAdapter(this, addressesPresenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);
        // Sources are tried in a fixed order: search result, current location, then home, work and
        // other. The first match wins, and the select methods keep the rest cleared.
        addressesContinue.setOnClickListener(view -> {
            showLoadingDialog();
            if (placesAdapter.selected >= 0) {
                // The presenter fetches the Place for the selected prediction index and answers
                // through showPlace.
                addressesPresenter.getPlace(placesClient, placesAdapter.selected);
            } else if (currentLocationContainer.getStrokeWidth() == AppUtil.dpToPx(this, 2)) {
                // Returns the last location the presenter has stored, or null if none has arrived
                // yet.
                LatLng location = addressesPresenter.getLocation();
                if (location != null) {
                    String latitude = String.valueOf(location.latitude);
                    String longitude = String.valueOf(location.longitude);
                    // The Geocoder locale is en-US when the app language is English and ar-SA
                    // otherwise, the same choice used in showPlace and showLocation. A null Place
                    // tells getAddress the coordinates come from the device.
                    addressesPresenter.getAddress(null, new Geocoder(AddressesActivity.this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), latitude,
                            longitude);
                } else {
                    // showMessage also dismisses the loading dialog opened at the top of this
                    // handler.
                    showMessage(CacheUtil.getInstance().getTranslations("select_delivery_address"));
                }
            } else if (homeAddressesAdapter.selected >= 0) {
                Address address = addressesPresenter.getAddressHome(homeAddressesAdapter.selected);
                showLoadingDialog();
                addressesPresenter.getStore(address);
            } else if (workAddressesAdapter.selected >= 0) {
                Address address = addressesPresenter.getAddressWork(workAddressesAdapter.selected);
                showLoadingDialog();
                addressesPresenter.getStore(address);
            } else if (otherAddressesAdapter.selected >= 0) {
                Address address = addressesPresenter.getAddressOther(otherAddressesAdapter.selected);
                showLoadingDialog();
                addressesPresenter.getStore(address);
            }
        });
    }

    @Override
    public void setPresenter(AddressesContract.Presenter presenter) {
        // The AddressesPresenter built in onCreate receives this view, so a presenter supplied
        // through this callback replaces it.
        this.addressesPresenter = (AddressesContract.Presenter) presenter;
    }

    @Override
    public void showPlace(Place place) {
        // A null place means the fetch failed, and the user sees the unable_to_save_address
        // message. Otherwise the coordinates are passed to getAddress as strings.
        if (place != null) {
            addressesPresenter.getAddress(place, new Geocoder(AddressesActivity.this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")),
                    String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
        } else {
            showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
        }
    }

    @Override
    public void showLocation(LatLng latLng) {
        // The presenter reverse-geocodes the point into one display string. An empty result hides
        // the current-location label and card instead of showing blank text.
        String location = addressesPresenter.getLocation(new Geocoder(AddressesActivity.this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us")
                : new Locale("ar", "sa")), latLng);
        if (!location.isEmpty()) {
            currentLocation.setText(location);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> workAddresses, LinkedList<Address> otherAddresses) {
        // The lists are used here only for their sizes. The adapters are refreshed rather than
        // given the lists, and an empty group hides both its label and its list.
        if (homeAddresses.size() > 0) {
            homeAddressesAdapter.notifyDataSetChanged();
            homeAddressesLabel.setVisibility(View.VISIBLE);
            homeAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            homeAddressesLabel.setVisibility(View.GONE);
            homeAddressesRecyclerView.setVisibility(View.GONE);
        }
        if (workAddresses.size() > 0) {
            workAddressesAdapter.notifyDataSetChanged();
            workAddressesLabel.setVisibility(View.VISIBLE);
            workAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            workAddressesLabel.setVisibility(View.GONE);
            workAddressesRecyclerView.setVisibility(View.GONE);
        }
        if (otherAddresses.size() > 0) {
            otherAddressesAdapter.notifyDataSetChanged();
            otherAddressesLabel.setVisibility(View.VISIBLE);
            otherAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            otherAddressesLabel.setVisibility(View.GONE);
            otherAddressesRecyclerView.setVisibility(View.GONE);
        }
        // Closes the loading dialog opened in onResume.
        dismissDialogs();
    }

    @Override
    public void showPlaces(ArrayList<AutocompletePrediction> predictions) {
        // Predictions are checked only for emptiness; an empty list hides the results section even
        // while the search field has text.
        if (predictions.size() > 0) {
            placesAdapter.notifyDataSetChanged();
            searchedPlacesLabel.setVisibility(View.VISIBLE);
            searchedPlaces.setVisibility(View.VISIBLE);
        } else {
            searchedPlacesLabel.setVisibility(View.GONE);
            searchedPlaces.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addAddress(Place place, android.location.Address address) {
        // The dialog returns a title, label and instructions. The dialog is dismissed and the
        // loader shown before the presenter saves them with the Place and the geocoder Address
        // captured here.
        AddAddressDialogFragment.newInstance((dialog, title, label, instructions) -> {
            dialog.dismiss();
            showLoadingDialog();
            addressesPresenter.addAddress(place, address, title, label, instructions);
        }, null).show(getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());
    }

    @Override
    public void updateAddress(Place place, Address address) {
        AddAddressDialogFragment.newInstance((dialog, title, label, instructions) -> {
            dialog.dismiss();
            showLoadingDialog();
            // Line1 is replaced with the place name only when a place is given. Otherwise the
            // saved address keeps its existing first line.
            if (place != null)
                address.getAttributes().setLine1(place.getName());
            // The dialog's title value is stored in the telephone attribute. The Address object is
            // changed in place before it is handed to the presenter.
            address.getAttributes().setTelephone(title);
            address.getAttributes().setLabel(label);
            address.getAttributes().setInstructions(instructions);
            addressesPresenter.updateAddress(address);
        }, null).show(getSupportFragmentManager(), AddAddressDialogFragment.class.getSimpleName());
    }

    @Override
    public void saveAddress(Address address) {
        dismissDialogs();
        if (address != null) {
            // Caching DELIVERY as the order type and this address as the order address is what the
            // calling screen reads after RESULT_OK.
            CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
            CacheUtil.getInstance().setOrderAddress(address);
            HashMap<String, String> attributes = new HashMap<>();
            // The event attribute is keyed "Delivery", with the address's first line as its value;
            // metadata is null and the sum value is 0.
            attributes.put("Delivery", address.getAttributes().getLine1());
            logEventAttributesMetric("OrderTypeSelection", attributes, null, 0);
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
        }
    }

    @Override
    public void logEvent(String event, HashMap<String, String> attributes, String metaData, double valueToSum) {
        // Lets the presenter log analytics through BaseActivity's logging helper.
        logEventAttributesMetric(event, attributes, metaData, valueToSum);
    }

    @Override
    public void selectPlace(int position) {
        // The place index is stored and the list redrawn to mark it. A stroke width of 0 makes the
        // card count as unselected for both the tap toggle and the continue check.
        addressesContinue.setVisibility(View.VISIBLE);
        placesAdapter.selected = position;
        placesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(0);
        // The GONE/VISIBLE pair runs only while the card is shown, so a card hidden by
        // showLocation stays hidden.
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selected = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selected = -1;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selected = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectAddressHome(int position) {
        addressesContinue.setVisibility(View.VISIBLE);
        placesAdapter.selected = -1;
        placesAdapter.notifyDataSetChanged();
        // Restores the unselected card look: a 1 px stroke, the unselected colour and the default
        // icon, matching the tap-to-deselect branch.
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        // Only the home adapter keeps an index; the place, work and other selections are set to -1
        // so continue reaches the home branch.
        homeAddressesAdapter.selected = position;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selected = -1;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selected = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectAddressWork(int position) {
        addressesContinue.setVisibility(View.VISIBLE);
        placesAdapter.selected = -1;
        placesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selected = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        // Mirrors selectAddressHome, except that the work adapter keeps the index.
        workAddressesAdapter.selected = position;
        workAddressesAdapter.notifyDataSetChanged();
        otherAddressesAdapter.selected = -1;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectAddressOther(int position) {
        addressesContinue.setVisibility(View.VISIBLE);
        placesAdapter.selected = -1;
        placesAdapter.notifyDataSetChanged();
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }
        homeAddressesAdapter.selected = -1;
        homeAddressesAdapter.notifyDataSetChanged();
        workAddressesAdapter.selected = -1;
        workAddressesAdapter.notifyDataSetChanged();
        // Mirrors selectAddressHome, except that the other adapter keeps the index.
        otherAddressesAdapter.selected = position;
        otherAddressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is also the code used for the permission request below. The result code
        // is ignored, so getLocation runs again whether or not the user changed the settings.
        if (requestCode == 1) {
            getLocation();
        }
    }

    public void getLocation() {
        // Runtime permission checks exist from API 23. Below that the permission is granted at
        // install, so the provider is used directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The answer comes back in onRequestPermissionsResult, which calls this method
                // again and then finds the permission granted; a denial leaves the location
                // unfetched.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                // The presenter is given a new FusedLocationProvider each time and stores the
                // resulting location for showLocation and the continue handler.
                addressesPresenter.getLocation(new FusedLocationProvider(this));
            }
        } else {
            addressesPresenter.getLocation(new FusedLocationProvider(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested; request
        // code 1 ties the result to the request in getLocation.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1) {
            getLocation();
        }
    }
}
