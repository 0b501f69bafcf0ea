/*
 * Defines the contract between the order-history screen and its presenter. View holds what the
 * presenter can ask the screen to show: order lists, order details, status changes and timelines,
 * ratings, ordered menu items, the driver's position and the cart. Presenter holds what the screen
 * and its list rows can ask for: fetching, sorting, selecting and reordering orders, reporting
 * customer arrival, and filling three kinds of row holders. Each count method pairs with the bind
 * method of the same list, so the view asks for a count and then binds that many positions.
 */
package com.ixravel.history;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;
import java.util.List;

public interface OrdersContract {

    interface View extends BaseView<Object> {
        void showMessage(String message);

        void showError(String message);

        void showOrders(boolean newestToOldest, LinkedList<OrderHistory> orders);

        void cancel();

        void selectOrder(OrderHistory orderHistory);

        void showOrder(OrderDetails order, Store store, Address address);

        void updateOrder(int position);

        void updateStatus(OrderDetails order, OrderStatus orderStatus);

        void showOrderStatuses(LinkedList<OrderStatus> orderStatuses);

        void showRatings(OrderStatus orderStatus, List<Rating> ratings);

        void showMenuItems(OrderDetails order, LinkedList<MenuItem> menuItems);

        void showDriver(LatLng customerLocation, LatLng driverLocation);

        void updateDriver(LatLng driverLocation);

        void customerArrivedSuccess();

        void showCart();
    }

    interface Presenter extends BasePresenter {
        void unsubscribeAbly();

        void cancel();

        void checkReorder();

        void customerArrived(String orderId);

        /**
         * ReorderClickListener calls this with statusUpdate false and reorder true, passing the
         * tapped row's adapter position and the order's id.
         */
        void getOrder(String orderId, int position, boolean statusUpdate, boolean reorder);

        void getOrders();

        /**
         * Returns the row count for onBindOrderViewAtPosition; getMenuItemsCount and
         * getTimeLineCount give the same for the menu-item and timeline binders.
         */
        int getOrdersCount();

        void sortOrders();

        void selectOrder(OrderHistory orderHistory);

        int getMenuItemsCount();

        /**
         * Sets how many positions onBindTimeLineViewAtPosition is called for.
         */
        int getTimeLineCount();

        void onBindOrderViewAtPosition(int position, OrderViewHolder holder);

        void onBindMenuItemViewAtPosition(int position, OrderMenuItemViewHolder holder);

        void onBindTimeLineViewAtPosition(int position, TimeLineViewHolder holder);
    }
}
