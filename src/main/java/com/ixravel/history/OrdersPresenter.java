/*
 * Presents a customer's order history and the details of one order by calling the API and pushing
 * the results into the OrdersContract view. It covers the history list, a single order's items,
 * timeline and driver position, and the reorder flow. Shared mutable fields carry state between
 * calls: getOrder fills order and menuItems, which cancel, checkReorder, getAddress, getDriver,
 * getOrderStatuses, reorder and the timeline binder all read, so a getOrder load must have
 * succeeded before they run. The realtime connection from Connection.instance is re-initialised
 * whenever the list or a full detail loads, and its status messages call back into getOrder with
 * statusUpdate set so that only the status is refreshed. Reorder runs as a chain: getAddress with
 * reorder true calls checkReorder, which calls reorder, which walks menuItems one entry at a time
 * using menuItemsCount as its cursor.
 */
package com.ixravel.history;

import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.ably.AblyCallback;
import com.ixravel.ably.Connection;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.OrderHistoryItemClickListener;
import com.ixravel.history.viewholders.ReorderClickListener;
import com.ixravel.history.viewholders.OrderDetailsClickListener;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import io.ably.lib.realtime.ChannelStateListener;
import io.ably.lib.types.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API callbacks write straight into the public fields below, and the adapter binders read them by
 * position, so the field contents and the view must be kept in step by the methods that replace
 * them.
 */
public class OrdersPresenter implements OrdersContract.Presenter {

    /**
     * Every result and error is pushed into this view; it is fixed at construction.
     */
    public final OrdersContract.View ordersView;
    /**
     * Sort direction for orders, where true puts the latest createdAt first. sortOrders flips it,
     * and getOrders reuses the current value, so a reload keeps the direction the user last chose.
     */
    public boolean newestToOldest = true;
    /**
     * History rows shown in the list. Each getOrders response replaces the whole list, with an
     * empty one on failure. Row positions index into it, so the position passed to getOrder must
     * still match this list.
     */
    public LinkedList<OrderHistory> orders;

    /**
     * Detailed order last parsed by getOrder. It is null until then, and most methods here
     * dereference it without checking.
     */
    public OrderDetails order;
    /**
     * Timeline entries for order, cleared and refilled in place by getOrderStatuses and kept
     * sorted by ascending sequence.
     */
    public LinkedList<OrderStatus> orderStatuses;

    /**
     * Store of the current order; within this class it is only read, by reorder, which caches it
     * as the order store.
     */
    public Store store;
    /**
     * Customer address set by getAddress; reorder caches it only when the order is a delivery.
     */
    public Address address;
    /**
     * Line items of the current order, each with its modifiers and removed ingredients attached;
     * every full getOrder load rebuilds it.
     */
    public LinkedList<MenuItem> menuItems;
    /**
     * Index into menuItems of the next line reorder handles; it returns to 0 once the walk reaches
     * the end of the list.
     */
    public int menuItemsCount;

    /**
     * Employee with the driver role on the current order. It stays null until getDriver finds one,
     * and while it is null, status refreshes in the delivery range keep calling getDriver again.
     */
    public Employee driver;
    /**
     * Realtime connection currently subscribed; null until getOrders or a full getOrder load
     * assigns Connection.instance.
     */
    public Connection ablyConnection;

    /**
     * Ratings handed to showRatings on a detail status refresh; nothing in this class adds entries
     * to it.
     */
    public List<Rating> ratings;

    /**
     * All fields get their starting values before setPresenter runs, so a view that calls back
     * into the presenter during registration sees initialised lists rather than nulls.
     */
    public OrdersPresenter(OrdersContract.View ordersView) {
        orders = new LinkedList<>();
        order = null;
        orderStatuses = new LinkedList<>();

        store = null;
        address = null;
        menuItems = new LinkedList<>();
        menuItemsCount = 0;

        driver = null;
        ablyConnection = null;

        ratings = new LinkedList<>();

        this.ordersView = ordersView;

        ordersView.setPresenter(this);
    }

    @Override
    public void start() {
        // View setup runs in a fixed order: translations first, then views, then fonts.
        ordersView.setupTranslations();
        ordersView.setupViews();
        ordersView.setupFonts();
    }

    @Override
    public void unsubscribeAbly() {
        // No subscription exists before the first list or detail load, hence the null guard.
        if(ablyConnection != null){
            ablyConnection.unsubscribe();
        }
    }

