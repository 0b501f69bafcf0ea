/*
 * Declares the two-sided contract for the order screen: the View receives results through show,
 * update and select callbacks, while the Presenter loads stores, addresses, order types, statuses
 * and order details and answers the list adapters. The adapters in this package hold only a
 * presenter reference and ask it for row counts and for the binding of each row through its count
 * and onBind...AtPosition methods, so the presenter owns the list data. Loading calls such as
 * getStores(int), getAddresses and getOrder return nothing, so their results can reach the screen
 * only through View callbacks or later presenter getters.
 */
package com.ixravel.order;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.order.viewholders.AddressViewHolder;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.order.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public interface OrderContract {

    /**
     * Screen side of the contract; every method here returns void, so the view only reacts to what
     * the presenter pushes to it.
     */
    interface View extends BaseView<Object> {

        void showLocation(boolean locateStore, LatLng destination, String address);

        void showStore(boolean locateStore, Store store, String address);

        /**
         * Receives both endpoints together with a precomputed LatLngBounds, so the view does not
         * have to derive the bounds from source and destination itself.
         */
        void updateMap(OrderType order_type, LatLng source, LatLng destination, LatLngBounds latLngBounds);

        void showError(String error);

        void showPhoneNumberError(String error);

        void saveAddress(Address address);

        /**
         * Overload of saveAddress that takes only an order type string instead of a full Address.
         */
        void saveAddress(String orderType);

        void selectStore(int position, Store store);

        void showStores(LinkedList<Store> stores);

        void showAddresses(LinkedList<Address> home, LinkedList<Address> other);

        void selectAddressHome(Address address);

        void selectAddressOther(Address address);

        void callStore(Store store);

        void showOrder(OrderDetails order);

        void updateDriver(LatLng driverPosition);

        void showDriver(LatLng driverPosition);

        void showOrderStatuses(LinkedList<OrderStatus> orderStatuses);

        void showOrderTypes(LinkedHashSet<OrderType> orderTypes);

        void updateAddress(String address);

        void updateAddAddress(Address address, android.location.Address geocoderAddress);

        void showStatus(OrderStatus status);

        void showOrders();

        void showRatings(OrderStatus status, List<Rating> ratingList);

        void showUnavailableMenuItems();

        void deleteUnavailableItems();

        void showMessage(String message);
    }

    /**
     * Presenter side; besides loading data it is the data source for StoresRecyclerViewAdapter,
     * AddressesRecyclerViewAdapter and TimeLineAdapter.
     */
    interface Presenter extends BasePresenter {

        String getAddress(LatLng latLng);


        Store getStore(String storeId);

        Store getStore(int position);

        int getStorePosition(String storeId);

        LinkedList<Store> getStores();

        void continueStore(int position, Store store);

        void selectStore(int position);

        /**
         * Used directly as the store list's item count, so it must agree with the positions
         * accepted by onBindStoreViewAtPosition and getStore(int).
         */
        int getStoresCount();

        void onBindStoreViewAtPosition(int position, StoreViewHolder storeViewHolder, boolean selected);

        Address getAddressHome(int position);

        Address getAddressOther(int position);

        Address getAddressWork(int position);

        void selectAddress(int position, Address address);

        void bookmarkAddress(Address address);

        /**
         * AddressesRecyclerViewAdapter passes its own home and work flags here and the same flags
         * to onBindAddressItemViewAtPosition, so for each flag pair the count and the binding must
         * refer to the same list.
         */
        int getAddressesCount(boolean home, boolean work);

        int getAddressesCount();

        /**
         * The selected flag is computed by the adapter as its selected field equal to this
         * position.
         */
        void onBindAddressItemViewAtPosition(int position, AddressViewHolder addressViewHolder, boolean home, boolean work, boolean selected);

        void getOrder(String orderId);

        /**
         * Serves as TimeLineAdapter's item count and also feeds its per-row view type, so a change
         * in this count can change the type of rows already shown.
         */
        int getTimeLineCount();

        void onBindTimeLineViewAtPosition(int position, TimeLineViewHolder timeLineViewHolder);

        void setOrderType();

        void updateAddAddress();


        boolean validateUpdateAddAddress(String orderType);

        void getLocation(FusedLocationProvider locationProvider);

        void getOrderTypes();

        void getAddresses(boolean home);

        void getOrderStatuses();

        void getStores(int page);

        void getStore(Address address);

        void getStoreDetails();

        void callStore(int position);

        void callStore();

        void updateAddress(boolean fromPlace, Address address);

        void unsubscribeAbly();

        void setGeocoder(Geocoder geocoder);

        void addAddress(String address, String tag, String orderType);

        void cancelOrder();

        LinkedList<MenuItem> getUnavailableMenuItems();

        String getUnavailableMenuItemsMessage();

        void deleteUnavailableItems();
    }
}
