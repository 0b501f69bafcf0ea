/*
 * Lets the user choose how an order is received (delivery, pickup or dine-in), then pick a saved
 * address, a point on a map or a store, acting as the view for an OrderContract presenter. Tabs
 * are built from the order types configured for the application. Selecting a tab writes the type
 * to CacheUtil and switches the layout between a saved-address list or centre pin for delivery and
 * a sliding panel of stores with map markers for pickup and dine-in. Presenter results arrive
 * through View callbacks such as showLocation, showStores and showStore. The mapMoved and mapZoom
 * flags keep camera moves made by code apart from user pans, so only pans re-geocode the search
 * box. A completed choice stores the order type and store in CacheUtil and reorders MainActivity
 * to the front with the menu and cart extras this screen was opened with.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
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
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.order.adapters.AddressesRecyclerViewAdapter;
import com.ixravel.order.adapters.StoresRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.ixravel.views.NestedScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class OrderTypeActivity extends BaseActivity implements OrderContract.View {
    /**
     * Set in onResume from the "home" intent extra and only changed when that extra is present, so
     * a later intent without the key keeps the earlier value; onBackPressed forwards it to
     * MainActivity as the "order_type" extra.
     */
    public boolean home = false;
    /**
     * Read from the "menu" extra like home; forwarded to MainActivity both on back and when an
     * address or store choice completes.
     */
    public boolean menu = false;
    /**
     * Read from the "cart" extra like home; any of home, menu or cart being true makes
     * onBackPressed open MainActivity instead of MenuItemActivity.
     */
    public boolean cart = false;
    /**
     * Set by getLocation when it has to ask for the fine location permission; onResume sees it
     * once, skips its own getLocation call and resets it, so the resume after the permission
     * prompt does not issue a second request while onRequestPermissionsResult handles the answer.
     */
    public boolean permissions = false;
    /**
     * Null until the map fragment delivers the map; the first delivery also triggers
     * initializeLocation. showLocation, showStores, showStore and the panel listener use it
     * without a null check, so they expect the map to be ready.
     */
    public GoogleMap map;
    public OrderContract.Presenter orderPresenter;
    /**
     * Marker for the device location; showLocation removes the previous one before adding a new
     * one, so at most one such marker is created by this class at a time.
     */
    public Marker locationMarker;
    /**
     * True means the next camera-idle event comes from code (showLocation or showStore) and must
     * not re-geocode the search box; the idle listener then resets it to false so later idles,
     * which come from user drags, geocode the camera target. Starting at true also skips the idle
     * that follows map load.
     */
    public boolean mapMoved = true;
    /**
     * While true, showLocation zooms to level 15; the first user-driven camera idle clears it so
     * later location updates only pan, and the current-location button sets it again.
     */
    public boolean mapZoom = true;
    /**
     * Markers created by showStores, titled with the store id so marker clicks and showStore can
     * map a marker back to its store; they are shown for pickup and dine-in and hidden for
     * delivery.
     */
    public LinkedList<Marker> storeMarkers = new LinkedList<>();

    /**
     * Created in setupViews; its public selected field holds the chosen store's position, with -1
     * meaning none, and decides whether the stores continue button may show.
     */
    public StoresRecyclerViewAdapter storesRecyclerViewAdapter;

    /**
     * Saved-address lists for home, work and other, created in setupViews. Each selected field is
     * -1 when nothing is chosen; this class resets all three when the current-location card is
     * selected or the add-address card is tapped.
     */
    public AddressesRecyclerViewAdapter homeAddressesAdapter;
    public AddressesRecyclerViewAdapter workAddressesAdapter;
    public AddressesRecyclerViewAdapter otherAddressesAdapter;

    /**
     * Bound by ButterKnife.bind in onCreate, so these view fields stay null until then.
     */
    @BindView(R.id.order_type_close)
    public ImageButton close;
    @BindView(R.id.order_type_message)
    public TextView message;
    @BindView(R.id.order_type_tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.order_type_map_container)
    public ConstraintLayout mapContainer;

    @BindView(R.id.order_type_addresses_nested_scroll_view)
    public NestedScrollView addressesNestedScrollView;
    @BindView(R.id.order_type_current_location_container)
    public MaterialCardView currentLocationContainer;
    @BindView(R.id.order_type_current_location_icon)
    public ImageView currentLocationIcon;
    @BindView(R.id.order_type_current_location_label)
    public TextView currentLocationLabel;
    @BindView(R.id.order_type_current_address)
    public TextView currentLocation;
    @BindView(R.id.order_type_add_address_container)
    public MaterialCardView addAddressContainer;
    @BindView(R.id.order_type_add_address_text)
    public TextView addAddress;
    @BindView(R.id.order_type_home_adresses_label)
    public TextView homeAddressesLabel;
    @BindView(R.id.order_type_home_adresses_recycler_view)
    public RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.order_type_work_adresses_label)
    public TextView workAddressesLabel;
    @BindView(R.id.order_type_work_adresses_recycler_view)
    public RecyclerView workAddressesRecyclerView;
    @BindView(R.id.order_type_other_adresses_label)
    public TextView otherAddressesLabel;
    @BindView(R.id.order_type_other_adresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;
    @BindView(R.id.order_type_addresses_continue)
    public TextView addressesContinue;

    /**
     * Holds the store list; its state changes drive map padding and list height through the
     * listener set in setupViews.
     */
    @BindView(R.id.order_type_sliding_panel_layout)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.order_type_stores_list)
    public RecyclerView storesRecyclerView;
    @BindView(R.id.order_type_stores_continue)
    public TextView storesContinue;

    /**
     * Button that re-centres the map on the device location after re-checking location settings.
     */
    @BindView(R.id.order_type_delivery_location)
    public RelativeLayout deliveryLocation;
    /**
     * Pin drawn over the centre of the map in delivery pin mode; the address under it is the
     * camera target geocoded on camera idle.
     */
    @BindView(R.id.order_type_marker)
    public ImageView marker;
    /**
     * Shows the geocoded address; made VISIBLE only when the cached order type is delivery and the
     * saved-address list is hidden, otherwise INVISIBLE so it keeps its space.
     */
    @BindView(R.id.order_type_search_container)
    public CardView searchContainer;
    @BindView(R.id.order_type_search)
    public AutoCompleteTextView search;
    @BindView(R.id.order_type_search_clear)
    public ImageView clear;
    @BindView(R.id.order_type_confirm)
    public MaterialButton confirmLocation;

    /**
     * Builds an order-type tab with a custom layout; the key stored as the tag ("deliver",
     * "pickup" or "eat-in") is what every tab lookup in this class matches against,
     * case-insensitively.
     */
    public TabLayout.Tab createTab(String key, String title, Drawable icon) {
        TabLayout.Tab tab = tabLayout.newTab();

        tab.setText(title);
        tab.setIcon(icon);
        // Text and icon are set before the custom view so TabLayout can copy them into the
        // layout's standard text and icon views.
        tab.setCustomView(R.layout.tab_item_order_type);
        tab.setTag(key);

        View v = tab.getCustomView();

        // getCustomView can return null, so the margin change is guarded; the cast below expects
        // the icon's layout params to support margins.
        if (v != null) {
            ImageView tabIcon = v.findViewById(android.R.id.icon);
            ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) tabIcon.getLayoutParams());
            // Clears any bottom margin on the icon so it sits directly above the label;
            // requestLayout applies the change.
            params.bottomMargin = 0;
            tabIcon.requestLayout();
        }

        return tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);
        // Binding to the decor view after setContentView fills every @BindView field before the
        // presenter is created.
        ButterKnife.bind(this, getWindow().getDecorView());

        //Initialize Presenter
        orderPresenter = new OrderPresenter(this);
        // The geocoder locale follows the app language, English (US) or Arabic (Saudi Arabia), so
        // reverse-geocoded addresses shown in the search box match the UI language.
        orderPresenter.setGeocoder(
                new Geocoder(this, LocaleUtil.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent(), and onResume runs after onNewIntent, so replacing the stored
        // intent lets a reused instance, such as one brought forward by
        // FLAG_ACTIVITY_REORDER_TO_FRONT, pick up the new extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle b = getIntent().getExtras();

        if (b != null) {
            if (b.containsKey("home")) {
                home = b.getBoolean("home");
            }
            if (b.containsKey("menu")) {
                menu = b.getBoolean("menu");
            }
            if (b.containsKey("cart")) {
                cart = b.getBoolean("cart");
            }
        }

        orderPresenter.start();

        // Tabs and the map overlay follow the app language instead of the device locale,
        // left-to-right for English and right-to-left otherwise.
        if (tabLayout != null) {
            if (LocaleUtil.getInstance().isEnglish()) {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        if (mapContainer != null) {
            if (LocaleUtil.getInstance().isEnglish()) {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                mapContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }

        // getLocation is skipped once when a permission request is pending, see the permissions
        // field.
        if (!permissions) {
            getLocation();
        } else {
            permissions = false;
        }

        // Re-selects the tab for the cached order type, with NONE treated as delivery. selectTab
        // fires onTabSelected, or onTabReselected when the tab is already current, which applies
        // the matching layout. If the type has no tab, because it is not configured, the current
        // selection stays.
        switch (CacheUtil.getInstance().getOrderType()) {
            case DELIVERY:
            case NONE:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null) {
                        String tag = (String) tab.getTag();

                        if (tag != null && tag.equalsIgnoreCase("deliver")) {
                            tabLayout.selectTab(tabLayout.getTabAt(i), true);

                            // This break only leaves the for loop; the switch case ends with its
                            // own break below.
                            break;
                        }
                    }
                }

                break;
            case PICKUP:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null) {
                        String tag = (String) tab.getTag();

                        if (tag != null && tag.equalsIgnoreCase("pickup")) {
                            tabLayout.selectTab(tabLayout.getTabAt(i), true);

                            break;
                        }
                    }
                }

                break;
            case DINE_IN:
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);

                    if (tab != null) {
                        String tag = (String) tab.getTag();

                        if (tag != null && tag.equalsIgnoreCase("eat-in")) {
                            tabLayout.selectTab(tabLayout.getTabAt(i), true);

                            break;
                        }
                    }
                }

                break;
        }

        // Guests have no saved addresses, so the list and its continue button are hidden and
        // delivery stays in pin mode.
        if (AuthUtil.instance.isSignedIn()) {
            showLoadingDialog();
            orderPresenter.getAddresses(false);
        } else {
            addressesNestedScrollView.setVisibility(View.GONE);
            addressesContinue.setVisibility(View.GONE);
        }

        // Stores are requested on every resume; showStores replaces the old markers when they
        // arrive.
        orderPresenter.getStores(1);
        showLoadingDialog();
        orderPresenter.getAddresses(false);
    }

    @Override
    public void onBackPressed() {
        CacheUtil.getInstance().setOrderType(OrderType.NONE);
        CacheUtil.getInstance().setOrderStore(null);
        dismissDialogs();

        Intent mainIntent;

        // Returns to MainActivity when the screen was opened with home, cart or menu, forwarding
        // those flags; otherwise it goes to MenuItemActivity with "order_type" set to true.
        if (cart || home || menu) {
            mainIntent = new Intent(this, MainActivity.class);
            mainIntent.putExtra("order_type", home);
            mainIntent.putExtra("cart", cart);
            mainIntent.putExtra("menu", menu);
        } else {
            mainIntent = new Intent(this, MenuItemActivity.class);
            mainIntent.putExtra("order_type", true);
        }

        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String score, double value) {
        logEventAttributesMetric(eventName, params, score, value);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if anything other than an OrderContract.Presenter is
        // passed.
        orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void showError(String message) {
        // Dismissing first closes any loading dialog so the alert, which has an empty title, is
        // not shown behind it.
        dismissDialogs();

        showAlertDialog("", message);
    }

    @Override
    public void showPhoneNumberError(String alert) {
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setupFonts() {
        message.setTypeface(FontHandler.instance.semiboldFont);

        currentLocationLabel.setTypeface(FontHandler.instance.mediumFont);
        currentLocation.setTypeface(FontHandler.instance.mediumFont);
        addAddress.setTypeface(FontHandler.instance.mediumFont);
        homeAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        workAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        otherAddressesLabel.setTypeface(FontHandler.instance.mediumFont);
        addressesContinue.setTypeface(FontHandler.instance.mediumFont);
        storesContinue.setTypeface(FontHandler.instance.mediumFont);

        search.setTypeface(FontHandler.instance.regularFont);
        confirmLocation.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {
        message.setText(CacheUtil.getInstance().getTranslations("how_to_get_food"));

        currentLocationLabel.setText(CacheUtil.getInstance().getTranslations("current_location"));
        addAddress.setText(CacheUtil.getInstance().getTranslations("add_address"));
        homeAddressesLabel.setText(CacheUtil.getInstance().getTranslations("home"));
        workAddressesLabel.setText(CacheUtil.getInstance().getTranslations("work"));
        otherAddressesLabel.setText(CacheUtil.getInstance().getTranslations("other"));
        addressesContinue.setText(CacheUtil.getInstance().getTranslations("continue"));
        storesContinue.setText(CacheUtil.getInstance().getTranslations("continue"));

        confirmLocation.setText(CacheUtil.getInstance().getTranslations("confirm_location"));
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
        // Removing existing tabs first keeps repeated calls from duplicating them.
        tabLayout.removeAllTabs();

        // Tabs are added in a fixed order, delivery, pickup, dine-in, and only for configured
        // types. The second addTab argument is true only while the bar is empty, so the first
        // added tab is selected: with only PICKUP and DINE_IN configured, pickup starts selected.
        // The selection listener is attached further down, so these selections change no layout.
        LinkedHashSet<OrderType> orderTypes = CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes();

        if (orderTypes.contains(OrderType.DELIVERY)) {
            tabLayout.addTab(createTab("deliver", CacheUtil.getInstance().getTranslations("delivery"), getDrawable(R.drawable.order_type_delivery)), tabLayout.getTabCount() == 0);
        }

        if (orderTypes.contains(OrderType.PICKUP)) {
            tabLayout.addTab(createTab("pickup", CacheUtil.getInstance().getTranslations("pickup"), getDrawable(R.drawable.order_type_pickup)), tabLayout.getTabCount() == 0);
        }

        if (orderTypes.contains(OrderType.DINE_IN)) {
            tabLayout.addTab(createTab("eat-in", CacheUtil.getInstance().getTranslations("dine_in"), getDrawable(R.drawable.order_type_dine_in)), tabLayout.getTabCount() == 0);
        }

        // Initial tint matches that selection: index 0 white, every later tab #CCCCCC.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            int color = i > 0 ? Color.parseColor("#CCCCCC") : Color.WHITE;

            if (tabLayout.getTabAt(i) != null && tabLayout.getTabAt(i).getIcon() != null) {
                tabLayout.getTabAt(i).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        SupportMapFragment orderTypeMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map);

        if (orderTypeMapFragment != null) {
            orderTypeMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // map is still null only on the first delivery, so the location-settings check
                    // runs once per activity instance from here.
                    if (map == null) {
                        initializeLocation();
                    }

                    map = googleMap;
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    // A tap reverse-geocodes the tapped point into the search box without moving
                    // the camera.
                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        /**
                         * Called when the user clicks on the map.
                         *
                         * @param latLng The position on the map where the user has clicked.
                         */
                        @Override
                        public void onMapClick(LatLng latLng) {
                            String address = orderPresenter.getAddress(latLng);
                            // Raising the threshold to 1000 characters keeps setText from starting
                            // an autocomplete filter and opening the suggestion list; restoring it
                            // to 1 re-enables suggestions for typing.
                            search.setThreshold(1000);
                            search.setText(address);
                            search.setThreshold(1);
                            search.clearFocus();

                            if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE) {
                                searchContainer.setVisibility(View.VISIBLE);
                            } else {
                                searchContainer.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    // Fires after every camera move. Moves started by code are skipped once via
                    // mapMoved; after a user pan the new centre under the pin is geocoded into the
                    // search box.
                    map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        /**
                         * Called when the camera stops moving after an interaction.
                         */
                        @Override
                        public void onCameraIdle() {
                            if (!mapMoved) {
                                // After the user has moved the map, later showLocation calls keep
                                // the current zoom rather than jumping back to 15.
                                mapZoom = false;

                                LatLng location = map.getCameraPosition().target;
                                String address = orderPresenter.getAddress(location);
                                search.setThreshold(1000);
                                search.setText(address);
                                search.setThreshold(1);
                                search.clearFocus();

                                if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE) {
                                    searchContainer.setVisibility(View.VISIBLE);
                                } else {
                                    searchContainer.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                mapMoved = false;
                            }
                        }
                    });
                    // Looks up the store by the marker title (its id); a position of -1 clears the
                    // list selection and hides continue. Returning true suppresses the default
                    // info window and camera move, and showStore animates the camera instead.
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        /**
                         * Marker click listener implementation.
                         *
                         * @param marker Marker object of the clicked marker.
                         * @return true if the listener has consumed the event (i.e., the default behavior should not occur); false otherwise
                         */
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            int storePosition = orderPresenter.getStorePosition(marker.getTitle());
                            storesRecyclerViewAdapter.selected = storePosition;
                            storesRecyclerViewAdapter.notifyDataSetChanged();
                            storesContinue.setVisibility(storePosition == -1 ? View.GONE : View.VISIBLE);
                            showStore(marker.getTitle());

                            return true;
                        }
                    });
                }
            });
        }

        // Maps each tab tag to a layout. Pickup and eat-in differ only in the type written to
        // CacheUtil: both tint their own icon white and the rest #CCCCCC, hide the pin and address
        // list, show the store list and markers, and hide the search box and confirm button.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tag = (String) tab.getTag();

                if (tag != null) {
                    if (tag.equalsIgnoreCase("deliver")) {
                        selectDelivery();

                    } else if (tag.equalsIgnoreCase("pickup")) {
                        CacheUtil.getInstance().setOrderType(OrderType.PICKUP);

                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab selectedTab = tabLayout.getTabAt(i);

                            if (selectedTab != null) {
                                String selectedTag = (String) selectedTab.getTag();
                                int color = selectedTag != null && selectedTag.equalsIgnoreCase("pickup") ?
                                        Color.WHITE : Color.parseColor("#CCCCCC");
                                // getIcon is used without a check; createTab sets an icon on every
                                // tab it builds.
                                selectedTab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                        }

                        marker.setVisibility(View.GONE);
                        addressesNestedScrollView.setVisibility(View.GONE);
                        addressesContinue.setVisibility(View.GONE);
                        // The panel is anchored only when stores exist: with zero stores it stays
                        // hidden, with three it anchors.
                        slidingPanel.setPanelState(orderPresenter.getStoresCount() > 0 ?
                                SlidingUpPanelLayout.PanelState.ANCHORED : SlidingUpPanelLayout.PanelState.HIDDEN);
                        storesRecyclerView.setVisibility(View.VISIBLE);

                        // Continue reappears only if a store was chosen earlier; otherwise it
                        // keeps its current visibility.
                        if (storesRecyclerViewAdapter.selected != -1) {
                            storesContinue.setVisibility(View.VISIBLE);
                        }

                        deliveryLocation.setVisibility(View.VISIBLE);

                        for (Marker m : storeMarkers) {
                            m.setVisible(true);
                        }

                        searchContainer.setVisibility(View.INVISIBLE);
                        confirmLocation.setVisibility(View.INVISIBLE);

                    } else if (tag.equalsIgnoreCase("eat-in")) {
                        CacheUtil.getInstance().setOrderType(OrderType.DINE_IN);

                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab selectedTab = tabLayout.getTabAt(i);

                            if (selectedTab != null) {
                                String selectedTag = (String) selectedTab.getTag();
                                int color = selectedTag != null && selectedTag.equalsIgnoreCase("eat-in") ?
                                        Color.WHITE : Color.parseColor("#CCCCCC");
                                selectedTab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                            }
                        }

                        marker.setVisibility(View.GONE);
                        addressesNestedScrollView.setVisibility(View.GONE);
                        addressesContinue.setVisibility(View.GONE);
                        slidingPanel.setPanelState(orderPresenter.getStoresCount() > 0 ?
                                SlidingUpPanelLayout.PanelState.ANCHORED : SlidingUpPanelLayout.PanelState.HIDDEN);
                        storesRecyclerView.setVisibility(View.VISIBLE);

                        if (storesRecyclerViewAdapter.selected != -1) {
                            storesContinue.setVisibility(View.VISIBLE);
                        }

                        deliveryLocation.setVisibility(View.VISIBLE);

                        for (Marker m : storeMarkers) {
                            m.setVisible(true);
                        }

                        searchContainer.setVisibility(View.INVISIBLE);
                        confirmLocation.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                String tabTag = (String) tab.getTag();

                if (tabTag != null && tabTag.equalsIgnoreCase("deliver")) {
                    selectDelivery();
                }
            }
        });

        // Selection of the current-location card is encoded in its stroke width: dpToPx(2) means
        // selected, 1 pixel means not. A tap toggles it. Selecting clears all three address lists
        // and shows continue; deselecting hides continue.
        currentLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentLocationContainer.getStrokeWidth() == AppUtil.dpToPx(OrderTypeActivity.this, 2)) {
                    addressesContinue.setVisibility(View.GONE);
                    currentLocationContainer.setStrokeWidth(1);
                    currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                    currentLocationIcon.setImageResource(R.drawable.current_location);
                } else {
                    addressesContinue.setVisibility(View.VISIBLE);
                    currentLocationContainer.setStrokeWidth(AppUtil.dpToPx(OrderTypeActivity.this, 2));
                    currentLocationContainer.setStrokeColor(AppUtil.getColorMain(OrderTypeActivity.this));
                    currentLocationIcon.setImageResource(R.drawable.address_selected);
                    homeAddressesAdapter.selected = -1;
                    homeAddressesAdapter.notifyDataSetChanged();
                    workAddressesAdapter.selected = -1;
                    workAddressesAdapter.notifyDataSetChanged();
                    otherAddressesAdapter.selected = -1;
                    otherAddressesAdapter.notifyDataSetChanged();
                }
            }
        });

        // Switches delivery to pin mode: shows the search box, confirm button, pin and location
        // button, clears every selection and hides the saved list.
        addAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContainer.setVisibility(View.VISIBLE);
                confirmLocation.setVisibility(View.VISIBLE);
                marker.setVisibility(View.VISIBLE);
                deliveryLocation.setVisibility(View.VISIBLE);
                currentLocationContainer.setStrokeWidth(1);
                currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                currentLocationIcon.setImageResource(R.drawable.current_location);

                homeAddressesAdapter.selected = -1;
                homeAddressesAdapter.notifyDataSetChanged();
                workAddressesAdapter.selected = -1;
                workAddressesAdapter.notifyDataSetChanged();
                otherAddressesAdapter.selected = -1;
                otherAddressesAdapter.notifyDataSetChanged();

                addressesNestedScrollView.setVisibility(View.GONE);
                addressesContinue.setVisibility(View.GONE);
            }
        });

        // The three lists differ only in the two flags passed to the adapter: home gets (true,
        // false), work (false, true), other (false, false).
        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        homeAddressesAdapter = new AddressesRecyclerViewAdapter(this, orderPresenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        workAddressesAdapter = new AddressesRecyclerViewAdapter(this, orderPresenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        otherAddressesAdapter = new AddressesRecyclerViewAdapter(this, orderPresenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

        // With the current location selected, it sends the same request as confirm. Otherwise the
        // first list with a selection, checked in the order home, work, other, supplies the
        // address passed to getStore.
        addressesContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                if (currentLocationContainer.getStrokeWidth() == AppUtil.dpToPx(OrderTypeActivity.this, 2)) {
                    showLoadingDialog();
                    orderPresenter.updateAddAddress();
                } else {
                    if (homeAddressesAdapter.selected >= 0) {
                        Address address = orderPresenter.getAddressHome(homeAddressesAdapter.selected);
                        showLoadingDialog();
                        orderPresenter.getStore(address);
                    } else if (workAddressesAdapter.selected >= 0) {
                        Address address = orderPresenter.getAddressWork(workAddressesAdapter.selected);
                        showLoadingDialog();
                        orderPresenter.getStore(address);
                    } else if (otherAddressesAdapter.selected >= 0) {
                        Address address = orderPresenter.getAddressOther(otherAddressesAdapter.selected);
                        showLoadingDialog();
                        orderPresenter.getStore(address);
                    }
                }
            }
        });

        // Passes the selected store position, which can still be -1 if nothing was chosen, with a
        // null second argument.
        storesContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                orderPresenter.continueStore(
                        storesRecyclerViewAdapter.selected, null);
            }
        });

        // The helper lets the panel's drag cooperate with the nested scrolling list inside it; the
        // panel starts hidden until a pickup or dine-in tab anchors it.
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        // Pads the bottom of the map by the panel's height so the map centre and markers stay
        // above it, and resizes the list: collapsed is 130dp tall with 50dp bottom padding,
        // anchored is 220dp, expanded uses -1 (MATCH_PARENT). DRAGGING leaves everything
        // unchanged.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                super.onPanelStateChanged(panel, previousState, newState);

                switch (newState) {
                    case HIDDEN:
                        map.setPadding(0, 0, 0, 0);
                        break;

                    case COLLAPSED:
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTypeActivity.this, 110));
                        RelativeLayout.LayoutParams lpCollapsed = new RelativeLayout.LayoutParams(-1, AppUtil.dpToPx(OrderTypeActivity.this, 130));
                        storesRecyclerView.setLayoutParams(lpCollapsed);
                        storesRecyclerView.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTypeActivity.this, 50));
                        break;

                    case DRAGGING:
                        break;

                    case ANCHORED:
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTypeActivity.this, 260));
                        RelativeLayout.LayoutParams lpAnchored = new RelativeLayout.LayoutParams(-1, AppUtil.dpToPx(OrderTypeActivity.this, 220));
                        storesRecyclerView.setLayoutParams(lpAnchored);
                        storesRecyclerView.setPadding(0, 0, 0, 0);
                        break;

                    case EXPANDED:
                        map.setPadding(0, 0, 0, AppUtil.dpToPx(OrderTypeActivity.this, 370));
                        RelativeLayout.LayoutParams lpExpanded = new RelativeLayout.LayoutParams(-1, -1);
                        storesRecyclerView.setLayoutParams(lpExpanded);
                        storesRecyclerView.setPadding(0, 0, 0, 0);
                        break;
                }
            }
        });

        storesRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        storesRecyclerViewAdapter = new StoresRecyclerViewAdapter(this, orderPresenter);
        storesRecyclerView.setAdapter(storesRecyclerViewAdapter);

        // Setting mapZoom makes the next showLocation zoom back to 15; initializeLocation
        // re-checks settings before fetching the location.
        deliveryLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                mapZoom = true;
                initializeLocation();
            }
        });

        // Clears the text and focuses the field so the user can type a new search straight away.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setText("");
                search.requestFocus();
            }
        });

        // Sends the same request as continuing with the current-location card selected.
        confirmLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                orderPresenter.updateAddAddress();
            }
        });
    }

    /**
     * This screen shows no order, driver or status details, so the View callbacks left empty below
     * do nothing here.
     */
    @Override
    public void showOrders() {

    }

    @Override
    public void showOrder(OrderDetails order) {
    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {
    }

    @Override
    public void showAddresses(LinkedList<Address> addresses, LinkedList<Address> addressesNearby) {
        dismissDialogs();
    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geocodedAddress) {
        dismissDialogs();
    }

    @Override
    public void updateAddress(String address) {
    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void saveAddress(Address address) {
    }

    @Override
    public void saveAddress(String message) {
        dismissDialogs();
        HashMap<String, String> metaDataAddresses = new HashMap<>();
        metaDataAddresses.put("Delivery", message);
        logEventAttributesMetric("OrderTypeSelection", metaDataAddresses, null, 0);
        Intent mainIntent = new Intent(OrderTypeActivity.this, MainActivity.class);
        mainIntent.putExtra("menu", menu);
        mainIntent.putExtra("cart", cart);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
    }

    /**
     * On API 23 and above without fine location permission, it sets the permissions flag, writes
     * "0.0" as strings for the cached order latitude and longitude, and requests the permission
     * with code 1, which onRequestPermissionsResult handles. With permission it asks the presenter
     * to locate through a FusedLocationProvider.
     */
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions = true;
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putString("OrderLatitude", "0.0");
            editor.apply();
            editor.putString("OrderLongitude", "0.0");
            editor.apply();
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            orderPresenter.getLocation(new FusedLocationProvider(this));
        }
    }

    /**
     * Builds a high-accuracy request with a 60 second interval only to check device location
     * settings. setAlwaysShow(true) asks for the settings dialog to be shown whenever a change is
     * needed. If the settings are satisfied it continues to getLocation.
     */
    public void initializeLocation() {
        final LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(60000);
        mLocationRequest.setSmallestDisplacement(0);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        ArrayList<LocationRequest> list = new ArrayList<>();
        list.add(mLocationRequest);

        LocationSettingsRequest lsr = new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build();

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(lsr);
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    task.getResult(ApiException.class);
                    getLocation();
                } catch (final ApiException exception) {
                    exception.printStackTrace();
                    dismissDialogs();

                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                final ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                                resolvableApiException.startResolutionForResult(OrderTypeActivity.this, 1);
                            } catch (IntentSender.SendIntentException sendIntentException) {
                                sendIntentException.printStackTrace();
                            }

                            break;
                    }
                }
            }
        });
    }

    @Override
    public void showLocation(boolean overrideMarker, LatLng location, String name) {
        if (!overrideMarker) {
            if (locationMarker != null) {
                locationMarker.remove();
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(location);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createScaledBitmap(((BitmapDrawable) getDrawable(R.drawable.marker_location)).getBitmap(), 95, 95, true)));
            markerOptions.anchor(0.5f, 0.5f);
            locationMarker = map.addMarker(markerOptions);

            if (!name.isEmpty()) {
                currentLocation.setText(name);
                currentLocationLabel.setVisibility(View.VISIBLE);
                currentLocationContainer.setVisibility(View.VISIBLE);
            } else {
                currentLocationLabel.setVisibility(View.GONE);
                currentLocationContainer.setVisibility(View.GONE);
            }
        }

        search.setThreshold(1000);
        search.setText(name);
        search.setThreshold(1);
        search.clearFocus();

        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY && addressesNestedScrollView.getVisibility() == View.GONE) {
            searchContainer.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.INVISIBLE);
        }

        // Marks the coming camera animation as code-driven, so its idle event does not overwrite
        // the name just written.
        mapMoved = true;

        // Example: on the first fix mapZoom is true and the camera zooms to 15; after the user has
        // panned it is false and the camera only moves.
        if (!mapZoom) {
            map.animateCamera(CameraUpdateFactory.newLatLng(location));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15f));
        }

        dismissDialogs();
    }

    @Override
    public void showStores(LinkedList<Store> stores) {
        storesRecyclerViewAdapter.notifyDataSetChanged();
        slidingPanel.setPanelState(CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY
                && stores.size() > 0 ? SlidingUpPanelLayout.PanelState.ANCHORED : SlidingUpPanelLayout.PanelState.HIDDEN);

        // Old markers are removed from the map before the list is replaced; otherwise repeated
        // resumes would stack duplicate markers.
        if (storeMarkers != null && storeMarkers.size() > 0) {
            for (Marker marker : storeMarkers) {
                marker.remove();
            }
        }

        storeMarkers = new LinkedList<>();

        for (Store store : stores) {
            // Each marker icon is rendered from a freshly inflated marker_store layout. The 0.5/1
            // anchor puts the bottom centre of the icon on the store's coordinates, and the marker
            // title carries the store id for later lookups.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View storeMarkerView = inflater.inflate(R.layout.marker_store, null, false);

            Marker m;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title(store.getId());
            markerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, storeMarkerView));
            markerOptions.icon(descriptor);
            markerOptions.anchor(0.5f, 1f);
            m = map.addMarker(markerOptions);
            // Markers are hidden while delivery is the cached type; the tab listeners toggle them
            // later.
            m.setVisible(CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY);
            storeMarkers.add(m);
        }

        dismissDialogs();
    }

    @Override
    public void showStore(boolean success, Store store, String message) {
        if (success) {
            HashMap<String, String> metaDataOrderTypes = new HashMap<>();
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());

            if (tab != null) {
                String tag = (String) tab.getTag();

                if (tag != null) {
                    if (tag.equalsIgnoreCase("pickup")) {
                        metaDataOrderTypes.put("Pickup", store.getAttributes().getName());
                        CacheUtil.getInstance().setOrderType(OrderType.PICKUP);
                    } else if (tag.equalsIgnoreCase("eat-in")) {
                        metaDataOrderTypes.put("DineIn", store.getAttributes().getName());
                        CacheUtil.getInstance().setOrderType(OrderType.DINE_IN);
                    }
                }
            }

            logEventAttributesMetric("OrderTypeSelection", metaDataOrderTypes, null, 0);

            logEventAttributesMetric("OrderTypeSelection", metaDataOrderTypes, null, 0);

            CacheUtil.getInstance().setOrderStore(store);
            Intent mainIntent = new Intent(OrderTypeActivity.this, MainActivity.class);
            mainIntent.putExtra("menu", menu);
            mainIntent.putExtra("cart", cart);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mainIntent);
        } else {
            showAlertDialog(store.getAttributes().getName(), message);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void callStore(Store store) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + store.getAttributes().getTelephone().trim().replace(" ", "")));
            startActivity(intent);
        }
    }

    @Override
    public void updateDriver(LatLng driver) {

    }

    @Override
    public void showDriver(LatLng driver) {

    }

    /**
     * Re-renders every store marker: the one whose title equals selected gets an icon with its
     * distance label and the camera zooms to it at 15, and all others get the plain icon, so any
     * earlier highlight is cleared. A null selected leaves all markers plain.
     */
    public void showStore(String selected) {
        for (Marker m : storeMarkers) {
            if (m.getTitle() != null && m.getTitle().equals(selected)) {
                Store store = orderPresenter.getStore(m.getTitle());
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View storeMarkerView = inflater.inflate(R.layout.marker_store, null, false);
                TextView distance = storeMarkerView.findViewById(R.id.distance);
                distance.setTypeface(FontHandler.instance.regularFont);
                String distanceString = AppUtil.getDistance(store.getAttributes().getDistance());

                // An empty distance string hides the label with INVISIBLE rather than GONE,
                // keeping the rendered icon the same size.
                if (!distanceString.isEmpty()) {
                    distance.setText(distanceString);
                    distance.setVisibility(View.VISIBLE);
                } else {
                    distance.setVisibility(View.INVISIBLE);
                }

                final BitmapDescriptor selectedDescriptor = BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, storeMarkerView));
                m.setIcon(selectedDescriptor);
                // Keeps the idle that follows this animation from geocoding the store position
                // into the search box.
                mapMoved = true;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 15.0f));
            } else {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View storeMarkerView = inflater.inflate(R.layout.marker_store, null, false);
                final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(AppUtil.createDrawableFromView(this, storeMarkerView));
                m.setIcon(descriptor);
            }
        }
    }

    @Override
    public void selectStore(int position, Store store) {
        storesRecyclerViewAdapter.selected = position;
        storesRecyclerViewAdapter.notifyDataSetChanged();
        storesContinue.setVisibility(View.VISIBLE);
        showStore(store.getId());
    }

    /**
     * Sets DELIVERY, tints only the delivery icon white, hides the store panel and markers, and
     * starts in pin mode. Signed-in users with at least one saved address get the address list
     * instead of the pin.
     */
    public void selectDelivery() {
        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab selectedTab = tabLayout.getTabAt(i);

            if (selectedTab != null) {
                String selectedTag = (String) selectedTab.getTag();
                int color = selectedTag != null && selectedTag.equalsIgnoreCase("deliver") ?
                        Color.WHITE : Color.parseColor("#CCCCCC");
                selectedTab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        marker.setVisibility(View.VISIBLE);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        storesRecyclerView.setVisibility(View.GONE);
        storesContinue.setVisibility(View.GONE);
        deliveryLocation.setVisibility(View.VISIBLE);

        for (Marker m : storeMarkers) {
            m.setVisible(false);
        }

        searchContainer.setVisibility(View.VISIBLE);
        confirmLocation.setVisibility(View.VISIBLE);

        // Example: a signed-in user with two saved addresses and nothing selected sees the list
        // with continue hidden; after tapping the current-location card, continue shows.
        if (AuthUtil.instance.isSignedIn() && orderPresenter.getAddressesCount() > 0) {
            searchContainer.setVisibility(View.GONE);
            confirmLocation.setVisibility(View.GONE);
            marker.setVisibility(View.GONE);
            deliveryLocation.setVisibility(View.GONE);
            addressesNestedScrollView.setVisibility(View.VISIBLE);

            // Continue is available when the current location or any saved address is selected
            if (currentLocationContainer.getStrokeWidth() == AppUtil.dpToPx(this, 2) ||
                    homeAddressesAdapter.selected != -1 ||
                    workAddressesAdapter.selected != -1 ||
                    otherAddressesAdapter.selected != -1) {
                addressesContinue.setVisibility(View.VISIBLE);
            } else {
                addressesContinue.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showStatus(OrderStatus status) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {

    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng storeLocation, LatLng driver, LatLngBounds bounds) {

    }

    @Override
    public void showUnavailableMenuItems() {
        dismissDialogs();
        FragmentManager fm = getSupportFragmentManager();
        CartDialogFragment cartDialogFragment = CartDialogFragment.newInstance(orderPresenter);
        cartDialogFragment.show(fm, CartDialogFragment.class.getSimpleName());
    }

    @Override
    public void deleteUnavailableItems() {
        // The translation falls back to "Item removed from cart"; the order type is then applied
        // again through the presenter.
        showMessage(CacheUtil.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"));
        orderPresenter.setOrderType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                getLocation();
            } else if (requestCode == 2) {
                orderPresenter.callStore();
            }
        }
    }
}
