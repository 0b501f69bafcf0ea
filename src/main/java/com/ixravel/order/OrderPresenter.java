/*
 * Presenter behind the ordering screens: it loads store locations and saved addresses, picks a
 * store for pickup or delivery, checks the cached cart against that store, and tracks a placed
 * order live. Each API call gets an anonymous listener whose callbacks update the public fields
 * and then call the view through orderView. Choosing a store by index, by saved address or by the
 * reverse-geocoded point all start the same chain: checkUnavailableMenuCategories, then
 * checkUnavailableMenuItems, then either the blocked-items screen or setOrderType. Order tracking
 * starts with getOrder, which sets order; getOrderStatuses, getDriver, getStoreDetails and
 * getLocation(Store) read order and need it loaded first.
 */
package com.ixravel.order;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karazalbun.android.R;
import com.ixravel.ably.AblyCallback;
import com.ixravel.ably.Connection;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.order.viewholders.AddressViewHolder;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.order.viewholders.SelectStoreClickListener;
import com.ixravel.order.viewholders.CallStoreClickListener;
import com.ixravel.order.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.Message;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.mukesh.AppUtil.getColorMain;
import static com.mukesh.AppUtil.getDistance;
import static com.mukesh.AppUtil.getOpeningHours;
import static com.mukesh.AppUtil.isValidPhoneNumber;
import static com.mukesh.AppUtil.printRetrofitError;

/**
 * Implements the order contract for the view and also receives device positions as the fused
 * provider's callback; the view-holder binding methods read the public lists below by position.
 */
public class OrderPresenter implements OrderContract.Presenter, FusedLocationProvider.LocationResultCallback {


    /**
     * Stores shown in the picker; replaced on page 1 of getStores and re-sorted by distance, so
     * positions from the view index into the current order.
     */
    public LinkedList<Store> stores = new LinkedList<>();
    /**
     * Saved addresses whose label is non-empty and not the text "null"; both the home and the work
     * lookups read this list.
     */
    public LinkedList<com.ixravel.solosdk.api.models.objects.Address> bookmarkedAddresses = new LinkedList<>();
    /**
     * Saved addresses without such a label.
     */
    public LinkedList<com.ixravel.solosdk.api.models.objects.Address> otherAddresses = new LinkedList<>();
    /**
     * Store last chosen for a call; starts as an empty Store rather than null, so the no-argument
     * callStore forwards that empty Store if no index was chosen.
     */
    public Store callStore = new Store();

    /**
     * Store the cart is checked against and that setOrderType caches; set by continueStore,
     * getStore(Address) or updateAddAddress.
     */
    public Store store = null;

    /**
     * Saved address chosen for delivery; when non-null, setOrderType uses it instead of matching
     * the geocoded point against saved addresses.
     */
    public com.ixravel.solosdk.api.models.objects.Address selectedAddress = null;

    /**
     * Category id mapped to the category and the ids of its items, loaded from the cache in start;
     * the category pass looks up each cart item's category here.
     */
    public HashMap<String, Pair<MenuCategory, Set<String>>> menuCategories = new HashMap<>();
    /**
     * Cart snapshot being checked, reloaded from the cache before every check chain.
     */
    public LinkedList<MenuItem> menuItems = new LinkedList<>();
    /**
     * Cursor into menuItems shared by both check passes; each callback advances it by one, and it
     * is reset to 0 between passes.
     */
    public int menuItemsCount = 0;

    /**
     * Cart items whose detail lookup failed or returned no data, keyed by item id so repeated
     * items collapse into one entry.
     */
    public HashMap<String, MenuItem> disabledMenuItems = new HashMap<>();

    /**
     * Cart items blocked for the current store or order type, keyed by item id.
     */
    public HashMap<String, MenuItem> unavailableMenuItems = new HashMap<>();

    public final OrderContract.View orderView;

    /**
     * Provider currently connected for a single position; replaced and disconnected by
     * getLocation(FusedLocationProvider).
     */
    public FusedLocationProvider fusedLocationProvider;

    /**
     * Last device position, used for store distances and as the route origin for pickup and
     * dine-in.
     */
    public Location location;

    /**
     * Order being tracked, filled by getOrder; several tracking methods dereference it.
     */
    public OrderDetails order = null;

    /**
     * Latest status, first from the loaded order and then from realtime messages; its sequence
     * decides driver lookups and whether driver coordinates are shown.
     */
    public OrderStatus orderStatus = null;

    /**
     * Status timeline sorted by ascending sequence, rebuilt on each successful getOrderStatuses
     * response.
     */
    public LinkedList<OrderStatus> orderStatuses = new LinkedList<>();

    /**
     * Driver found for the order; once set, further driver lookups are skipped and coordinate
     * messages are accepted.
     */
    public Employee driver = null;

    /**
     * Realtime connection used while tracking; unsubscribeAbly releases it.
     */
    public Connection ablyConnection = null;

    /**
     * Ratings handed to showRatings with each status message.
     */
    public List<Rating> ratings = new LinkedList<>();

    public Geocoder geocoder;
    /**
     * Last reverse-geocoded place from getAddress; addAddress, updateAddAddress and setOrderType
     * read its coordinates and first address line.
     */
    public Address address;

    /**
     * Registers this presenter with the view so the view can call back into it.
     */
    public OrderPresenter(OrderContract.View mainView) {
        orderView = mainView;
        orderView.setPresenter(this);
    }

