/*
 * Shows one status entry in an order timeline: a time, a description and a TimelineView marker.
 * The adapter's view type is passed into the constructor and given to the timeline once, so the
 * line shape is fixed for the life of the holder. The constructor binds the views, keeps the
 * context and presenter, sets up the line and applies the regular font. Text is not set by any
 * method here, so whoever owns the holder fills time and description. setupFonts is the only
 * callback with a body.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.karazalbun.android.R;
import com.ixravel.font.FontHandler;
import com.ixravel.order.OrderContract;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerView reuses a holder only for the same view type, so a holder created for one line shape
 * is rebound only to rows needing that shape.
 */
public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderContract.View {

    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.timeline)
    public TimelineView timelineView;
    /**
     * Stored from the constructor; it is not read in this class.
     */
    public Context context;
    @BindView(R.id.description)
    public TextView description;
    public OrderContract.Presenter orderPresenter;

    /**
     * Constructor for initializing data.
     *
     * @param context The context.
     * @param view    The view.
     */
    public TimeLineViewHolder(Context context, OrderContract.Presenter presenter, View view, int viewType) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        orderPresenter = presenter;
        // Done once, here, because no bind method sets the line again.
        timelineView.initLine(viewType);
        // Runs after binding, because it writes to the time and description views.
        setupFonts();
    }

    /**
     * Sets the presenter.
     *
     * @param presenter The presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupFonts() {
        // FontHandler.instance must already exist before the first holder is built, or this line
        // throws a NullPointerException.
        time.setTypeface(FontHandler.instance.regularFont);
        description.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showStore(boolean isChecked, Store store, String type) {

    }

    @Override
    public void showDriver(LatLng driverLocation) {

    }

    @Override
    public void updateDriver(LatLng driverLocation) {

    }

    @Override
    public void updateMap(OrderType orderType, LatLng orderLocation, LatLng driverLocation, LatLngBounds bounds) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showOrder(OrderDetails order) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void updateAddress(String address) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void showAddresses(LinkedList<Address> homeAddresses, LinkedList<Address> otherAddresses) {

    }


    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geocodedAddress) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showStores(LinkedList<Store> orderStores) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void showLocation(boolean checked, LatLng latLng, String street) {

    }

    @Override
    public void saveAddress(String name) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> orderSelectedRatings) {

    }

    @Override
    public void showPhoneNumberError(String error) {

    }

    @Override
    public void showUnavailableMenuItems() {


    }

    @Override
    public void deleteUnavailableItems() {

    }
}
