/*
 * Shows the progress of one order as a four-step checklist plus a rating step, and keeps asking
 * for new statuses until the order reaches the customer. onResume takes the order id from the
 * intent extra "order_id" and asks the presenter for the order. showOrder fills in the order code
 * and then asks for the order's statuses. showOrderStatuses passes each finished status to
 * showStatus, which ticks the matching step and fills in skipped earlier steps. The handler field
 * holds the one pending re-request, and onPause and onBackPressed clear it so no request fires
 * after the screen leaves the foreground.
 */
package com.ixravel.order.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.order.OrderContract;
import com.ixravel.order.OrderPresenter;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Only the order and status callbacks of OrderContract.View do work here; the store, address, map,
 * driver and rating callbacks have empty bodies.
 */
public class OrderStatusActivity extends BaseActivity implements OrderContract.View {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.id_label)
    public TextView idLabel;
    @BindView(R.id.code)
    public TextView code;
    @BindView(R.id.confirmed_time)
    public TextView confirmedTime;
    @BindView(R.id.preparing_time)
    public TextView preparingTime;
    @BindView(R.id.on_the_way_time)
    public TextView onTheWayTime;
    @BindView(R.id.delivered_time)
    public TextView deliveredTime;
    @BindView(R.id.confirmed)
    public MaterialCheckBox confirmed;
    @BindView(R.id.preparing)
    public MaterialCheckBox preparing;
    @BindView(R.id.on_the_way)
    public MaterialCheckBox onTheWay;
    @BindView(R.id.delivered)
    public MaterialCheckBox delivered;
    @BindView(R.id.rating)
    public MaterialCheckBox rating;
    @BindView(R.id.track)
    public MaterialButton track;
    @BindView(R.id.rate)
    public MaterialButton rate;
    @BindView(R.id.cancel)
    public MaterialButton cancel;


    /**
     * Created in onCreate and replaceable through setPresenter; every request this screen makes
     * goes through whichever instance is held at the time.
     */
    public OrderContract.Presenter orderPresenter;
    /**
     * Id of the order on screen, read from the intent on each resume and handed to the tracking
     * screen by the track button; it stays empty until onResume finds an "order_id" extra.
     */
    public String orderId = "";


    /**
     * Null until the first re-request is scheduled; each scheduling clears the old handler and
     * makes a new one, so at most one delayed status request is pending.
     */
    public Handler handler;

    @Override
    public void onBackPressed() {

        // Dropping the pending re-request before leaving keeps a delayed status request from
        // running against a screen that is closing.
        if (handler != null)handler.removeCallbacksAndMessages(null);

        super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_status);

        // Binding against the decor view fills all the @BindView fields, so it has to happen
        // before any method here touches a view.
        ButterKnife.bind(this, getWindow().getDecorView());

        orderPresenter = new OrderPresenter(this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the order id of the newest
        // launch rather than the first one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        // Stops the repeating status request while the screen is not in the foreground; onResume
        // asks for the order again on return.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        orderPresenter.start();


        Bundle bundle = getIntent().getExtras();
        // The order is fetched on every resume, not only on creation; without an "order_id" extra
        // the screen reports an error, and showError also closes it.
        if (bundle != null && bundle.containsKey("order_id")) {

            orderId = bundle.getString("order_id");

            orderPresenter.getOrder(orderId);

        } else {
            showError(CacheUtil.getInstance().getTranslations("retrieving_order_details_error"));
        }

    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object passed in is not an OrderContract.Presenter.
        this.orderPresenter = (OrderContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        message.setTypeface(FontHandler.instance.mediumFont);
        code.setTypeface(FontHandler.instance.semiboldFont);
        confirmed.setTypeface(FontHandler.instance.semiboldFont);
        preparing.setTypeface(FontHandler.instance.semiboldFont);
        onTheWay.setTypeface(FontHandler.instance.semiboldFont);
        delivered.setTypeface(FontHandler.instance.semiboldFont);
        rating.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {

        message.setText(CacheUtil.getInstance().getTranslations("order_status_caps"));
        idLabel.setText(CacheUtil.getInstance().getTranslations("your_order_id"));
        track.setText(CacheUtil.getInstance().getTranslations("live_tracking"));
        confirmed.setText(CacheUtil.getInstance().getTranslations("order_confirmed"));
        // Every time label starts with the "on_progress" text; showStatus later replaces it with a
        // clock time, or with an empty string for a step that was skipped over.
        confirmedTime.setText(CacheUtil.getInstance().getTranslations("on_progress"));
        preparing.setText(CacheUtil.getInstance().getTranslations("preparing_food"));
        preparingTime.setText(CacheUtil.getInstance().getTranslations("on_progress"));
        onTheWay.setText(CacheUtil.getInstance().getTranslations("food_on_the_way"));
        onTheWayTime.setText(CacheUtil.getInstance().getTranslations("on_progress"));
        delivered.setText(CacheUtil.getInstance().getTranslations("delivered_to_you"));
        deliveredTime.setText(CacheUtil.getInstance().getTranslations("on_progress"));
        rating.setText(CacheUtil.getInstance().getTranslations("rating"));
        rate.setText(CacheUtil.getInstance().getTranslations("rate_now"));
        cancel.setText(CacheUtil.getInstance().getTranslations("cancel_order"));
    }

    @Override
    public void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking opens in its own screen for the same order id; the re-request here is
                // cleared by onPause when this screen goes to the background.
                Intent intent = new Intent(OrderStatusActivity.this, OrderTrackActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showError(String error) {
        // Besides the toast, an error closes this screen, so a caller that hits it, such as a
        // resume without an order id, never shows the status view.
        dismissDialogs();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void showStores(LinkedList<Store> stores) {

    }

    @Override
    public void selectStore(int storeIndex, Store store) {

    }

    @Override
    public void callStore(Store store) {

    }

    @Override
    public void deleteUnavailableItems() {

    }

    @Override
    public void showOrderTypes(LinkedHashSet<OrderType> set) {

    }

    @Override
    public void showStore(boolean isSnooze, Store selectedStore, String orderType) {

    }

    @Override
    public void showAddresses(LinkedList<Address> home, LinkedList<Address> other) {

    }

    @Override
    public void saveAddress(Address address) {

    }

    @Override
    public void showOrders() {

    }

    @Override
    public void showOrder(OrderDetails orderStatusDetails) {

        dismissDialogs();

        // The label falls back to the order id when the code is empty; an order with code "" and
        // id "1234" shows "1234".
        if (!orderStatusDetails.getCode().isEmpty())
            code.setText(orderStatusDetails.getCode());
        else code.setText(orderStatusDetails.getId());

        // Statuses are requested only after the order itself has been shown, so the code label is
        // set before any step is ticked.
        orderPresenter.getOrderStatuses();
    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

        // An empty list skips both rendering and re-requesting, yet the content and cancel button
        // below are still revealed.
        if (orderStatuses.size() > 0) {

            // Only statuses flagged done reach showStatus; since showStatus ticks skipped earlier
            // steps too, the order of the list does not change which boxes end up ticked.
            for (OrderStatus orderStatus : orderStatuses)
                if (orderStatus.isDone()) showStatus(orderStatus);

            // Keep polling every minute until the order has reached the customer
            if (orderStatuses.get(0).getSequence() < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {

                // Only the first status's sequence decides whether to ask again; the old handler
                // is cleared first so repeated responses cannot stack up parallel requests.
                if (handler != null) handler.removeCallbacksAndMessages(null);
                handler = new Handler();
                // After 60 * 1000 ms, one minute, the statuses are requested again on the looper
                // of the thread that made this handler, and the next response decides whether to
                // schedule another.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        orderPresenter.getOrderStatuses();
                    }
                }, 60 * 1000);
            }
        }

        // The progress bar is swapped for the content on every status response, including an empty
        // one.
        progress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateMap(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void updateDriver(LatLng driverPosition) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showStatus(OrderStatus orderStatus) {

        // Status times are parsed as local time in the device's default zone and shown as 12-hour
        // clock time; a time part of T14:05:00 displays as 2:05 PM.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getDefault());

        @SuppressLint("SimpleDateFormat") SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        displayFormat.setTimeZone(TimeZone.getDefault());


        // A step's own box is ticked only if its time parses; on a ParseException the stack trace
        // is printed and that box stays as it was.
        if (orderStatus.getSequence() == OrderStatusType.POSTED.getValue()) {

            try {
                Date time = simpleDateFormat.parse(orderStatus.getTime());

                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtil.getColorMain(this));
                confirmedTime.setText(displayFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (orderStatus.getSequence() == OrderStatusType.IN_KITCHEN.getValue()) {

            // A status that jumps past earlier steps still ticks them, with an empty time because
            // their real time is not known here; if the earlier status is handled later, its own
            // branch writes its time.
            if (!confirmed.isChecked()) {

                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtil.getColorMain(this));
                confirmedTime.setText("");
            }

            try {
                Date time = simpleDateFormat.parse(orderStatus.getTime());

                preparing.setChecked(true);
                preparing.setTextColor(AppUtil.getColorMain(this));
                preparingTime.setText(displayFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (orderStatus.getSequence() == OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {

            if (!confirmed.isChecked()) {

                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtil.getColorMain(this));
                confirmedTime.setText("");
            }

            if (!preparing.isChecked()) {

                preparing.setChecked(true);
                preparing.setTextColor(AppUtil.getColorMain(this));
                preparingTime.setText("");
            }

            try {
                Date time = simpleDateFormat.parse(orderStatus.getTime());

                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtil.getColorMain(this));
                onTheWayTime.setText(displayFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Greater-or-equal lets every sequence from ARRIVED_AT_CUSTOMER upward count as delivered,
        // unlike the exact matches of the steps above.
        if (orderStatus.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {

            if (!confirmed.isChecked()) {

                confirmed.setChecked(true);
                confirmed.setTextColor(AppUtil.getColorMain(this));
                confirmedTime.setText("");
            }

            if (!preparing.isChecked()) {

                preparing.setChecked(true);
                preparing.setTextColor(AppUtil.getColorMain(this));
                preparingTime.setText("");
            }

            if (!onTheWay.isChecked()) {

                onTheWay.setChecked(true);
                onTheWay.setTextColor(AppUtil.getColorMain(this));
                onTheWayTime.setText("");
            }

            try {
                Date time = simpleDateFormat.parse(orderStatus.getTime());

                delivered.setChecked(true);
                delivered.setTextColor(AppUtil.getColorMain(this));
                deliveredTime.setText(displayFormat.format(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reaching delivery is also what ticks the rating step and makes the rate button
            // clickable.
            rating.setChecked(true);
            rating.setTextColor(AppUtil.getColorMain(this));

            rate.setTextColor(ContextCompat.getColor(this, R.color.white));
            rate.setBackgroundColor(AppUtil.getColorMain(this));
            // Both the pressed and the unpressed state use the main color, so the button's outline
            // stays the same while it is held down.
            ColorStateList csl = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_pressed},
                            new int[]{android.R.attr.state_pressed}
                    },
                    new int[]{
                            AppUtil.getColorMain(this),
                            AppUtil.getColorMain(this)
                    }
            );
            rate.setStrokeColor(csl);
            rate.setClickable(true);


            // Once the order is delivered, the cancel button is greyed out and no longer
            // clickable.
            cancel.setBackgroundColor(ContextCompat.getColor(this, R.color.secondary_text));
            cancel.setClickable(false);
        }
    }

    @Override
    public void saveAddress(String googleMapsResponse) {

    }

    @Override
    public void selectAddressHome(Address address) {

    }

    @Override
    public void selectAddressOther(Address address) {

    }

    @Override
    public void showLocation(boolean animate, LatLng loc, String text) {

    }

    @Override
    public void showPhoneNumberError(String number) {

    }

    @Override
    public void showUnavailableMenuItems() {

    }

    @Override
    public void updateAddAddress(Address address, android.location.Address geocoderAddress) {

    }

    @Override
    public void updateAddress(String googleMapsResponse) {

    }

    @Override
    public void showDriver(LatLng driver) {

    }
}
