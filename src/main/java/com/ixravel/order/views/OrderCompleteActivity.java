/*
 * Shows a completed-order screen with a title, a message and a button to order again. onCreate
 * inflates the layout, binds the views with ButterKnife and creates an OrderPresenter bound to
 * this activity. The presenter is started in every onResume, so it starts again each time the
 * screen comes back to the front. The fonts come from FontHandler and the texts from CacheUtil
 * translations. The order button opens MainActivity and finishes this one; the other
 * OrderContract.View callbacks have empty bodies.
 */
package com.ixravel.order.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.main.MainActivity;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class OrderCompleteActivity extends BaseActivity implements OrderContract.View {


    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.order)
    public Button order;


    /**
     * Set in onCreate, or replaced through setPresenter.
     */
    public OrderContract.Presenter orderPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);

        // Binds against the decor view after setContentView, so the fields exist before onResume
        // starts the presenter.
        ButterKnife.bind(this, getWindow().getDecorView());

        this.orderPresenter = new OrderPresenter(this);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning to this screen starts the
        // presenter again.
        this.orderPresenter.start();
    }


    @Override
    public void setPresenter(Object presenter) {
        this.orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        // Uses the shared FontHandler instance: semibold for the title and medium for the message.
        title.setTypeface(FontHandler.instance.semiboldFont);
        message.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {
        // Unlike the bookmark dialog, these calls pass only a translation key, with no English
        // text.
        title.setText(CacheUtil.getInstance().getTranslations("order_status_caps"));
        message.setText(CacheUtil.getInstance().getTranslations("order_complete"));

        order.setText(CacheUtil.getInstance().getTranslations("order_again"));
    }

    @Override
    public void setupViews() {

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish() removes this screen from the back stack, so pressing back in
                // MainActivity does not return to the completed order.
                startActivity(new Intent(OrderCompleteActivity.this, MainActivity.class));
                finish();
            }
        });
    }


    /**
     * This screen does not handle presenter data, so these callbacks have empty bodies.
     */
    @Override
    public void showAddresses(LinkedList<Address> customerAddresses, LinkedList<Address> otherAddresses) {

    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void updateAddress(String customerId) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> orderTypes) {

    }

    @Override
    public void showLocation(boolean success, LatLng latlng, String message) {

    }

    @Override
    public void showDriver(LatLng latlng) {

    }

    @Override
    public void updateDriver(LatLng latlng) {

    }

    @Override
    public void updateMap(OrderType type, LatLng storeLatLng, LatLng customerLatLng, LatLngBounds bounds) {

    }

    @Override
    public void showStore(boolean success, Store store, String message) {

    }

    @Override
    public void selectStore(int position, Store store) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void showPhoneNumberError(String fields) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showOrder(OrderDetails orderDetails) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> statuses) {

    }

    @Override
    public void showRatings(OrderStatus order, List<Rating> ratings) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geoLatLng) {

    }

    @Override
    public void saveAddress(String label) {

    }


}
