/*
 * Shows the user's order history as a list driven by an OrdersContract presenter. The activity
 * creates the presenter and asks it for orders on every resume and on pull-to-refresh. It then
 * reacts to the presenter's callbacks by refreshing the adapter, the sort label and the empty
 * state. Selecting an order opens OrderActivity with that order's id, and showCart sends the user
 * to MainActivity's cart. setupViews must build the adapter before showOrders or updateOrder run,
 * because both use it directly.
 */
package com.ixravel.history.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.OrdersContract;
import com.ixravel.history.OrdersPresenter;
import com.ixravel.history.adapters.OrdersRecyclerViewAdapter;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;
import java.util.List;

public class OrdersActivity extends BaseActivity implements OrdersContract.View {

    /**
     * Created in onCreate and replaceable through setPresenter; the adapter receives whichever
     * instance is set when setupViews runs.
     */
    public OrdersContract.Presenter ordersPresenter;

    @BindView(R.id.close)
    public MaterialButton close;
    @BindView(R.id.sort_card)
    public MaterialCardView sortCard;
    @BindView(R.id.sort_container)
    public ConstraintLayout sortContainer;
    @BindView(R.id.sort_label)
    public TextView sortLabel;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.empty_title)
    public TextView emptyTitle;
    @BindView(R.id.empty_subtitle)
    public TextView emptySubtitle;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.promos)
    public MaterialButton promos;
    @BindView(R.id.cart)
    public ConstraintLayout cart;

    /**
     * Null until setupViews creates it.
     */
    public OrdersRecyclerViewAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // Must follow setContentView so the bound ids exist in the decor view.
        ButterKnife.bind(this, getWindow().getDecorView());

        ordersPresenter = new OrdersPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the presenter's live subscription while the screen is not in the foreground;
        // onResume starts the presenter again.
        ordersPresenter.unsubscribeAbly();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, not only after creation, so the history is reloaded
        // each time; showOrders dismisses this dialog.
        showLoadingDialog();
        ordersPresenter.start();
        // The sort card and list stay hidden until showOrders chooses between them and the empty
        // view.
        sortCard.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        ordersPresenter.getOrders();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating another,
        // and finish removes this screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void setPresenter(Object presenter) {
        ordersPresenter = (OrdersContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cart.setVisibility(View.GONE);

        // The empty state's menu button leaves the screen the same way as back.
        promos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ordersPresenter.sortOrders();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hiding everything first keeps stale rows or the empty message off screen while
                // the reload runs; showOrders restores the right views.
                empty.setVisibility(View.GONE);
                sortCard.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                ordersPresenter.getOrders();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is built with the presenter current at this moment.
        adapter = new OrdersRecyclerViewAdapter(this, ordersPresenter);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupTranslations() {
        close.setText(CacheUtil.getInstance().getTranslations("close"));
        title.setText(CacheUtil.getInstance().getTranslations("order_history"));
        // This starting text is replaced by showOrders according to its sort flag.
        sortLabel.setText(CacheUtil.getInstance().getTranslations("newest_to_oldest", "Newest to oldest"));
        emptyTitle.setText(CacheUtil.getInstance().getTranslations("no_order_found", "No order found"));
        emptySubtitle.setText(CacheUtil.getInstance().getTranslations("you_will_see_your_order_history_here_if", "You will see your order history here if"));
        emptyMessage.setText(CacheUtil.getInstance().getTranslations("you_buy_something_from_our_menu", "you buy something from our menu"));
        promos.setText(CacheUtil.getInstance().getTranslations("go_to_menu", "GO TO MENU"));
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void selectOrder(OrderHistory orderHistory) {

        Intent intent = new Intent(this, OrderActivity.class);
        // Only the order id travels in the intent, under the key "order".
        intent.putExtra("order", orderHistory.getId());
        startActivity(intent);
        overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
    }

    @Override
    public void updateOrder(final int position) {

        // Posted to the UI thread so callers running off the main thread can use this, since
        // RecyclerView adapters must be notified on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void updateStatus(OrderDetails orderDetails, OrderStatus orderStatus) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void updateDriver(LatLng driverLocation) {

    }

    @Override
    public void showCart() {

        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        if (v != null) {
            // API 26 and above get a 500 ms pulse at default amplitude through VibrationEffect;
            // older versions use the long overload for 100 ms, so the two paths differ in length.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

        Toast.makeText(this, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
        dismissDialogs();

        // The extras tell MainActivity to open the cart and mark the visit as coming from a
        // reorder. Unlike onBackPressed, this path does not call finish.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("cart", true);
        intent.putExtra("orders", true);
        intent.putExtra("order", false);
        intent.putExtra("fromReOrder", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void customerArrivedSuccess() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

        // The title is empty, so the presenter's message is the whole dialog text.
        showAlertDialog("", message);
    }

    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showMenuItems(OrderDetails orderDetails, LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showOrder(OrderDetails orderDetails, Store branch, Address address) {

        // On this screen, a loaded order's details are used only to trigger the presenter's
        // reorder check.
        ordersPresenter.checkReorder();
    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showOrders(boolean newestToOldest, LinkedList<OrderHistory> orderHistories) {

        // The flag only picks the label text; the ordering itself comes from the presenter.
        if (newestToOldest)
            sortLabel.setText(CacheUtil.getInstance().getTranslations("newest_to_oldest", "Newest to oldest"));
        else
            sortLabel.setText(CacheUtil.getInstance().getTranslations("oldest_to_newest", "Oldest to newest"));

        // Stops the pull-to-refresh spinner whether the load came from a refresh or from onResume.
        swipeRefreshLayout.setRefreshing(false);

        // orderHistories is not handed to the adapter here; the adapter, built with the presenter,
        // is only told to redraw.
        adapter.notifyDataSetChanged();

        // A null list would throw here. For example, zero orders shows the empty view and hides
        // the sort card and list, while one or more does the reverse.
        if (orderHistories.size() > 0) {
            empty.setVisibility(View.GONE);
            sortCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            sortCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        dismissDialogs();
    }

    @Override
    public void showDriver(LatLng driverLocation, LatLng userLocation) {

    }
}