    /**
     * Saves the typed delivery details. Signed-in customers get a server-side address built from
     * the last geocoded place, followed by a reload; guests get the details written to the order
     * cache instead and nothing is sent.
     */
    @Override
    public void addAddress(String deliveryPhone, String deliveryName, String deliveryInstructions) {
        if (AuthUtil.instance.isSignedIn()) {
            CreateCustomerAddressBody address = null;
            // Without a geocoded place the body stays null and no request is sent.
            if (this.address != null) {
                address = new CreateCustomerAddressBody(
                        "",
                        deliveryName,
                        "",
                        "",
                        "",
                        "",
                        "",
                        this.address.getAddressLine(0),
                        this.address.getLatitude(),
                        this.address.getLongitude(),
                        deliveryPhone,
                        deliveryInstructions,
                        ""
                );
            }
            if (address != null) {
                // The customer id comes from the signed-in session; on success the list is
                // reloaded with fromSave set, which makes the first returned address the order's
                // delivery address.
                new CustomersApiCall().addCustomerAddress(address, AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {
                    @Override
                    public void onError(Object object) {
                        printRetrofitError(object);
                        // Error bodies carry "error" either as an object or as an array; the
                        // "detail" of the object, or of the array's first element, replaces the
                        // default message, and anything that fails to parse falls back to the
                        // translated generic error.
                        if (object instanceof JSONObject) {
                            JSONObject json = (JSONObject) object;
                            try {
                                Object error = json.get("error");
                                String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                                if (error instanceof JSONObject) {
                                    message = ((JSONObject) error).getString("detail");
                                } else if (error instanceof JSONArray) {
                                    message = ((JSONArray) error).getJSONObject(0).getString("detail");
                                }
                                orderView.showError(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                            }
                        } else {
                            orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        getAddresses(true);
                    }
                });
            } else {
                // Reached when no place has been geocoded yet.
                orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
            }
        } else {
            // Guest path: the order becomes a delivery with no saved address object attached.
            CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
            CacheUtil.getInstance().setOrderAddress(null);
            // Here address is the geocoded field, since the local body variable exists only in the
            // signed-in branch; without a geocoded place the cached coordinates and line are left
            // as they were.
            if (address != null) {
                CacheUtil.getInstance().setOrderDeliveryLatitude(String.valueOf(address.getLatitude()));
                CacheUtil.getInstance().setOrderDeliveryLongitude(String.valueOf(address.getLongitude()));
                CacheUtil.getInstance().setOrderDeliveryAddress(address.getAddressLine(0));
            }

            // Phone, label and instructions go to fixed keys in the cache's shared preferences;
            // apply writes them asynchronously.
            SharedPreferences.Editor phoneEditor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            phoneEditor.putString("OrderDeliveryTelephone", deliveryPhone);
            phoneEditor.apply();

            SharedPreferences.Editor nameEditor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            nameEditor.putString("OrderDeliveryLabel", deliveryName);
            nameEditor.apply();

            SharedPreferences.Editor instructionsEditor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            instructionsEditor.putString("OrderDeliveryInstructions", deliveryInstructions);
            instructionsEditor.apply();


            // The line is read back from the cache, so without a geocoded place the view gets
            // whatever line was cached before.
            orderView.saveAddress(CacheUtil.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * Opens the add/edit flow prefilled with a saved address and no geocoded place.
     */
    @Override
    public void bookmarkAddress(com.ixravel.solosdk.api.models.objects.Address address) {
        orderView.updateAddAddress(address, null);
    }

    /**
     * Remembers the store at index for the no-argument callStore and asks the view to call it; an
     * index outside stores throws from LinkedList.get.
     */
    @Override
    public void callStore(int index) {
        Store store = stores.get(index);
        callStore = store;
        orderView.callStore(callStore);
    }

    /**
     * Does nothing when no order is loaded.
     */
    @Override
    public void cancelOrder() {
        if (order != null) {
            OrdersApiCall ordersApiCall = new OrdersApiCall();
            String orderId = order.getId();
            ApiRequestListener apiRequestListener = new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    printRetrofitError(object);
                    if (object instanceof JSONObject) {
                        JSONObject json = (JSONObject) object;
                        try {
                            Object error = json.get("error");
                            // Failures default to the cancel-not-allowed text; a server detail
                            // replaces it when present.
                            String message = CacheUtil.getInstance().getTranslations("cancel_order_not_allowed");
                            if (error instanceof JSONObject) {
                                message = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                message = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            orderView.showMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            orderView.showMessage(CacheUtil.getInstance().getTranslations("cancel_order_not_allowed"));
                        }
                    } else {
                        orderView.showMessage(CacheUtil.getInstance().getTranslations("cancel_order_not_allowed"));
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    // After a successful cancel the view switches to the orders list.
                    orderView.showMessage(CacheUtil.getInstance().getTranslations("order_cancelled"));
                    orderView.showOrders();
                }
            };

            ordersApiCall.call(ordersApiCall.handler.cancelOrder(ApiHeaders.instance.getHeaders(), orderId), apiRequestListener);
        }
    }

    /**
     * First pass of the cart check: for the item at menuItemsCount it finds a cached category
     * listing that item id and fetches it; if the category's location ids include the current
     * store, the item is marked unavailable. Only one request is in flight at a time, and each
     * callback moves the cursor and recurses, so a cart of n items costs up to n category calls
     * before the item pass starts.
     */
    public void checkUnavailableMenuCategories() {
        if (menuItemsCount < menuItems.size()) {
            // Stays empty when no cached category lists this item; otherwise the first matching
            // key in map iteration order wins.
            String category = "";
            for (String menuCategory : menuCategories.keySet()) {
                if (menuCategories.get(menuCategory) != null && menuCategories.get(menuCategory).second.contains(menuItems.get(menuItemsCount).getId())) {
                    category = menuCategory;
                    break;
                }
            }

            if (!category.isEmpty()) {
                MenuApiCall menuApiCall = MenuApiCall.getInstance();
                String menuId = CacheUtil.getInstance().getMenuId();
                String categoryId = category;
                ApiRequestListener apiRequestListener = new ApiRequestListener() {

                    @Override
                    public void onError(Object object) {
                        printRetrofitError(object);
                        // A failed category fetch does not flag the item; the chain just moves on.
                        menuItemsCount++;
                        // At the last item the cursor is reset so the second pass starts at index
                        // 0; with 3 items, the third callback raises the count to 3, which equals
                        // the size, so it becomes 0.
                        if (menuItemsCount == menuItems.size()) {
                            menuItemsCount = 0;
                            checkUnavailableMenuItems();
                        } else {
                            checkUnavailableMenuCategories();
                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        try {
                            JSONObject json = new JSONObject(object.toString());
                            JSONObject data = json.getJSONObject("data");
                            MenuCategory menuCategory = new Gson().fromJson(data.toString(), new TypeToken<MenuCategory>() {
                            }.getType());
                            // Category-level blocking depends only on the current store id
                            // appearing in the category's location ids.
                            if (store != null && menuCategory.getLocationIds().contains(store.getId())) {
                                if (menuItemsCount < menuItems.size()) {
                                    unavailableMenuItems.put(menuItems.get(menuItemsCount).getId(), menuItems.get(menuItemsCount));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        menuItemsCount++;
                        if (menuItemsCount == menuItems.size()) {
                            menuItemsCount = 0;
                            Log.e("==AAAAOrderSelected:", "AAAAC:");
                            checkUnavailableMenuItems();
                        } else {
                            Log.e("==AAAAOrderSelected:", "AAAAF:");
                            checkUnavailableMenuCategories();
                        }
                    }
                };

                menuApiCall.call(menuApiCall.handler.callCategory(ApiHeaders.instance.getHeaders(), menuId, categoryId), apiRequestListener);
            } else {
                // Items with no known category are skipped without a request.
                menuItemsCount++;
                if (menuItemsCount == menuItems.size()) {
                    menuItemsCount = 0;
                    checkUnavailableMenuItems();
                } else {
                    checkUnavailableMenuCategories();
                }
            }
        } else {
            // Empty cart or cursor already past the end: go straight to the item pass, which then
            // decides from the maps at once.
            menuItemsCount = 0;
            checkUnavailableMenuItems();
        }
    }

    /**
     * Second pass: for each non-promo cart item it fetches the item's details with its stores and
     * flags it when needed. When the cursor reaches the end, any flagged item leads to the
     * unavailable-items screen; otherwise setOrderType completes the selection.
     */
    public void checkUnavailableMenuItems() {
        if (menuItemsCount < menuItems.size()) {
            Log.e("==AAAAOrderSelected:", "AAAAG:");
            // Promo items are skipped without a request, so this pass cannot flag them.
            if (menuItems.get(menuItemsCount).isPromo()) {
                menuItemsCount++;
                if (menuItemsCount == menuItems.size()) {
                    if (disabledMenuItems.size() > 0 || unavailableMenuItems.size() > 0) {
                        orderView.showUnavailableMenuItems();
                    } else {
                        setOrderType();
                    }
                } else {
                    checkUnavailableMenuItems();

                }
            } else {
                Log.e("==AAAAOrderSelected:", "AAAAK:");
                MenuApiCall menuApiCall = MenuApiCall.getInstance();
                String menuId = CacheUtil.getInstance().getMenuId();
                String itemId = menuItems.get(menuItemsCount).getId();
                ApiRequestListener apiRequestListener = new ApiRequestListener() {

                    @Override
                    public void onError(Object object) {
                        // Any failure, including an empty data array or a parse error routed here
                        // from onSuccess, marks the current item as disabled.
                        if (menuItemsCount < menuItems.size())
                            disabledMenuItems.put(menuItems.get(menuItemsCount).getId(), menuItems.get(menuItemsCount));
                        menuItemsCount++;
                        if (menuItemsCount == menuItems.size()) {
                            if (disabledMenuItems.size() > 0 || unavailableMenuItems.size() > 0) {
                                orderView.showUnavailableMenuItems();
                            } else {
                                setOrderType();
                            }
                        } else {
                            checkUnavailableMenuItems();

                        }
                    }

                    @Override
                    public void onSuccess(Object object) {
                        try {
                            JSONObject json = new JSONObject(object.toString());
                            JSONArray data = json.getJSONArray("data");
                            if (data.length() > 0) {
                                MenuItem menuItem = new Gson().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                                boolean include = false;
                                // The order type picks the flag: delivery reads
                                // disableForDelivery, pickup and dine-in read disableForPickup,
                                // and any other type leaves include false; a flag value of 1
                                // blocks the item.
                                if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
                                    include = menuItem.getAttributes().getDisableForDelivery() == 1;
                                } else if (CacheUtil.getInstance().getOrderType() == OrderType.PICKUP || CacheUtil.getInstance().getOrderType() == OrderType.DINE_IN) {
                                    include = menuItem.getAttributes().getDisableForPickup() == 1;
                                }
                                // Each included store is recorded in the item's disabled-stores
                                // map under its id.
                                if (json.has("included") && !json.isNull("included")) {
                                    JSONArray included = json.getJSONArray("included");
                                    for (int c = 0; c < included.length(); c++) {
                                        Store store = Store.parseStore(included.getJSONObject(c));
                                        menuItem.getDisabledStores().put(store.getId(), store);
                                    }
                                }
                                // Here store is the presenter's field again, since the loop
                                // variable is scoped to the loop; the item is flagged when its
                                // order-type flag is set or the current store is among its
                                // disabled stores.
                                if (include || menuItem.getDisabledStores().containsKey(store.getId())) {
                                    if (menuItemsCount < menuItems.size()) {
                                        unavailableMenuItems.put(menuItems.get(menuItemsCount).getId(), menuItems.get(menuItemsCount));
                                    }
                                }

                                menuItemsCount++;
                                if (menuItemsCount == menuItems.size()) {
                                    if (disabledMenuItems.size() > 0 || unavailableMenuItems.size() > 0) {
                                        orderView.showUnavailableMenuItems();
                                    } else {
                                        setOrderType();
                                    }
                                } else {
                                    checkUnavailableMenuItems();

                                }
                            } else {
                                // A response with no item counts as a failure and disables the
                                // item.
                                onError("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse errors are thrown before the cursor moves, so onError flags
                            // the item and advances exactly once.
                            onError(e);
                        }
                    }
                };

                // The "locations" include asks for the stores tied to the item, which are read
                // from "included" above.
                menuApiCall.call(menuApiCall.handler.callItemDetails(ApiHeaders.instance.getHeaders(), menuId, itemId, "locations"), apiRequestListener);
            }
        } else {
            Log.e("==AAAAOrderSelected:", "AAAAL:");
            // With the cursor already past the end, as for an empty cart, the outcome comes from
            // the maps as they stand.
            if (disabledMenuItems.size() > 0 || unavailableMenuItems.size() > 0) {
                orderView.showUnavailableMenuItems();
            } else {
                setOrderType();
            }
        }
    }

    /**
     * Starts a store check from the store picker: reloads the cart, clears earlier results and the
     * saved address, then takes the store at index. An out-of-range index keeps the previously
     * chosen store, and with no store at all nothing runs.
     */
    @Override
    public void continueStore(int index, Store store) {
        menuItems = CacheUtil.getInstance().getCart();
        menuItemsCount = 0;
        disabledMenuItems.clear();
        unavailableMenuItems.clear();
        selectedAddress = null;
        if (index < stores.size())
            this.store = stores.get(index);
        if (this.store != null) {
            Log.e("==AAAAOrderSelected:", "AAAAB:");
            checkUnavailableMenuCategories();
        }
    }

    @Override
    public void deleteUnavailableItems() {
        // The keys are copied into new sets before filtering.
        Set<String> disabledMenuItemsKeys = new HashSet<>(disabledMenuItems.keySet());
        Set<String> unAvailableMenuItemsKeys = new HashSet<>(unavailableMenuItems.keySet());

        LinkedList<MenuItem> continueMenuItems = new LinkedList<>();
        // Disabled items take precedence: when any exist only they are removed, and unavailable
        // items stay in the cart.
        if (disabledMenuItemsKeys.size() > 0) {
            for (MenuItem item : menuItems) {
                if (!disabledMenuItemsKeys.contains(item.getId())) {
                    continueMenuItems.add(item);
                }
            }
        } else {
            for (MenuItem item : menuItems) {
                if (!unAvailableMenuItemsKeys.contains(item.getId())) {
                    continueMenuItems.add(item);
                }
            }
        }
        // The filtered cart is written back to the cache and becomes the working list.
        CacheUtil.getInstance().setCart(continueMenuItems);
        menuItems = continueMenuItems;
        // A cart emptied by the removal sets the cache's upsell flag.
        if (menuItems.size() == 0) {
            CacheUtil.getInstance().setUpsell(true);
        }
        orderView.deleteUnavailableItems();
    }

    /**
     * Reverse-geocodes one result and returns its first address line, storing the place in address
     * for later saves and matching. With no geocoder, no result or an I/O failure the result is an
     * empty string; no result clears address, while an IOException skips the assignment and keeps
     * the previous place.
     */
    @Override
    public String getAddress(LatLng latLng) {
        if (geocoder != null) {
            try {
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                this.address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                if (this.address != null) {
                    return address.getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Home and work lookups both read bookmarkedAddresses; an index past the end returns null,
     * while a negative index throws.
     */
    @Override
    public com.ixravel.solosdk.api.models.objects.Address getAddressHome(int index) {
        if (index < bookmarkedAddresses.size())
            return bookmarkedAddresses.get(index);
        else
            return null;
    }

    /**
     * Same bounds rule, applied to the unlabelled list.
     */
    @Override
    public com.ixravel.solosdk.api.models.objects.Address getAddressOther(int index) {
        if (index < otherAddresses.size())
            return otherAddresses.get(index);
        else
            return null;
    }

    @Override
    public com.ixravel.solosdk.api.models.objects.Address getAddressWork(int index) {
        if (index < bookmarkedAddresses.size())
            return bookmarkedAddresses.get(index);
        else
            return null;
    }

    /**
     * Reloads saved addresses and splits them by label. The lists are replaced before the request,
     * so counts read zero until it returns; guests and failed requests get the two lists as they
     * stand, including any split before a parse error. With fromSave set, the view is not asked to
     * list them and the first returned address becomes the order's delivery address instead.
     */
    @Override
    public void getAddresses(boolean fromSave) {
        bookmarkedAddresses = new LinkedList<>();
        otherAddresses = new LinkedList<>();
        if (AuthUtil.instance.isSignedIn()) {
            new CustomersApiCall().getCustomerAddresses(AuthUtil.instance.getCustomer().getId(), "1", new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    printRetrofitError(object);
                    orderView.showAddresses(bookmarkedAddresses, otherAddresses);
                }

                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject json = new JSONObject(object.toString());
                        JSONArray data = json.getJSONArray("data");
                        com.ixravel.solosdk.api.models.objects.Address address = null;
                        for (int i = 0; i < data.length(); i++) {
                            com.ixravel.solosdk.api.models.objects.Address temp = com.ixravel.solosdk.api.models.objects.Address.parseAddress(data.getJSONObject(i));
                            if (i == 0) address = temp;
                            String label = temp.getAttributes().getLabel();
                            // A label counts only if it is non-null, not the text "null" in any
                            // letter case, and not empty.
                            if (label != null && !label.equalsIgnoreCase("null") && !label.isEmpty()) {
                                bookmarkedAddresses.add(temp);
                            } else {
                                otherAddresses.add(temp);
                            }
                        }
                        // With fromSave set and an empty response, nothing is saved or shown.
                        if (!fromSave)
                            orderView.showAddresses(bookmarkedAddresses, otherAddresses);
                        else if (address != null) {
                            CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
                            CacheUtil.getInstance().setOrderAddress(address);
                            orderView.saveAddress(address);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                }
            });
        } else {
            orderView.showAddresses(bookmarkedAddresses, otherAddresses);
        }
    }

    /**
     * Sum of both lists.
     */
    @Override
    public int getAddressesCount() {
        return bookmarkedAddresses.size() + otherAddresses.size();
    }

    /**
     * Sets each store's straight-line distance in metres from the last position using
     * Location.distanceTo, then sorts stores nearest first and shows them. Without a position,
     * stores keep whatever distance they had and only the sort runs.
     */
    public void getDistances() {
        if (location != null) {
            for (Store store : stores) {
                Location storeLocation = new Location("Store Location");
                storeLocation.setLatitude(store.getAttributes().getLat());
                storeLocation.setLongitude(store.getAttributes().getLng());
                double distance = location.distanceTo(storeLocation);
                store.getAttributes().setDistance(distance);
            }
        }

        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store store, Store t1) {
                // Distances are rounded to whole metres before subtracting: 1500.4 and 820.6 give
                // 1500 - 821 = 679, so the first store sorts after the second; stores that round
                // to the same metre compare equal and keep their order.
                int compare = (int) Math.round(store.getAttributes().getDistance()) - (int) Math.round(t1.getAttributes().getDistance());
                return compare;
            }
        });

        orderView.showStores(stores);
    }

    /**
     * Looks up the order's staff with the driver included; every employee whose roles contain
     * "driver" becomes driver and gets a bearings request, so with several the last one stays in
     * the field. Requires order to be set.
     */
    public void getDriver() {
        OrdersApiCall ordersApiCall = new OrdersApiCall();
        String orderId = order.getId();
        ApiRequestListener apiRequestListener = new ApiRequestListener() {

            @Override
            public void onError(Object object) {
                printRetrofitError(object);
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONArray employees = ((JSONObject) object).getJSONArray("data");
                        for (int i = 0; i < employees.length(); i++) {
                            Employee employee = Employee.parse(employees.getJSONObject(i));
                            if (employee.getRoles().contains("driver")) {
                                driver = employee;
                                OrdersApiCall bearingsApiCall = new OrdersApiCall();
                                // Bearings responses go to a separate listener that holds this
                                // presenter.
                                bearingsApiCall.call(bearingsApiCall.handler.getDriverBearings(ApiHeaders.instance.getHeaders(), driver.getId()), new OrderPresenterDriverBearingsListener(OrderPresenter.this));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        String include = "driver";

        ordersApiCall.call(ordersApiCall.handler.getDriverForDeliver(ApiHeaders.instance.getHeaders(), orderId, include), apiRequestListener);

    }

    /**
     * Swaps in a new provider: the old one is disconnected first, then this presenter becomes the
     * callback and the new provider connects.
     */
    @Override
    public void getLocation(FusedLocationProvider locationProvider) {
        if (fusedLocationProvider != null) {
            fusedLocationProvider.disconnect();
        }
        fusedLocationProvider = locationProvider;
        fusedLocationProvider.locationResultCallback = OrderPresenter.this;
        fusedLocationProvider.connect();
    }

    /**
     * Disconnects as soon as a position arrives, caches it both as the order position and as the
     * delivery position, refreshes distances when stores are loaded, and centres the map on it
     * with the reverse-geocoded line.
     */
    @Override
    public void getNewFusedLocation(Location location) {
        fusedLocationProvider.disconnect();
        this.location = location;
        CacheUtil.getInstance().setOrderLatitude(String.valueOf(location.getLatitude()));
        CacheUtil.getInstance().setOrderLongitude(String.valueOf(location.getLongitude()));

        CacheUtil.getInstance().setOrderDeliveryLatitude(String.valueOf(location.getLatitude()));
        CacheUtil.getInstance().setOrderDeliveryLongitude(String.valueOf(location.getLongitude()));
        if (stores.size() > 0) getDistances();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        orderView.showLocation(false, latLng, getAddress(latLng));
    }

    /**
     * Loads an order with its items, then wires up tracking: a realtime subscription, the status
     * timeline, feedback topics, a driver lookup when the status is in the delivery range, and
     * finally the order view.
     */
    @Override
    public void getOrder(String orderId) {

        OrdersApiCall ordersApiCall = new OrdersApiCall();

        String include = "items";

        ApiRequestListener apiRequestListener = new ApiRequestListener() {

            @Override
            public void onError(Object object) {
                printRetrofitError(object);
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    try {
                        // Here a failure to parse the error body falls back to the order-details
                        // text rather than the generic one.
                        Object error = json.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            message = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            message = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }
                        orderView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject data = ((JSONObject) object).getJSONObject("data");
                        order = OrderDetails.parse(data);
                        orderStatus = order.getOrderStatus();
                        // The shared connection is initialised with the cached concept id; the
                        // callbacks below handle its incoming messages.
                        ablyConnection = Connection.instance;
                        ablyConnection.init(CacheUtil.getInstance().getConcept().getId(), new AblyCallback() {
                            @Override
                            public void onAttach(ChannelStateListener.ChannelStateChange state) {

                            }

                            @Override
                            public void onError(Exception error) {

                            }

                            @Override
                            public void onOrderStatusMessageReceived(Message message) {
                                // Every status message also refreshes the full timeline from the
                                // server.
                                getOrderStatuses();
                                try {
                                    JSONObject content = new JSONObject(message.data.toString());
                                    JSONObject data = content.getJSONObject("order");
                                    OrderData orderData = OrderData.parse(data);
                                    orderStatus = orderData.getOrderStatus();
                                    orderView.showStatus(orderData.getOrderStatus());
                                    orderView.showRatings(orderData.getOrderStatus(), ratings);
                                    // A driver is looked up only while no driver is known and the
                                    // sequence lies between DELIVERY_IN_PROGRESS and
                                    // ARRIVED_AT_CUSTOMER inclusive; a later message tries again
                                    // if the lookup has not set one.
                                    if (driver == null) {
                                        if (orderStatus != null) {
                                            if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                getDriver();
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDriverCoordinatesMessageReceived(Message message) {
                                // Coordinates are ignored until a driver is known and while the
                                // status is outside the delivery range.
                                if (driver != null && orderStatus != null) {
                                    if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() &&
                                            orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                        try {
                                            JSONObject content = new JSONObject(message.data.toString());
                                            DriverData driverData = DriverData.parse(content);
                                            // Only messages for this order's driver id, compared
                                            // as text ignoring case, move the marker.
                                            if (String.valueOf(driverData.getId()).equalsIgnoreCase(order.getDriverId())) {
                                                // A coordinate of exactly 0 on either axis is
                                                // treated as no position and skipped.
                                                if (driverData.getLatitude() != 0 && driverData.getLongitude() != 0) {
                                                    orderView.updateDriver(new LatLng(driverData.getLatitude(), driverData.getLongitude()));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                        // Timeline and feedback are requested right after subscribing; their
                        // responses arrive independently of showOrder below.
                        getOrderStatuses();

                        if (order != null)
                            new OrdersApiCall().getOrderFeedbackTopics(order.getId(), new OrderPresenterFeedbackTopicsListener(OrderPresenter.this));

                        // Same range check as for realtime messages, applied to the status the
                        // order was loaded with.
                        if (driver == null) {
                            if (orderStatus != null) {
                                if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                    getDriver();
                                }
                            }
                        }
                        orderView.showOrder(order);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                }
            }
        };

        ordersApiCall.call(ordersApiCall.handler.getOrder(ApiHeaders.instance.getHeaders(), orderId, include), apiRequestListener);
    }

    /**
     * Reloads the timeline for the current order and requires order to be set. The list is cleared
     * only after a successful response, so an error leaves the previous timeline in place.
     */
    @Override
    public void getOrderStatuses() {
        OrdersApiCall ordersApiCall = new OrdersApiCall();
        String orderId = order.getId();
        ApiRequestListener apiRequestListener = new ApiRequestListener() {

            @Override
            public void onError(Object object) {
                printRetrofitError(object);
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    try {
                        Object error = json.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            message = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            message = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }
                        orderView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONArray data = ((JSONObject) object).getJSONArray("data");
                        orderStatuses.clear();
                        for (int i = 0; i < data.length(); i++) {
                            OrderStatus status = OrderStatus.parse(data.getJSONObject(i));
                            orderStatuses.add(status);
                        }

                        Collections.sort(orderStatuses, new Comparator<OrderStatus>() {
                            @Override
                            public int compare(OrderStatus orderStatus, OrderStatus t1) {
                                // Ascending by sequence: sequences 3 and 1 give 3 - 1 = 2, so 3
                                // sorts after 1.
                                int compare = orderStatus.getSequence() - t1.getSequence();
                                return compare;
                            }
                        });

                        orderView.showOrderStatuses(orderStatuses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        String include = "1";

        ordersApiCall.call(ordersApiCall.handler.getOrderStatuses(ApiHeaders.instance.getHeaders(), orderId, include), apiRequestListener);
    }

    /**
     * Order types come from the cached application attributes, not from a request.
     */
    @Override
    public void getOrderTypes() {
        orderView.showOrderTypes(CacheUtil.getInstance().getApplication().getAttributes().getOrderTypes());
    }

    /**
     * Signed-in customers get the store closest to a saved address; on success the cart check
     * starts with that store and keeps the address as selectedAddress, so setOrderType uses it
     * directly. Guests and failures are told delivery is not available there.
     */
    @Override
    public void getStore(com.ixravel.solosdk.api.models.objects.Address address) {
        if (AuthUtil.instance.isSignedIn()) {
            new LocationApiCall().getClosestStoreToAddress(AuthUtil.instance.getCustomer().getId(), address.getId(), new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    printRetrofitError(object);
                    orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
                }

                @Override
                public void onSuccess(Object object) {
                    if (object instanceof JSONObject) {
                        try {
                            JSONObject json = (JSONObject) object;
                            JSONObject data = json.getJSONObject("data");
                            menuItems = CacheUtil.getInstance().getCart();
                            menuItemsCount = 0;
                            unavailableMenuItems.clear();
                            disabledMenuItems.clear();
                            store = Store.parseStore(data);
                            selectedAddress = address;
                            checkUnavailableMenuCategories();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            onError(jsonException);
                        }
                    } else {
                        // A response that is not a JSON object is treated as an error.
                        onError(object.toString());
                    }
                }
            });
        } else {
            orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
        }
    }

    /**
     * Fetches the store the order was placed at, by the order's location id, and draws the route
     * through getLocation(Store); requires order to be set.
     */
    @Override
    public void getStoreDetails() {
        new LocationApiCall().getStoreDetails(String.valueOf(order.getLocationId()), new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                printRetrofitError(object);
                orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject store = ((JSONObject) object).getJSONObject("data");
                        Store location = Store.parseStore(store);
                        getLocation(location);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
                }

            }
        });
    }

    /**
     * Index of the first store with this id, or -1 when none matches.
     */
    @Override
    public int getStorePosition(String id) {
        Store store = null;
        for (Store s : stores) {
            if (s.getId().equals(id)) {
                store = s;
                break;
            }
        }
        if (store != null)
            return stores.indexOf(store);
        return -1;
    }

    /**
     * Loads one page of stores with their facilities and keeps requesting the next page until the
     * last, then computes distances once. Page 1 starts a fresh list and later pages append to it.
     */
    @Override
    public void getStores(int pageNumber) {

        LocationApiCall locationApiCall = new LocationApiCall();

        String page = String.valueOf(pageNumber);

        String include = "facilities";

        ApiRequestListener apiRequestListener = new ApiRequestListener() {

            @Override
            public void onError(Object object) {
                printRetrofitError(object);
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    try {
                        Object error = json.get("error");
                        String message = CacheUtil.getInstance().getTranslations("an_error_occurred");
                        if (error instanceof JSONObject) {
                            message = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            message = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }
                        orderView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    JSONArray data = json.getJSONArray("data");
                    Pagination pagination = Pagination.parse(json);
                    // Resetting only on page 1 lets a chain of pages build a single list.
                    if (pageNumber == 1) stores = new LinkedList<>();
                    for (int i = 0; i < data.length(); i++) {
                        Store section = Store.parseStore(data.getJSONObject(i));
                        stores.add(section);
                    }
                    if (json.has("included") && !json.isNull("included")) {
                        JSONArray included = json.getJSONArray("included");
                        Gson gson = new Gson();
                        LinkedList<Facility> facilities = gson.fromJson(included.toString(), new TypeToken<LinkedList<Facility>>() {
                        }.getType());
                        // Each included facility is attached to the first store, across all pages
                        // so far, whose facility ids contain it, and to no other store.
                        for (Facility facility : facilities) {
                            for (Store location : stores) {
                                if (location.getFacilitiesIds().contains(facility.getId())) {
                                    location.getFacilities().add(facility);
                                    break;
                                }
                            }
                        }
                    }
                    // The chain stops when the server reports zero pages or this page equals the
                    // total: with 3 pages, requests go 1, 2, 3 and distances run after page 3.
                    if (pagination.getTotalPages() != 0 && pageNumber != pagination.getTotalPages()) {
                        getStores(pageNumber + 1);
                    } else {
                        // An empty result is shown directly, skipping the distance step.
                        if (stores.size() > 0) {
                            getDistances();
                        } else {
                            orderView.showStores(stores);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    orderView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                }
            }
        };

        locationApiCall.call(locationApiCall.handler.getStoreLocations(ApiHeaders.instance.getHeaders(), page, include), apiRequestListener);

    }

    @Override
    public int getStoresCount() {
        return stores.size();
    }

    /**
     * One timeline row per status.
     */
    @Override
    public int getTimeLineCount() {
        return orderStatuses.size();
    }

    /**
     * Disabled items win: when any exist only they are listed, matching deleteUnavailableItems.
     * The values are copied into a new list each call.
     */
    @Override
    public LinkedList<MenuItem> getUnavailableMenuItems() {
        if (disabledMenuItems.size() > 0)
            return new LinkedList<>(disabledMenuItems.values());
        else
            return new LinkedList<>(unavailableMenuItems.values());
    }

    /**
     * Chooses the text by precedence: disabled items override everything; otherwise delivery
     * orders get the delivery text and every other order type the pickup text.
     */
    @Override
    public String getUnavailableMenuItemsMessage() {
        String message = CacheUtil.getInstance().getTranslations("disabled_items_delivery");
        if (CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY) {
            message = CacheUtil.getInstance().getTranslations("disabled_items_pickup");
        }
        if (disabledMenuItems.size() > 0) {
            message = CacheUtil.getInstance().getTranslations("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        }
        return message;
    }

    /**
     * Home and work both bind from bookmarkedAddresses and anything else from otherAddresses; the
     * position must lie inside the chosen list.
     */
    @Override
    public void onBindAddressItemViewAtPosition(int pos, AddressViewHolder view, boolean isHome, boolean isWork, boolean isOther) {
        if (isHome) {
            view.setAddress(bookmarkedAddresses.get(pos));
        } else if (isWork) {
            view.setAddress(bookmarkedAddresses.get(pos));
        } else {
            view.setAddress(otherAddresses.get(pos));
        }
    }

    /**
     * Binds one store row; selected rows get a stroke in the cached main colour, others a
     * transparent stroke.
     */
    @Override
    public void onBindStoreViewAtPosition(int position, StoreViewHolder view, boolean selected) {
        Store store = stores.get(position);
        if (selected) {
            view.card.setStrokeColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        } else {
            view.card.setStrokeColor(ContextCompat.getColor(view.itemView.getContext(), android.R.color.transparent));
        }
        view.container.setOnClickListener(new SelectStoreClickListener(view));
        view.name.setText(store.getAttributes().getName());
        String address = store.getAttributes().getLine1();
        view.address.setText(address.isEmpty() ? "" : address);
        if (store.getAttributes().getOpen()) {
            view.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
            view.openClosed.setText(CacheUtil.getInstance().getTranslations("open_caps", "OPEN"));
            view.openClosed.setTextColor(Color.parseColor("#10C735"));
        } else {
            view.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
            view.openClosed.setText(CacheUtil.getInstance().getTranslations("closed_caps", "CLOSED"));
            view.openClosed.setTextColor(Color.parseColor("#F22424"));
        }

        // The theme colour is masked to its RGB bits and prefixed with "0D", which parseColor
        // reads as the alpha byte of an #AARRGGBB string, giving a faint tint of the main colour.
        view.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & getColorMain(view.itemView.getContext())))));

        // An empty formatted distance hides the label instead of showing it blank.
        String distance = getDistance(store.getAttributes().getDistance());
        if (!distance.isEmpty()) {
            view.distance.setText(distance);
            view.distance.setVisibility(View.VISIBLE);
        } else {
            view.distance.setVisibility(View.GONE);
        }


        String telephone = store.getAttributes().getTelephone();
        // A missing telephone or opening-hours text shows a dash.
        view.telephone.setText(telephone.isEmpty() ? "-" : telephone);
        view.telephone.setOnClickListener(new CallStoreClickListener(view));

        String hours = getOpeningHours(store);
        view.hours.setText(hours.isEmpty() ? "-" : hours);
    }

    /**
     * Binds one timeline row: formats the status time for the device, then colours the marker,
     * lines and text as done or pending.
     */
    @Override
    public void onBindTimeLineViewAtPosition(int pos, TimeLineViewHolder view) {
        OrderStatus status = orderStatuses.get(pos);
        // Absent times, including the text "null", leave the time blank.
        if (status.getTime() != null && !status.getTime().equalsIgnoreCase("null")) {
            try {
                // the server sends the time in GMT
                String time = status.getTime().replace("T", " ") + " GMT";
                // The "z" in the pattern consumes the appended zone, so the parsed instant follows
                // that zone rather than the default set here; the output shows it as hour, minutes
                // and am/pm in the device zone, and any parse failure blanks it.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                inputFormat.setTimeZone(TimeZone.getDefault());
                Date date = inputFormat.parse(time);
                SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                outputFormat.setTimeZone(TimeZone.getDefault());
                view.time.setText(outputFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
                view.time.setText("");
            }
        } else {
            view.time.setText("");
        }
        view.description.setText(status.getDescription());
        // Done statuses get the done marker with green lines and description; pending ones are
        // grey throughout.
        if (status.isDone()) {
            view.timelineView.setMarker(view.context.getDrawable(R.drawable.marker_timeline_done));
            view.timelineView.setStartLineColor(Color.parseColor("#12C735"), view.getItemViewType());
            view.timelineView.setEndLineColor(Color.parseColor("#12C735"), view.getItemViewType());
            view.time.setTextColor(Color.parseColor("#000000"));
            view.description.setTextColor(Color.parseColor("#12C735"));
        } else {
            view.timelineView.setMarker(view.context.getDrawable(R.drawable.marker_timeline_pending));
            view.timelineView.setStartLineColor(Color.parseColor("#C6C6C6"), view.getItemViewType());
            view.timelineView.setEndLineColor(Color.parseColor("#C6C6C6"), view.getItemViewType());
            view.time.setTextColor(Color.parseColor("#C6C6C6"));
            view.description.setTextColor(Color.parseColor("#C6C6C6"));
        }
    }

    /**
     * Chooses a saved address for delivery: forces the delivery order type, sets selectedAddress,
     * then asks the view for the labelled or unlabelled selection style using the same label rule
     * as getAddresses.
     */
    @Override
    public void selectAddress(int pos, com.ixravel.solosdk.api.models.objects.Address address) {
        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
        selectedAddress = address;
        String label = address.getAttributes().getLabel();
        if (label != null && !label.equalsIgnoreCase("null") && !label.isEmpty()) {
            orderView.selectAddressHome(address);
        } else {
            orderView.selectAddressOther(address);
        }
    }

    /**
     * Positions outside the list are ignored.
     */
    @Override
    public void selectStore(int position) {
        if (position < stores.size()) {
            Store store = stores.get(position);
            orderView.selectStore(position, store);
        }

    }

    /**
     * Until this is called, getAddress returns an empty string.
     */
    @Override
    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Final step of a cart check with nothing blocked. The chosen store is cached first; delivery
     * orders then need an address, and other order types show the store.
     */
    @Override
    public void setOrderType() {
        CacheUtil.getInstance().setOrderStore(store);
        Log.e("==AAAAOrderSelected:", "AAAAE:");
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
            // A saved address from selectAddress or getStore(Address) is used as is, and the
            // free-text delivery line in the cache is cleared.
            if (selectedAddress != null) {
                CacheUtil.getInstance().setOrderAddress(selectedAddress);
                CacheUtil.getInstance().setOrderDeliveryAddress(null);
                orderView.saveAddress(selectedAddress.getAttributes().getLine1());
            } else {
                com.ixravel.solosdk.api.models.objects.Address addressObject = null;
                // Otherwise the geocoded point is looked up among saved addresses, labelled ones
                // first, by exact text equality of latitude and longitude: a latitude of 25.2 is
                // compared as "25.2", with no rounding or tolerance. Guests skip the lookup.
                if (AuthUtil.instance.isSignedIn() && this.address != null) {
                    for (com.ixravel.solosdk.api.models.objects.Address temp : bookmarkedAddresses) {
                        if (temp.getAttributes().getLat().equals(String.valueOf(this.address.getLatitude()))
                                && temp.getAttributes().getLongt().equals(String.valueOf(this.address.getLongitude()))) {
                            addressObject = temp;
                            break;
                        }
                    }

                    if (addressObject == null) {
                        for (com.ixravel.solosdk.api.models.objects.Address temp : otherAddresses) {
                            if (temp.getAttributes().getLat().equals(String.valueOf(this.address.getLatitude()))
                                    && temp.getAttributes().getLongt().equals(String.valueOf(this.address.getLongitude()))) {
                                addressObject = temp;
                                break;
                            }
                        }
                    }
                }

                // A match opens the edit flow with the saved address; with none, the geocoded
                // place is passed so a new address can be filled in.
                if (addressObject != null) {
                    orderView.updateAddAddress(addressObject, null);
                } else {
                    orderView.updateAddAddress(null, address);
                }

            }
        } else {
            // Pickup and dine-in end here by showing the chosen store.
            orderView.showStore(true, store, CacheUtil.getInstance().getTranslations("an_error_occurred"));
        }
    }

    /**
     * Sets up the view, then loads the cached category map; before this runs the map is empty and
     * the category pass skips every item.
     */
    @Override
    public void start() {
        orderView.setupViews();
        orderView.setupFonts();
        orderView.setupTranslations();
        menuCategories = CacheUtil.getInstance().getMenuCategories();
    }

    /**
     * Does nothing when getOrder has not set up a connection.
     */
    @Override
    public void unsubscribeAbly() {
        if (ablyConnection != null)
            ablyConnection.unsubscribe();
    }

    /**
     * Finds the store nearest the last geocoded point and starts the cart check with it, clearing
     * selectedAddress so setOrderType matches the point against saved addresses. Without a
     * geocoded place the coordinates are sent as empty strings.
     */
    @Override
    public void updateAddAddress() {
        String latitude = "", longitude = "";
        if (this.address != null) {
            latitude = String.valueOf(this.address.getLatitude());
            longitude = String.valueOf(this.address.getLongitude());
        }
        LocationApiCall locationApiCall = new LocationApiCall();
        ApiRequestListener apiRequestListener = new ApiRequestListener() {
            @Override
            public void onError(Object object) {
                printRetrofitError(object);
                if (object instanceof JSONObject) {
                    JSONObject json = (JSONObject) object;
                    try {
                        Object error = json.get("error");
                        String message = CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area");
                        if (error instanceof JSONObject) {
                            message = ((JSONObject) error).getString("detail");
                        } else if (error instanceof JSONArray) {
                            message = ((JSONArray) error).getJSONObject(0).getString("detail");
                        }
                        orderView.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
                    }
                } else {
                    orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
                }
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    JSONObject json = new JSONObject(object.toString());
                    // data may be a single store or an array; for an array the first store is
                    // used, and an empty array means no store delivers there.
                    Object data = json.get("data");
                    if (data instanceof JSONObject) {
                        menuItems = CacheUtil.getInstance().getCart();
                        menuItemsCount = 0;
                        unavailableMenuItems.clear();
                        disabledMenuItems.clear();
                        store = Store.parseStore(((JSONObject) data));
                        selectedAddress = null;
                        checkUnavailableMenuCategories();
                    } else if (data instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) data;
                        if (jsonArray.length() > 0) {
                            menuItems = CacheUtil.getInstance().getCart();
                            menuItemsCount = 0;
                            unavailableMenuItems.clear();
                            disabledMenuItems.clear();
                            store = Store.parseStore(jsonArray.getJSONObject(0));
                            selectedAddress = null;
                            checkUnavailableMenuCategories();
                        } else {
                            orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    orderView.showError(CacheUtil.getInstance().getTranslations("we_do_not_deliver_to_your_area"));
                }

            }
        };

        locationApiCall.call(locationApiCall.handler.getNearestStore(ApiHeaders.instance.getHeaders(), latitude, longitude), apiRequestListener);
    }

    /**
     * Saves a changed label, telephone and instructions for a saved address. On success a delivery
     * update makes it the order's address; otherwise the label is copied onto the first local
     * entry with the same latitude and longitude text, labelled list first. Guests get the
     * unable-to-save message.
     */
    @Override
    public void updateAddress(boolean delivery, com.ixravel.solosdk.api.models.objects.Address address) {
        if (AuthUtil.instance.isSignedIn()) {
            UpdateCustomerAddressBody customerAddressBody = new UpdateCustomerAddressBody(
                    address.getAttributes().getLabel(),
                    address.getAttributes().getTelephone(),
                    address.getAttributes().getInstructions()
            );
            CustomersApiCall customersApiCall = new CustomersApiCall();
            String customerId = AuthUtil.instance.getCustomer().getId();
            String addressId = address.getId();
            ApiRequestListener apiRequestListener = new ApiRequestListener() {
                @Override
                public void onError(Object object) {
                    printRetrofitError(object);
                    if (object instanceof JSONObject) {
                        JSONObject json = (JSONObject) object;
                        try {
                            Object error = json.get("error");
                            String message = CacheUtil.getInstance().getTranslations("unable_to_save_address");
                            if (error instanceof JSONObject) {
                                message = ((JSONObject) error).getString("detail");
                            } else if (error instanceof JSONArray) {
                                message = ((JSONArray) error).getJSONObject(0).getString("detail");
                            }
                            orderView.showMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            orderView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                        }
                    } else {
                        orderView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (delivery) {
                        CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
                        CacheUtil.getInstance().setOrderAddress(address);
                    } else {
                        if (AuthUtil.instance.isSignedIn()) {
                            boolean found = false;
                            for (com.ixravel.solosdk.api.models.objects.Address temp : bookmarkedAddresses) {
                                if (temp.getAttributes().getLat().equals(String.valueOf(address.getAttributes().getLat()))
                                        && temp.getAttributes().getLongt().equals(String.valueOf(address.getAttributes().getLongt()))) {
                                    found = true;
                                    // Only the label is copied; the entry stays in its current
                                    // list even if the new label would place it in the other one.
                                    bookmarkedAddresses.get(bookmarkedAddresses.indexOf(temp)).getAttributes().setLabel(address.getAttributes().getLabel());
                                    break;
                                }
                            }

                            if (!found) {
                                for (com.ixravel.solosdk.api.models.objects.Address temp : otherAddresses) {
                                    if (temp.getAttributes().getLat().equals(String.valueOf(address.getAttributes().getLat()))
                                            && temp.getAttributes().getLongt().equals(String.valueOf(address.getAttributes().getLongt()))) {
                                        otherAddresses.get(otherAddresses.indexOf(temp)).getAttributes().setLabel(address.getAttributes().getLabel());
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    // The view gets the address's first line on both paths.
                    orderView.updateAddress(address.getAttributes().getLine1());
                }
            };
            customersApiCall.call(customersApiCall.handler.updateCustomerAddress(ApiHeaders.instance.getHeaders(), customerId, addressId, customerAddressBody), apiRequestListener);
        } else {
            orderView.showMessage(CacheUtil.getInstance().getTranslations("unable_to_save_address"));
        }
    }

    /**
     * An empty phone gives the required message, one rejected by isValidPhoneNumber the invalid
     * one, and a valid one clears the error with an empty string.
     */
    @Override
    public boolean validateUpdateAddAddress(String phone) {
        if (phone.isEmpty()) {
            orderView.showPhoneNumberError(CacheUtil.getInstance().getTranslations("phone_number_required"));
            return false;
        } else if (!isValidPhoneNumber(phone)) {
            orderView.showPhoneNumberError(CacheUtil.getInstance().getTranslations("phone_number_invalid"));
            return false;
        } else {
            orderView.showPhoneNumberError("");
            return true;
        }
    }

    /**
     * Home and work count the same labelled list.
     */
    @Override
    public int getAddressesCount(boolean isHome, boolean isWork) {
        if (isHome)
            return bookmarkedAddresses.size();
        if (isWork)
            return bookmarkedAddresses.size();
        else
            return otherAddresses.size();
    }

    /**
     * Repeats the call for the store remembered by callStore(int).
     */
    @Override
    public void callStore() {
        if (callStore != null)
            orderView.callStore(callStore);
    }

    /**
     * Maps the order's lower-cased delivery option to an order type and route ends, then fits the
     * map to them. Pickup and dine-in run from the device position to the store; delivery runs
     * from the store to the customer's coordinates.
     */
    public void getLocation(Store location) {
        String dtype = order.getDeliveryOption().toLowerCase();
        OrderType type = OrderType.NONE;
        LatLng origin = null, destination = null;
        switch (dtype) {
            case "pickup": // pickup
            case "to-go": // pickup
            case "امسك": // pickup
                type = OrderType.PICKUP;
                // pickup continues into the dine-in case to show the route from the user to the store
            case "eat-in": // dine-in
            case "أكلت داخل": // dine-in
            case "dine-in": // dine-in
                // A pickup option falling through keeps PICKUP; only a dine-in option sets
                // DINE_IN.
                type = type == OrderType.NONE ? OrderType.DINE_IN : type;
                origin = this.location != null ? new LatLng(this.location.getLatitude(), this.location.getLongitude()) : null;
                destination = location != null ? new LatLng(location.getAttributes().getLat(), location.getAttributes().getLng()) : null;
                break;
            case "ايصال": // delivery
            case "deliver": // delivery
                type = OrderType.DELIVERY;
                origin = location != null ? new LatLng(location.getAttributes().getLat(), location.getAttributes().getLng()) : null;
                destination = new LatLng(order.getCustomerLat(), order.getCustomerLng());
                break;
        }
        // Unknown options, and pickup or dine-in with neither a device position nor a store, leave
        // both ends null, so nothing is drawn.
        if (origin == null && destination == null)
            return;
        // Bounds include only the ends that exist, so a single point gives bounds of zero size
        // around it.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (origin != null)
            builder.include(origin);
        if (destination != null)
            builder.include(destination);
        orderView.updateMap(type, origin, destination, builder.build());
    }

    /**
     * Returns an empty Store instead of null when no id matches.
     */
    @Override
    public Store getStore(String storeId) {
        Store store = null;
        for (Store s : stores) {
            if (s.getId().equals(storeId)) {
                store = s;
                break;
            }
        }
        if (store != null)
            return store;
        return new Store();
    }

    /**
     * Returns the live list, not a copy.
     */
    @Override
    public LinkedList<Store> getStores() {
        return stores;
    }

    /**
     * Throws for an index outside the list.
     */
    @Override
    public Store getStore(int index) {
        return stores.get(index);
    }
}