    /**
     * Asks the API to cancel the current order, so order must be set. On success it shows a
     * confirmation and calls the view's cancel; any failure shows the single
     * cancel_order_not_allowed message whatever the cause.
     */
    @Override
    public void cancel() {
        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.cancelOrder(ApiHeaders.instance.getHeaders(), order.getId()), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError);
                        ordersView.showMessage(CacheUtil.getInstance().getTranslations("cancel_order_not_allowed"));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        ordersView.showMessage(CacheUtil.getInstance().getTranslations("order_cancelled"));
                        ordersView.cancel();
                    }
                });
    }

    /**
     * Fetches the current order again with its items included and checks that every included
     * entity can still be ordered before reorder starts. An item whose attributes report inactive,
     * or a modifier group, modifier or ingredient whose enabled value is 0, ends the scan at once.
     * Included objects of any other type are ignored.
     */
    @Override
    public void checkReorder() {
        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.getOrder(ApiHeaders.instance.getHeaders(), order.getId(), "items"), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError.toString());
                        ordersView.showError(CacheUtil.getInstance().getTranslations("reorder_error", "Some items are no longer available in this order."));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // Included is a flat list of typed objects. Each one is deserialised
                            // with Gson only after its type string matches, case-insensitively,
                            // one of the four checked types.
                            JSONArray jsonArray = ((JSONObject) response).getJSONArray("included");

                            boolean reorderable = true;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String objectType = object.getString("type");

                                if (objectType.equalsIgnoreCase("order-item")) {
                                    MenuItem menuItem = new Gson().fromJson(
                                            object.toString(),
                                            new TypeToken<MenuItem>() {
                                            }.getType());
                                    // Breaking out on the first unavailable entity means later
                                    // entities are never parsed; one failure is enough to refuse
                                    // the reorder.
                                    if (!menuItem.getAttributes().isActive()) {
                                        reorderable = false;
                                        break;
                                    }
                                } else if (objectType.equalsIgnoreCase("modifier-group")) {
                                    ModifierGroup modifierGroup = new Gson().fromJson(
                                            object.toString(),
                                            new TypeToken<ModifierGroup>() {
                                            }.getType());
                                    if (modifierGroup.getAttributes().getEnabled() == 0) {
                                        reorderable = false;
                                        break;
                                    }
                                } else if (objectType.equalsIgnoreCase("modifier")) {
                                    ModifierItem modifierItem = new Gson().fromJson(
                                            object.toString(),
                                            new TypeToken<ModifierItem>() {
                                            }.getType());
                                    if (modifierItem.getAttributes().getEnabled() == 0) {
                                        reorderable = false;
                                        break;
                                    }
                                } else if (objectType.equalsIgnoreCase("item-ingredient")) {
                                    Ingredient ingredient = new Gson().fromJson(
                                            object.toString(),
                                            new TypeToken<Ingredient>() {
                                            }.getType());
                                    if (ingredient.getAttributes().getEnabled() == 0) {
                                        reorderable = false;
                                        break;
                                    }
                                }
                            }

                            // onError("") reuses this listener's own error path, so an unavailable
                            // entity and a JSON failure show the same reorder_error message.
                            if (!reorderable) {
                                onError("");
                                return;
                            }

                            // Every entity passed, so the cart rebuild starts at menuItemsCount,
                            // which is 0 after any earlier walk that reached its end.
                            reorder();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError("");
                        }
                    }
                });
    }

    /**
     * Fetches the address of the current order for the logged-in customer, so both order and a
     * logged-in customer are required. The reorder flag chooses the follow-up and the error key.
     * With false, it renders the order header and items from the store and menuItems already
     * loaded; with true, it continues into checkReorder.
     */
    public void getAddress(boolean reorder) {
        new CustomersApiCall().getCustomerAddress(AuthUtil.instance.getCustomer().getId(), order.getCustomerAddressId(), new ApiRequestListener() {
            @Override
            public void onError(Object anError) {
                AppUtil.printRetrofitError(anError);
                ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
            }

            @Override
            public void onSuccess(Object response) {
                // A response that is not a JSONObject counts as a failure and shows the same error
                // as a parse failure.
                if (response instanceof JSONObject) {
                    try {
                        JSONObject object = (JSONObject) response;
                        JSONObject data = object.getJSONObject("data");
                        address = Address.parseAddress(data);

                        // On the detail path, showOrder and showMenuItems both wait for the
                        // address, so nothing of the order body is drawn until this call returns.
                        if(!reorder){
                            ordersView.showOrder(order, store, address);
                            ordersView.showMenuItems(order, menuItems);
                        } else {
                            checkReorder();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                    }
                } else {
                    ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                }
            }
        });
    }

    /**
     * Marks the order with the given id, not necessarily the current order, as customer-arrived by
     * sending the body {"order-status": "customer-arrived"}. Any failure shows the generic
     * an_error_occurred message.
     */
    @Override
    public void customerArrived(String orderId) {
        JsonObject array = new JsonObject();
        array.addProperty("order-status", "customer-arrived");

        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.updateOrderStatus(ApiHeaders.instance.getHeaders(), orderId, array), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        ordersView.showError(CacheUtil.getInstance().getTranslations("an_error_occurred"));
                    }

                    @Override
                    public void onSuccess(Object response) {
                        ordersView.customerArrivedSuccess();
                    }
                });
    }

    /**
     * Loads the employees linked to the current order and keeps those whose roles include driver.
     * Errors are only logged; driver then stays null, so a later detail status refresh in the
     * delivery range calls this again.
     */
    public void getDriver() {
        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.getDriverForDeliver(ApiHeaders.instance.getHeaders(), order.getId(), "driver"), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof JSONObject) {
                            try {
                                JSONObject object = (JSONObject) response;

                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Employee employee = Employee.parse(jsonArray.getJSONObject(i));

                                    // Each employee with the driver role overwrites driver and
                                    // starts its own bearings request. With two such employees,
                                    // the one later in data remains assigned while both bearings
                                    // calls run.
                                    if (employee.getRoles().contains("driver")) {
                                        driver = employee;

                                        OrdersApiCall bearingsCall = new OrdersApiCall();
                                        // Bearings results go to DriverBearingsListener, which is
                                        // given this presenter.
                                        bearingsCall.call(
                                                bearingsCall.handler.getDriverBearings(ApiHeaders.instance.getHeaders(), driver.getId()),
                                                new DriverBearingsListener(OrdersPresenter.this));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches one order with items and campaign.promotion included; the flags decide what happens
     * to it. With statusUpdate false it is a full load: items are parsed and store details
     * fetched, and unless reorder is set the realtime connection, timeline and feedback topics are
     * set up too. With statusUpdate true only the status is refreshed: a position of 0 or more
     * patches that row of orders, and a negative position updates the detail view.
     */
    @Override
    public void getOrder(final String orderId,
                         final int position,
                         final boolean statusUpdate,
                         final boolean reorder) {
        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.getOrder(ApiHeaders.instance.getHeaders(), orderId, "items,campaign.promotion"), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError);

                        // The error body holds error either as an object or as an array of
                        // objects. The detail of that object, or of the first array element,
                        // replaces the translated fallback; e.g. {"error":[{"detail":"Order not
                        // found"}]} shows "Order not found", and any other shape keeps the
                        // fallback.
                        if (anError instanceof JSONObject) {
                            try {
                                JSONObject jsonObject = (JSONObject) anError;
                                Object error = jsonObject.get("error");

                                String toShow = CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error");
                                if (error instanceof JSONObject) {
                                    JSONObject object = (JSONObject) error;
                                    String errorString = object.getString("detail");
                                    toShow = errorString;
                                } else if (error instanceof JSONArray) {
                                    JSONArray array = (JSONArray) error;
                                    JSONObject object = array.getJSONObject(0);
                                    String errorString = object.getString("detail");
                                    toShow = errorString;
                                }

                                ordersView.showError(toShow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                            }
                        } else {
                            ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof JSONObject) {
                            try {
                                JSONObject object = (JSONObject) response;
                                JSONObject data = object.getJSONObject("data");
                                // order is assigned before any branch, so even a status refresh
                                // replaces the current order with the freshly parsed copy.
                                order = OrderDetails.parse(data);

                                if (!statusUpdate) {
                                    // Reorder only needs the items and store, so it skips the
                                    // realtime, timeline and feedback setup.
                                    if(!reorder){
                                        // The previous subscription ends before the shared
                                        // connection is re-initialised with this order's
                                        // callbacks, keyed by the cached concept id.
                                        if (ablyConnection != null) {
                                            ablyConnection.unsubscribe();
                                        }
                                        ablyConnection = Connection.instance;
                                        ablyConnection.init(CacheUtil.getInstance().getConcept().getId(), new AblyCallback() {
                                            @Override
                                            public void onAttach(ChannelStateListener.ChannelStateChange channelStateChange) {

                                            }

                                            @Override
                                            public void onOrderStatusMessageReceived(Message message) {
                                                // A status message reloads the timeline, then
                                                // fetches the order again as a status update with
                                                // position -1, which takes the detail-view branch
                                                // below instead of patching a list row. Both calls
                                                // read order when the message arrives, so they
                                                // follow whichever order was loaded last.
                                                getOrderStatuses();
                                                getOrder(order.getId(), -1, true, false);
                                            }

                                            @Override
                                            public void onDriverCoordinatesMessageReceived(Message message) {
                                                OrderStatus orderStatus = order.getOrderStatus();

                                                // Driver positions are used only once a driver is
                                                // known and the status sequence lies between
                                                // DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER
                                                // inclusive.
                                                if(driver != null &&
                                                        orderStatus != null && orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()
                                                ) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(message.data.toString());
                                                        DriverData driverData = DriverData.parse(jsonObject);

                                                        // Coordinates can arrive for any driver; only a
                                                        // message whose id, as a string, matches the order's
                                                        // driver id case-insensitively moves the marker.
                                                        if (String.valueOf(driverData.getId())
                                                                .equalsIgnoreCase(order.getDriverId())) {
                                                            // A latitude or a longitude of exactly 0 is skipped
                                                            // and the marker stays where it was.
                                                            if (driverData.getLatitude() != 0 && driverData.getLongitude() != 0) {
                                                                ordersView.updateDriver(new LatLng(driverData.getLatitude(), driverData.getLongitude()));
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Exception e) {

                                            }
                                        });

                                        // The timeline is loaded now for the first display; later
                                        // reloads come from the status callback above.
                                        getOrderStatuses();

                                        if(order != null) {
                                            // The null check sits on order, which was assigned
                                            // just above; feedback topic results go to
                                            // FeedbackTopicsListener with this presenter.
                                            new OrdersApiCall().getOrderFeedbackTopics(order.getId(),
                                                    new FeedbackTopicsListener(OrdersPresenter.this));
                                        }
                                    }

                                    // The first pass collects order-item objects in included
                                    // order. The type match here is case-sensitive, unlike the one
                                    // in checkReorder.
                                    JSONArray jsonArray = object.getJSONArray("included");
                                    // A new list is built on each load, so items and attached
                                    // modifiers from an earlier load are not kept.
                                    menuItems = new LinkedList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);

                                        if (object1.getString("type")
                                                .equals("order-item")) {
                                            MenuItem menuItem = new Gson().fromJson(
                                                    object1.toString(),
                                                    new TypeToken<MenuItem>() {
                                                    }.getType());
                                            menuItems.add(menuItem);
                                        }
                                    }

                                    // The second pass attaches modifiers and ingredients by id.
                                    // For each item, every included modifier or ingredient is
                                    // deserialised and added when the item's id list contains its
                                    // id. The work grows as items times included objects, and an
                                    // id listed on two items gives each item its own deserialised
                                    // copy.
                                    for (MenuItem menuItem : menuItems) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object1 = jsonArray.getJSONObject(i);

                                            if (object1.getString("type")
                                                    .equals("modifier")) {
                                                ModifierItem modifierItem = new Gson().fromJson(
                                                        object1.toString(),
                                                        new TypeToken<ModifierItem>() {
                                                        }.getType());

                                                if (menuItem.getModifierItemsIds()
                                                        .contains(modifierItem.getId())) {
                                                    menuItem.getModifierItems()
                                                            .add(modifierItem);
                                                }
                                            } else if (object1.getString("type")
                                                    .equals("item-ingredient")) {
                                                Ingredient ingredient = new Gson().fromJson(
                                                        object1.toString(),
                                                        new TypeToken<Ingredient>() {
                                                        }.getType());

                                                if (menuItem.getIngredientsIds().contains(ingredient.getId())) {
                                                    // Attached ingredients always start unselected.
                                                    ingredient.getAttributes().setSelected(false);
                                                    menuItem.getIngredients()
                                                            .add(ingredient);
                                                }
                                            }
                                        }
                                    }

                                    // Store details go to OrderStoreDetailsListener together with
                                    // the reorder flag; it is given this presenter.
                                    new LocationApiCall().getStoreDetails(String.valueOf(order.getLocationId()),
                                            new OrderStoreDetailsListener(OrdersPresenter.this, reorder));
                                    // On a live detail load with no driver yet, a status in the
                                    // delivery range starts the driver lookup.
                                    if(!reorder){
                                        if (driver == null) {
                                            if (order.getOrderStatus() != null) {
                                                if (order.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && order.getOrderStatus()
                                                        .getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                    getDriver();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Row patch: copies the fresh status code, sequence and
                                    // description into the OrderHistory at position, then redraws
                                    // that row. It relies on position still being valid in orders
                                    // and on the status not being null.
                                    if (position >= 0) {
                                        OrderStatus status = order.getOrderStatus();
                                        orders.get(position)
                                                .setCode(status.getCode());
                                        orders.get(position)
                                                .setSequence(status.getSequence());
                                        orders.get(position)
                                                .setDescription(status.getDescription());
                                        ordersView.updateOrder(position);
                                    } else {
                                        // Detail refresh: updates the status UI, tries the driver
                                        // lookup again when no driver is known and the status is
                                        // in the delivery range, then redraws the ratings.
                                        ordersView.updateStatus(order, order.getOrderStatus());
                                        if (driver == null) {
                                            if (order.getOrderStatus() != null) {
                                                if (order.getOrderStatus().getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && order.getOrderStatus().getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                    getDriver();
                                                }
                                            }
                                        }

                                        ordersView.showRatings(order.getOrderStatus(), ratings);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                            }
                        } else {
                            ordersView.showError(CacheUtil.getInstance().getTranslations(reorder ? "reorder_error" : "retrieving_order_details_error"));
                        }
                    }
                });
    }

    /**
     * Loads the status history of the current order, passing "1" as the handler's third argument.
     * On a failed call the list is emptied and still pushed to the view, so no earlier timeline
     * stays on screen.
     */
    public void getOrderStatuses() {
        OrdersApiCall call = new OrdersApiCall();
        call.call(
                call.handler.getOrderStatuses(ApiHeaders.instance.getHeaders(), order.getId(), "1"), new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError.toString());
                        orderStatuses.clear();
                        ordersView.showOrderStatuses(orderStatuses);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // A response that is not a JSONObject leaves the list as it was and does
                        // not notify the view.
                        if (response instanceof JSONObject) {
                            try {
                                JSONObject object = (JSONObject) response;

                                JSONArray jsonArray = object.getJSONArray("data");
                                orderStatuses.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    OrderStatus orderStatus = OrderStatus.parse(jsonArray.getJSONObject(i));
                                    orderStatuses.add(orderStatus);
                                }
                                // Sorted by ascending sequence, so the timeline runs from first
                                // step to last whatever order the server returns.
                                Collections.sort(orderStatuses, new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        OrderStatus orderStatus1 = (OrderStatus) o1;
                                        OrderStatus orderStatus2 = (OrderStatus) o2;

                                        return orderStatus1.getSequence() - orderStatus2.getSequence();
                                    }
                                });

                                ordersView.showOrderStatuses(orderStatuses);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure goes through onError, which clears the list and
                                // shows it empty.
                                onError(e);
                            }
                        }
                    }
                });
    }

    /**
     * Loads the logged-in customer's orders, sorts them by creation time in the current direction
     * and shows them, then subscribes to realtime status messages for the list. Any failure shows
     * an empty list rather than an error message.
     */
    @Override
    public void getOrders() {
        Customer customer = AuthUtil.instance.getCustomer();

        CustomersApiCall call = new CustomersApiCall();
        call.call(call.handler.getCustomerOrders(ApiHeaders.instance.getHeaders(), customer.getId(), "1", "10"), new ApiRequestListener() {
            @Override
            public void onError(Object anError) {
                AppUtil.printRetrofitError(anError);

                orders = new LinkedList<>();
                ordersView.showOrders(newestToOldest, orders);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    // The response is parsed again from its string form, so any response object
                    // whose toString yields JSON is accepted.
                    JSONObject result = new JSONObject(response.toString());
                    JSONArray jsonArray = result.getJSONArray("data");
                    orders = new LinkedList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderHistory orderHistory = OrderHistory.parse(jsonArray.getJSONObject(i));
                        orders.add(orderHistory);
                    }
                    // createdAt strings are parsed in GMT with the pattern yyyy-MM-dd'T'HH:mm:ss.
                    // When newestToOldest is true, date2 is compared with date1, giving descending
                    // order. A timestamp that fails to parse makes that comparison return 0.
                    Collections.sort(orders, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            OrderHistory orderHistory1 = (OrderHistory) o1;
                            OrderHistory orderHistory2 = (OrderHistory) o2;

                            int result = 0;

                            try {
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

                                String timeString1 = orderHistory1.getCreatedAt();
                                String timeString2 = orderHistory2.getCreatedAt();

                                Date date1 = dateFormat.parse(timeString1);
                                Date date2 = dateFormat.parse(timeString2);

                                result = newestToOldest ? date2.compareTo(date1) : date1.compareTo(date2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return result;
                        }
                    });

                    ordersView.showOrders(newestToOldest, orders);

                    // The same reset as in getOrder: the previous subscription ends and the shared
                    // connection is re-initialised with the list callbacks, replacing any
                    // detail-screen callbacks.
                    if (ablyConnection != null) {
                        ablyConnection.unsubscribe();
                    }
                    ablyConnection = Connection.instance;
                    ablyConnection.init(CacheUtil.getInstance().getConcept().getId(), new AblyCallback() {
                        @Override
                        public void onAttach(ChannelStateListener.ChannelStateChange channelStateChange) {

                        }

                        @Override
                        public void onOrderStatusMessageReceived(Message message) {
                            try {
                                JSONObject jsonObj = new JSONObject(message.data.toString());
                                // The status message payload carries an order object, and its id
                                // is matched case-insensitively against the ids of the listed
                                // orders.
                                OrderData orderData = OrderData.parse(jsonObj.getJSONObject("order"));

                                for (int i = 0; i < orders.size(); i++) {
                                    OrderHistory orderHistory = orders.get(i);
                                    if (orderData.getId().equalsIgnoreCase(orderHistory.getId())) {
                                        // Only the first matching row is refreshed. getOrder with
                                        // statusUpdate true and index i patches orders at i and
                                        // redraws that row.
                                        getOrder(orderHistory.getId(), i, true, false);
                                        break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDriverCoordinatesMessageReceived(Message message) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();

                    orders = new LinkedList<>();
                    ordersView.showOrders(newestToOldest, orders);
                }
            }
        });
    }

    @Override
    public int getOrdersCount() {
        return orders.size();
    }

    /**
     * Flips the direction first and then sorts in place, so the first call after a load switches
     * to oldest first. It uses the same GMT comparator as getOrders and redraws the whole list.
     */
    @Override
    public void sortOrders() {
        newestToOldest = !newestToOldest;
        Collections.sort(orders, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OrderHistory orderHistory1 = (OrderHistory) o1;
                OrderHistory orderHistory2 = (OrderHistory) o2;

                int result = 0;

                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

                    String timeString1 = orderHistory1.getCreatedAt();
                    String timeString2 = orderHistory2.getCreatedAt();

                    Date date1 = dateFormat.parse(timeString1);
                    Date date2 = dateFormat.parse(timeString2);

                    result = newestToOldest ? date2.compareTo(date1) : date1.compareTo(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });

        ordersView.showOrders(newestToOldest, orders);
    }

    /**
     * Passes the selection straight through to the view without any loading.
     */
    @Override
    public void selectOrder(final OrderHistory orderHistory) {
        ordersView.selectOrder(orderHistory);
    }

    @Override
    public int getMenuItemsCount() {
        return menuItems.size();
    }

    @Override
    public int getTimeLineCount() {
        return orderStatuses.size();
    }

    /**
     * Binds one history row. The status sequence picks the icon and colour from three ranges:
     * INITIATED through DELIVERY_IN_PROGRESS as pending in the brand colour, ARRIVED_AT_CUSTOMER
     * through FINISHED as finished, and anything else as cancelled; the last two use fixed colour
     * literals.
     */
    @Override
    public void onBindOrderViewAtPosition(int position, OrderViewHolder holder) {
        final OrderHistory orderHistory = orders.get(position);

        holder.container.setOnClickListener(new OrderHistoryItemClickListener(holder, orderHistory));

        int sequence = orderHistory.getSequence();
        if (sequence >= OrderStatusType.INITIATED.getValue() && sequence <= OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_pending));
            holder.status.setTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        } else if (sequence >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && sequence <= OrderStatusType.FINISHED.getValue()) {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_finished));
            holder.status.setTextColor(Color.parseColor("#10C735"));
        } else {
            holder.icon.setImageDrawable(holder.context.getDrawable(R.drawable.ic_order_status_cancelled));
            holder.status.setTextColor(Color.parseColor("#F22424"));
        }
        holder.status.setText(orderHistory.getDescription());

        // The shown id falls back from the display id to the code and then to the raw id; null,
        // empty and the literal text "null" all count as missing.
        String displayId = orderHistory.getDisplayId();
        if(displayId == null || displayId.isEmpty() || displayId.equalsIgnoreCase("null")){
            displayId = orderHistory.getCode();
        }
        if(displayId == null || displayId.isEmpty() || displayId.equalsIgnoreCase("null")){
            displayId = orderHistory.getId();
        }

        // The (x) placeholder in the translated label is replaced by the localised id.
        holder.id.setText(CacheUtil.getInstance().getTranslations("order_id_label", "Order ID (x)")
                .replace("(x)", AppUtil.localize(displayId)));

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

            String timeString = orderHistory.getCreatedAt();

            Date date = dateFormat.parse(timeString);
            // The creation time is parsed as GMT and reformatted in the device zone as
            // day/month/year plus 12-hour time, then split on spaces. Part 0 is the date, and
            // parts 1 and 2 are the clock time and the AM/PM marker, e.g. "02:30 PM". A parse
            // failure leaves the date and time views untouched.
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
            dateFormatLocal.setTimeZone(TimeZone.getDefault());
            String time = dateFormatLocal.format(date);

            String[] parts = time.split(" ");
            holder.date.setText(parts[0]);
            holder.time.setText(parts[1] + " " + parts[2]);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The card tint keeps the main colour's RGB and sets alpha to 0x0D. For example, a main
        // colour of 0xFF1A2B3C masks to 0x1A2B3C and formats as "#0D1A2B3C", about 5% opaque.
        holder.priceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & AppUtil
                .getColorMain(holder.itemView.getContext())))));
        holder.price.setText(AppUtil.getFormattedPrice(orderHistory.getTotal()));

        // The reorder button and the spacer share the reorderable flag, so the spacer appears only
        // next to a visible button.
        holder.reorder.setVisibility(orderHistory.isReorderable() ? View.VISIBLE : View.GONE);
        holder.reorder.setOnClickListener(new ReorderClickListener(holder, orderHistory));

        holder.details.setOnClickListener(new OrderDetailsClickListener(holder, orderHistory));

        holder.spacer.setVisibility(orderHistory.isReorderable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds one order line: the name in dark text followed by the quantity in the brand colour
     * through HTML font tags, then the line total, the modifiers and the removed ingredients.
     */
    @Override
    public void onBindMenuItemViewAtPosition(int position, final OrderMenuItemViewHolder holder) {
        MenuItem item = menuItems.get(position);

        // Any # is stripped and one added back, so the font tag gets exactly one whether or not
        // the cached colour already had it.
        String colourHex = "#" + CacheUtil.getInstance().getColorMain().replace("#", "");
        String name = "<font color=#1E1E1E>" + item.getAttributes().getName() + "</font> <font color=" + colourHex + ">x" + AppUtil.localize(String.valueOf(item.getAttributes().getQuantity())) + "</font>";
        holder.name.setText(Html.fromHtml(name));

        // The line total is unit price times quantity; e.g. 2.5 × 3 shows a formatted 7.5. A total
        // of 0 or below shows the free translation.
        if (item.getAttributes().getPrice() * item.getAttributes().getQuantity() <= 0) {
            holder.price.setText(CacheUtil.getInstance().getTranslations("free"));
        } else {
            holder.price.setText(AppUtil.getFormattedPrice(item.getAttributes().getPrice() * item.getAttributes().getQuantity()));
        }

        StringBuilder itemOptionsText = new StringBuilder();
        // Modifiers render as the option label followed by "quantity name" pairs, e.g. "<option> 1
        // Cheese, 2 Bacon"; the row is hidden when there are none.
        if (item.getModifierItems().size() > 0) {
            itemOptionsText.append(CacheUtil.getInstance().getTranslations("option") + " ");
            for (ModifierItem modifierItem : item.getModifierItems()) {
                itemOptionsText.append(AppUtil.localize(String.valueOf(modifierItem.getAttributes().getQuantity())) + " " + modifierItem.getAttributes().getName());

                // The comma is added only when the entry's index is not the last one, so no comma
                // follows the final entry.
                if (item.getModifierItems().indexOf(modifierItem) != item.getModifierItems().size() - 1) {
                    itemOptionsText.append(", ");
                }
            }
        }

        if (itemOptionsText.length() > 0) {
            holder.modifierItems.setText(itemOptionsText.toString());
            holder.modifierItems.setVisibility(View.VISIBLE);
        } else {
            holder.modifierItems.setVisibility(View.GONE);
        }

        StringBuilder itemIngredientsText = new StringBuilder();
        if (item.getIngredients().size() > 0) {
            // Ingredients follow the remove translation with any colon stripped from it, joined
            // with commas in the same way as the modifiers.
            itemIngredientsText.append(CacheUtil.getInstance().getTranslations("remove").replace(":", "") + " ");

            for (Ingredient ingredient : item.getIngredients()) {
                itemIngredientsText.append(ingredient.getAttributes().getName());

                if (item.getIngredients().indexOf(ingredient) != item.getIngredients().size() - 1) {
                    itemIngredientsText.append(", ");
                }
            }
        }

        if (itemIngredientsText.length() > 0) {
            holder.ingredients.setText(itemIngredientsText.toString());
            holder.ingredients.setVisibility(View.VISIBLE);
        } else {
            holder.ingredients.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one timeline step. isCancelled comes from the current order's status and treats any
     * sequence at or above CANCELLED_BY_CUSTOMER as cancelled, which decides how the untimed done
     * steps are coloured.
     */
    @Override
    public void onBindTimeLineViewAtPosition(int position, TimeLineViewHolder timeLineViewHolder) {
        boolean isCancelled = order.getOrderStatus().getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue();
        OrderStatus orderStatus = orderStatuses.get(position);

        // A missing time, including the literal text "null", leaves the time blank.
        if (orderStatus.getTime() != null && !orderStatus.getTime().equalsIgnoreCase("null") && !orderStatus.getTime().isEmpty()) {
            try {
                // Status times are sent in GMT without a zone suffix
                String timeString = orderStatus.getTime().replace("T", " ") + " GMT";
                // Appending " GMT" lets the z pattern take the zone from the text, so the
                // formatter's default zone does not shift the parsed instant. The result is then
                // shown as h:mm a in the device zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                Date date = dateFormat.parse(timeString);
                SimpleDateFormat dateFormatLocal = new SimpleDateFormat("h:mm a", Locale.getDefault());
                dateFormatLocal.setTimeZone(TimeZone.getDefault());
                String time = dateFormatLocal.format(date);
                timeLineViewHolder.time.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
                timeLineViewHolder.time.setText("");
            }
        } else {
            timeLineViewHolder.time.setText("");
        }
        timeLineViewHolder.description.setText(orderStatus.getDescription());

        // A done step is drawn as cancelled when the step is itself a cancellation, or when the
        // order is cancelled and the step has no time; other done steps use the brand colour.
        // Steps that are not done are drawn grey.
        if (orderStatus.isDone()) {
            if (orderStatus.getSequence() >= OrderStatusType.CANCELLED_BY_CUSTOMER.getValue() || (isCancelled && (orderStatus.getTime() == null || orderStatus.getTime().equalsIgnoreCase("null") || orderStatus.getTime().isEmpty()))) {
                //cancelled
                timeLineViewHolder.timelineView.setMarker(timeLineViewHolder.context.getDrawable(R.drawable.ic_marker_timeline_cancelled));
                timeLineViewHolder.timelineView.setStartLineColor(Color.parseColor("#F22424"), timeLineViewHolder.getItemViewType());
                timeLineViewHolder.timelineView.setEndLineColor(Color.parseColor("#F22424"), timeLineViewHolder.getItemViewType());
                timeLineViewHolder.time.setTextColor(Color.parseColor("#141414"));
                timeLineViewHolder.description.setTextColor(Color.parseColor("#F22424"));
            } else {
                timeLineViewHolder.timelineView.setMarker(timeLineViewHolder.context.getDrawable(R.drawable.ic_marker_timeline_done));
                timeLineViewHolder.timelineView.setStartLineColor(Color.parseColor(CacheUtil.getInstance().getColorMain()), timeLineViewHolder.getItemViewType());
                timeLineViewHolder.timelineView.setEndLineColor(Color.parseColor(CacheUtil.getInstance().getColorMain()), timeLineViewHolder.getItemViewType());
                timeLineViewHolder.time.setTextColor(Color.parseColor("#141414"));
                timeLineViewHolder.description.setTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
            }
        } else {
            timeLineViewHolder.timelineView.setMarker(timeLineViewHolder.context.getDrawable(R.drawable.ic_marker_timeline_pending));
            timeLineViewHolder.timelineView.setStartLineColor(Color.parseColor("#B5B5B5"), timeLineViewHolder.getItemViewType());
            timeLineViewHolder.timelineView.setEndLineColor(Color.parseColor("#B5B5B5"), timeLineViewHolder.getItemViewType());
            timeLineViewHolder.time.setTextColor(Color.parseColor("#B5B5B5"));
            timeLineViewHolder.description.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    /**
     * Rebuilds the cart from the current order one line at a time and requires menuItems to be
     * non-empty. It caches the store and the order type, then handles the line at menuItemsCount.
     * Promotions and failed detail lookups advance the cursor here and call reorder again, until
     * the end is reached, where the cursor returns to 0 and the cart is shown; a successful lookup
     * hands off to ReorderModifierGroupsListener.
     */
    public void reorder() {
        CacheUtil.getInstance().setOrderStore(store);

        // The delivery option is matched case-insensitively against English keys and escaped
        // string literals. An option that matches none leaves the cached order type unchanged, and
        // only a delivery also caches the address.
        if (order.getDeliveryOption()
                .equalsIgnoreCase("to-go") || order.getDeliveryOption()
                .equalsIgnoreCase("pickup") || order.getDeliveryOption()
                .equalsIgnoreCase("\u0627\u0645\u0633\u0643")) {
            CacheUtil.getInstance().setOrderType(OrderType.PICKUP);
        } else if (order.getDeliveryOption()
                .equalsIgnoreCase("dine-in") || order.getDeliveryOption()
                .equalsIgnoreCase("eat-in") || order.getDeliveryOption()
                .equalsIgnoreCase("\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644")) {
            CacheUtil.getInstance().setOrderType(OrderType.DINE_IN);
        } else if (order.getDeliveryOption()
                .equalsIgnoreCase("deliver") || order.getDeliveryOption()
                .equalsIgnoreCase("\u0627\u064a\u0635\u0627\u0644")) {
            CacheUtil.getInstance().setOrderType(OrderType.DELIVERY);
            CacheUtil.getInstance().setOrderAddress(address);
        }

        // Looks for the category whose pair's second element contains the current item's item id.
        // The key is recorded after the test and the break only comes on the next pass, so
        // menuCategoryId ends as the matching key. With no match it ends as the last key iterated,
        // or "" when there are no categories.
        String menuCategoryId = "";
        boolean found = false;
        for (String key : CacheUtil.getInstance().getMenuCategories()
                .keySet()) {
            if (found) {
                break;
            }
            found = CacheUtil.getInstance().getMenuCategories()
                    .get(key).second.contains(
                            String.valueOf(menuItems.get(menuItemsCount).getAttributes().getItemId()));
            menuCategoryId = key;
        }

        // Promotion lines are skipped without any API call.
        if (menuItems.get(menuItemsCount).isPromo()) {
            menuItemsCount++;
            if (menuItemsCount < menuItems.size()) {
                reorder();
            } else {
                menuItemsCount = 0;
                ordersView.showCart();
            }
        } else {
            final String finalMenuCategoryId = menuCategoryId;
            MenuApiCall menuApiCall = MenuApiCall.getInstance();
            // Item details are fetched by the cached menu id and the line's item id, with
            // "locations" included.
            menuApiCall.call(menuApiCall.handler.callItemDetails(
                    ApiHeaders.instance.getHeaders(), CacheUtil.getInstance().getMenuId(), String.valueOf( menuItems.get(menuItemsCount).getAttributes().getItemId()), "locations"),
                new ApiRequestListener() {
                    @Override
                    public void onError(Object anError) {
                        AppUtil.printRetrofitError(anError);
                        menuItemsCount++;
                        if (menuItemsCount < menuItems.size()) {
                            reorder();
                        } else {
                            menuItemsCount = 0;
                            ordersView.showCart();
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject result = new JSONObject(response.toString());
                            JSONArray jsonArray = result.getJSONArray("data");
                            // Only the first entry in data is used; an empty array goes through
                            // onError, which skips this line and moves to the next.
                            if (jsonArray.length() > 0) {
                                JSONObject object = jsonArray.getJSONObject(0);

                                MenuItem newMenuItem = new Gson().fromJson(object.toString(), MenuItem.class);
                                // toCdn is applied to the fetched item before it is passed on.
                                newMenuItem.toCdn();

                                MenuApiCall modifiersCall = MenuApiCall.getInstance();
                                // Modifier groups are requested for the menu id, the chosen
                                // category and the new item's id, and the result goes to
                                // ReorderModifierGroupsListener together with that item and
                                // category.
                                modifiersCall.call(modifiersCall.handler
                                        .getModifierGroups(ApiHeaders.instance.getHeaders(), CacheUtil.getInstance()
                                            .getMenuId(), finalMenuCategoryId, newMenuItem.getId()),
                                        new ReorderModifierGroupsListener(OrdersPresenter.this, newMenuItem, finalMenuCategoryId));
                            } else {
                                onError("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
        }
    }
}
