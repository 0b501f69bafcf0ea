/*
 * Holds one row of the order history list: the status icon and text, order id, date, time, price
 * with its card, a spacer, and two buttons for reordering and for opening details. The constructor
 * binds the views, keeps the context and presenter, and sets the button labels once. The adapter
 * hands this holder to the presenter on each bind. The other OrdersContract.View methods have
 * empty bodies, so none of them act on this row.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.history.OrdersContract;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;
import java.util.List;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrdersContract.View {

    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.icon)
    public ImageView icon;

    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.id)
    public TextView id;

    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.price)
    public TextView price;

    @BindView(R.id.price_container)
    public MaterialCardView priceContainer;

    @BindView(R.id.reorder)
    public MaterialButton reorder;

    @BindView(R.id.details)
    public MaterialButton details;

    @BindView(R.id.spacer)
    public View spacer;

    /**
     * This is the adapter's presenter, so every row works with the same presenter instance.
     */
    public OrdersContract.Presenter ordersPresenter;
    public Context context;

    public OrderViewHolder(Context context, OrdersContract.Presenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        ordersPresenter = presenter;
        // This must come after ButterKnife.bind, since setupTranslations writes to reorder and
        // details, which are null until bound. Running it here labels a holder once when it is
        // created, not on each rebind.
        setupTranslations();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupTranslations() {
        // Each button's label comes from CacheUtil for a translation key, with an English caps
        // string passed alongside the key.
        reorder.setText(CacheUtil.getInstance().getTranslations("reorder_this_caps","REORDER THIS"));
        details.setText(CacheUtil.getInstance().getTranslations("more_details_caps","MORE DETAILS"));
    }

    /**
     * setupViews and setupFonts are not called for this holder and have empty bodies.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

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
