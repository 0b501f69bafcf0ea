/*
 * Holds one row of an order's status timeline: the line marker drawn by TimelineView, plus the
 * time and description texts. The constructor binds the views, shapes the marker for the row's
 * view type and applies the regular font, so both are set once per holder. The adapter hands this
 * holder to the presenter on each bind. The other OrdersContract.View methods have empty bodies
 * here.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.karazalbun.android.R;
import com.ixravel.font.FontHandler;
import com.ixravel.history.OrdersContract;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;
import java.util.List;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrdersContract.View{

    @BindView(R.id.timeline)
    public TimelineView timelineView;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.description)
    public TextView description;

    public OrdersContract.Presenter ordersPresenter;
    public Context context;

    /**
     * viewType is the value TimeLineAdapter got from TimelineView.getTimeLineViewType. It tells
     * the view whether this row starts the line, ends it, sits inside it or stands alone.
     */
    public TimeLineViewHolder(Context context, OrdersContract.Presenter ordersPresenter, View itemView, int viewType) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.context = context;
        this.ordersPresenter = ordersPresenter;
        // This runs after ButterKnife.bind because timelineView is null until then. A holder is
        // only reused for the same view type, so shaping the line here rather than on bind stays
        // correct.
        timelineView.initLine(viewType);
        setupFonts();
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // FontHandler.instance must already be set when the first timeline row is created, or
        // reading regularFont throws a NullPointerException.
        time.setTypeface(FontHandler.instance.regularFont);
        description.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showOrders(boolean error, LinkedList<OrderHistory> orders) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void selectOrder(OrderHistory orderHistory) {

    }

    @Override
    public void showOrder(OrderDetails order, Store store, Address address) {

    }

    @Override
    public void updateOrder(int position) {

    }

    @Override
    public void updateStatus(OrderDetails order, OrderStatus recentStatus) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showMenuItems(OrderDetails order, LinkedList<MenuItem> list) {

    }

    @Override
    public void showDriver(LatLng store, LatLng driver) {

    }

    @Override
    public void updateDriver(LatLng driver) {

    }

    @Override
    public void customerArrivedSuccess() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showCart() {

    }

}
