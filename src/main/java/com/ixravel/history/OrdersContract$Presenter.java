package com.ixravel.history;

import com.ixravel.base.BasePresenter;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.history.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public interface OrdersContract$Presenter extends BasePresenter {
    void unsubscribeAbly();

    void cancel();

    void checkReorder();

    void customerArrived(String orderId);

    void getOrder(String orderId, int position, boolean statusUpdate, boolean reorder);

    void getOrders();

    int getOrdersCount();

    void sortOrders();

    void selectOrder(OrderHistory orderHistory);

    int getMenuItemsCount();

    int getTimeLineCount();

    void onBindOrderViewAtPosition(int position, OrderViewHolder holder);

    void onBindMenuItemViewAtPosition(int position, OrderMenuItemViewHolder holder);

    void onBindTimeLineViewAtPosition(int position, TimeLineViewHolder holder);
}
