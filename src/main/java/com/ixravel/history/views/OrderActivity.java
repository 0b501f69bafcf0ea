/*
 * Shows one order: on each resume it reads the order id and a payment flag from the launching
 * intent, asks an OrdersContract presenter to load that order, and renders what the presenter
 * sends back. showOrder fills in the title, branch, order type, price breakdown, VAT, payment
 * method and action buttons. showOrderStatuses and showMenuItems refresh the two RecyclerView
 * adapters, and showDriver and updateDriver place and animate markers on the tracking map. The
 * map, both markers, the order id and the payment flag are fields shared between these callbacks,
 * and several callbacks post their work with runOnUiThread. Back navigation depends on the payment
 * flag: it goes either to the main screen or to the orders list.
 */
package com.ixravel.history.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.OrdersContract;
import com.ixravel.history.OrdersPresenter;
import com.ixravel.history.adapters.OrderMenuItemsRecyclerViewAdapter;
import com.ixravel.history.adapters.TimeLineAdapter;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LatLngInterpolator;

import java.util.LinkedList;
import java.util.List;

import static com.mukesh.AppUtil.getFormattedAmountAbsolute;
import static com.mukesh.AppUtil.getFormattedPrice;
import static com.mukesh.AppUtil.localize;
import static com.mukesh.AppUtil.vectorDrawableToBitmapDescriptor;

/**
 * The View side of OrdersContract: user actions go to ordersPresenter, and the presenter drives
 * the screen through the overridden callbacks below.
 */
public class OrderActivity extends BaseActivity implements OrdersContract.View {

    @BindView(R.id.back)
    public MaterialButton back;

    @BindView(R.id.cancel)
    public MaterialButton cancel;

    @BindView(R.id.reorder)
    public MaterialButton reorder;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.branch_label)
    public TextView branchLabel;

    @BindView(R.id.branch)
    public TextView branch;

    @BindView(R.id.maps)
    public MaterialButton maps;

    @BindView(R.id.type_label)
    public TextView typeLabel;

    @BindView(R.id.type)
    public TextView type;

    @BindView(R.id.details_label)
    public TextView detailsLabel;

    @BindView(R.id.details_layout)
    public MaterialCardView detailsLayout;

    @BindView(R.id.status_label)
    public TextView statusLabel;

    @BindView(R.id.status_container)
    public MaterialCardView statusContainer;

    @BindView(R.id.order_status_recyclerview)
    public RecyclerView orderStatusesRecyclerView;

    @BindView(R.id.track_label)
    public TextView trackLabel;

    @BindView(R.id.track_container)
    public MaterialCardView trackContainer;

    @BindView(R.id.items_label)
    public TextView itemsLabel;

    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;

    @BindView(R.id.price_label)
    public TextView priceLabel;

    @BindView(R.id.menu_items_recyclerview)
    public RecyclerView menuItemsRecyclerView;

    @BindView(R.id.subtotal_label)
    public TextView subtotalLabel;

    @BindView(R.id.subtotal)
    public TextView subtotal;

    @BindView(R.id.delivery_label)
    public TextView deliveryLabel;

    @BindView(R.id.delivery)
    public TextView delivery;

    @BindView(R.id.discount_label)
    public TextView discountLabel;

    @BindView(R.id.discount)
    public TextView discount;

    @BindView(R.id.tax_label)
    public TextView taxLabel;

    @BindView(R.id.tax)
    public TextView tax;

    @BindView(R.id.total_label)
    public TextView totalLabel;

    @BindView(R.id.total)
    public TextView total;

    @BindView(R.id.payment_label)
    public TextView paymentLabel;

    @BindView(R.id.payment_container)
    public MaterialCardView paymentContainer;

    @BindView(R.id.payment_method_label)
    public TextView paymentMethodLabel;

    @BindView(R.id.payment_method)
    public TextView paymentMethod;


    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.back_to_store_view)
    public LinearLayout arrivedMessageLayout;

    @BindView(R.id.back_to_store)
    public MaterialButton iveArrived;

    @BindView(R.id.back_label)
    public TextView iveArrivedLabel;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.tax_layout)
    public LinearLayout taxLayout;

    /**
     * Created in onCreate and replaced whenever setPresenter is called; every button, refresh and
     * lifecycle step goes through it.
     */
    public OrdersContract.Presenter ordersPresenter;
    /**
     * Both adapters get the presenter at construction; the callbacks here only call
     * notifyDataSetChanged on them and never pass them a list.
     */
    public OrderMenuItemsRecyclerViewAdapter menuItemsRecyclerViewAdapter; //for menu items
    public TimeLineAdapter timeLineAdapter; //for order statuses

    /**
     * Null until the map fragment's async callback in setupViews runs; DriverRunnable checks for
     * null before drawing.
     */
    public GoogleMap googleMap;
    /**
     * Kept so DriverRunnable can remove the previous pair before adding new ones, and so
     * updateDriver can animate the existing driver marker instead of adding another.
     */
    public Marker customerMarker, driverMarker;

    /**
     * Order id taken from the "order" extra and reused by pull-to-refresh; it stays empty until an
     * intent supplies one.
     */
    public String order = "";
    /**
     * Set from the "payment" extra; when true, back goes to the main screen instead of the orders
     * list.
     */
    public boolean payment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding against the decor view fills every @BindView field before the presenter is
        // created and before any callback touches the views.
        ButterKnife.bind(this, getWindow().getDecorView());
        ordersPresenter = new OrdersPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read the new order and payment
        // extras; without it, getIntent would still return the first launch intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ordersPresenter.start();
        //Intent
        Bundle b = getIntent().getExtras();
        // This runs on every resume, so returning to the screen reloads the order. When the
        // "order" extra is absent, no load starts and no loading dialog is shown.
        if (b != null) {

            if (b.containsKey("payment")) {
                payment = b.getBoolean("payment");
            }
            if (b.containsKey("order")) {
                showLoadingDialog();
                order = b.getString("order");
                // The result arrives later through showOrder, showOrderStatuses and showMenuItems;
                // the last of these dismisses the loading dialog shown just above.
                ordersPresenter.getOrder(order, -1, false, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, the counterpart of the start() call in onResume.
        ordersPresenter.unsubscribeAbly();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast is unchecked: anything that is not an OrdersContract.Presenter throws
        // ClassCastException.
        ordersPresenter = (OrdersContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        // Each label is looked up in the cached translations. The two-argument form supplies the
        // text to use when the key has no translation; keys such as cancel_order get no fallback
        // here.
        iveArrived.setText(CacheUtil.getInstance().getTranslations("ive_arrived", "I’ve arrived"));
        iveArrivedLabel.setText(CacheUtil.getInstance().getTranslations("arrived_message", "We have notified our crew that you have arrived"));

        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        maps.setText(CacheUtil.getInstance().getTranslations("open_in_google_maps", "OPEN IN GOOGLE MAPS"));
        cancel.setText(CacheUtil.getInstance().getTranslations("cancel_order"));
        reorder.setText(CacheUtil.getInstance().getTranslations("reorder_this_caps", "REORDER THIS"));

        // A generic heading for now; showOrder overwrites it with the order's name once the order
        // has loaded.
        title.setText(CacheUtil.getInstance().getTranslations("order_details_caps"));

        detailsLabel.setText(CacheUtil.getInstance().getTranslations("order_details_caps"));
        branchLabel.setText(CacheUtil.getInstance().getTranslations("branch_caps", "BRANCH"));
        typeLabel.setText(CacheUtil.getInstance().getTranslations("order_type_caps", "ORDER TYPE"));

        statusLabel.setText(CacheUtil.getInstance().getTranslations("order_status_caps"));
        trackLabel.setText(CacheUtil.getInstance().getTranslations("live_tracking_caps", "LIVE TRACKING"));

        itemsLabel.setText(CacheUtil.getInstance().getTranslations("ordered_items_caps", "ORDERED ITEMS"));
        itemsQuantityLabel.setText(CacheUtil.getInstance().getTranslations("items_quantity_caps", "ITEMS & QUANTITY"));
        priceLabel.setText(CacheUtil.getInstance().getTranslations("price_caps", "PRICE"));

        subtotalLabel.setText(CacheUtil.getInstance().getTranslations("subtotal"));
        discountLabel.setText(CacheUtil.getInstance().getTranslations("promo_discount", "Promo Discount"));
        deliveryLabel.setText(CacheUtil.getInstance().getTranslations("delivery"));
        taxLabel.setText(CacheUtil.getInstance().getTranslations("tax"));
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label"));

        paymentLabel.setText(CacheUtil.getInstance().getTranslations("payment_details_caps", "PAYMENT DETAILS"));
        paymentMethodLabel.setText(CacheUtil.getInstance().getTranslations("payment_method_caps"));
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cart.setVisibility(View.GONE);

        // Pull-to-refresh hides the content and reloads the same order id; showMenuItems later
        // stops the spinner and shows the content again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            nestedScrollView.setVisibility(View.GONE);

            ordersPresenter.getOrder(order, -1, false, false);
        });

        // The cast assumes R.id.track_map holds an OrderSupportMapFragment. The map arrives
        // asynchronously, so googleMap stays null until onMapReady runs.
        OrderSupportMapFragment orderSupportMapFragment =
                (OrderSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.track_map);
        orderSupportMapFragment.getMapAsync(new OrderMapReadyListener(this) {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                orderSupportMapFragment.mListener = new NestedScrollTouchListener(this) {
                    @Override
                    public void onTouch() {
                    }
                };
            }
        });

        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The status timeline and the menu item list are both vertical, non-reversed lists.
        timeLineAdapter = new TimeLineAdapter(this, ordersPresenter);
        orderStatusesRecyclerView.setAdapter(timeLineAdapter);

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        menuItemsRecyclerViewAdapter = new OrderMenuItemsRecyclerViewAdapter(this, ordersPresenter);
        menuItemsRecyclerView.setAdapter(menuItemsRecyclerViewAdapter);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until a later callback such as showMessage,
                // showError, showCart or showMenuItems dismisses it.
                showLoadingDialog();
                ordersPresenter.cancel();
            }
        });

        reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                ordersPresenter.checkReorder();
            }
        });
    }

    @Override
    public void showError(final String message) {
        // An error leaves the screen: after the toast, onBackPressed navigates away and finishes
        // this activity.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void showMessage(final String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {
    }

    @Override
    public void onBackPressed() {
        // The payment flag chooses the destination. After a payment, MainActivity starts in a new
        // task with home and payment extras; otherwise an existing OrdersActivity is brought to
        // the front. Either way this activity finishes, so it does not stay on the back stack.
        Intent i;
        if (payment) {
            i = new Intent(this, MainActivity.class);
            i.putExtra("home", true);
            i.putExtra("payment", true);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            i = new Intent(this, OrdersActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        startActivity(i);
        finish();
    }

    @Override
    public void customerArrivedSuccess() {
        dismissDialogs();

        iveArrived.setOnClickListener(null);
        arrivedMessageLayout.setVisibility(View.VISIBLE);
        iveArrived.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
        // Only hides the cancel button; it does not dismiss the loading dialog that the cancel
        // click showed.
        cancel.setVisibility(View.GONE);
    }

    @Override
    public void showCart() {
        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // From API 26 a 500 ms VibrationEffect one-shot is used, while older devices use the
            // plain duration call with 100 ms, so the two paths vibrate for different lengths.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
        Toast.makeText(this, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
        dismissDialogs();
        // Opens MainActivity with cart=true, orders=false and order=true, reusing an existing
        // instance through REORDER_TO_FRONT; unlike onBackPressed, this does not finish this
        // activity.
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("cart", true);
        i.putExtra("orders", false);
        i.putExtra("order", true);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(i);
        OrderActivity.this.overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
    }

    @Override
    public void showOrders(boolean fromAPI, LinkedList<OrderHistory> orderHistories) {
    }

    @Override
    public void selectOrder(OrderHistory orderHistory) {
    }

    @Override
    public void showOrder(final OrderDetails orderDetails, final Store store, final Address address) {
        // Takes the first usable identifier in the order display id, code, id. A null, empty or
        // literal "null" string (in any case) counts as missing; for example, display id "null"
        // with code "A12" gives "A12".
        String orderName = orderDetails.getDisplayId();
        if (orderName == null || orderName.isEmpty() || orderName.equalsIgnoreCase("null")) {
            orderName = orderDetails.getCode();
        }

        if (orderName == null || orderName.isEmpty() || orderName.equalsIgnoreCase("null")) {
            orderName = orderDetails.getId();
        }

        // The "(x)" in the translated template, or in the fallback ORDER (x), is replaced by the
        // localized order name.
        title.setText(CacheUtil.getInstance().getTranslations("order_caps", "ORDER (x)").replace("(x)", localize(orderName)));

        branch.setText(store.getAttributes().getName());

        maps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For pickup-type options the button opens web driving directions from the
                // customer's coordinates to the store; every other option opens a geo: URI for the
                // store, addressed to the Google Maps app package.
                if (
                        orderDetails.getDeliveryOption().equalsIgnoreCase("to-go")
                                || orderDetails.getDeliveryOption().equalsIgnoreCase("pickup")
                                || orderDetails.getDeliveryOption().equalsIgnoreCase("امسك")
                ) {

                    // The empty appendPath adds a trailing slash after maps/dir; origin and
                    // destination are each a latitude and longitude joined by a comma.
                    Uri.Builder builder = new Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter("origin", orderDetails.getCustomerLat() + "," + orderDetails.getCustomerLng())
                            .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

                    Intent i = new Intent(Intent.ACTION_VIEW, builder.build());
                    startActivity(i);
                    return;
                }
                Uri gmmIntentUri = Uri.parse("geo:" + store.getAttributes().getLat().toString() + "," + store.getAttributes().getLng().toString());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);

            }
        });
        // show order status live updates
        OrderStatus status = orderDetails.getOrderStatus();
        // UpdateTrackingVisibilityRunnable decides tracking visibility from the order and its
        // current status; updateStatus reuses it for live changes.
        runOnUiThread(new UpdateTrackingVisibilityRunnable(this, orderDetails, status));

        // Resets the arrival views and shows the details card before the option branches, so each
        // load starts these three views from the same state; only the delivery branch hides the
        // details card again.
        iveArrived.setVisibility(View.GONE);
        arrivedMessageLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);

        // The delivery option is matched case-insensitively against English and Arabic spellings.
        // An option matching none of the four groups leaves the type text and the delivery row's
        // visibility as they were.
        if (orderDetails.getDeliveryOption().equalsIgnoreCase("to-go") || orderDetails.getDeliveryOption().equalsIgnoreCase("pickup") || orderDetails.getDeliveryOption().equalsIgnoreCase("امسك")) {
            String temp = "pickup";
            type.setText(CacheUtil.getInstance().getTranslations(temp));
            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);
        }
        else if (orderDetails.getDeliveryOption().equalsIgnoreCase("dine-in") || orderDetails.getDeliveryOption().equalsIgnoreCase("eat-in") || orderDetails.getDeliveryOption().equalsIgnoreCase("أكلت داخل")) {
            String temp = "dine_in";
            type.setText(CacheUtil.getInstance().getTranslations(temp));
            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);
        } else if (orderDetails.getDeliveryOption().equalsIgnoreCase("deliver") || orderDetails.getDeliveryOption().equalsIgnoreCase("ايصال")) {
            // Delivery changes the branch heading to the upper-cased address translation, shows
            // the delivery fee row and hides the details card.
            type.setText(CacheUtil.getInstance().getTranslations("delivery"));

            branchLabel.setText(CacheUtil.getInstance().getTranslations("address", "ADDRESS").toUpperCase());
            deliveryLabel.setVisibility(View.VISIBLE);

            detailsLayout.setVisibility(View.GONE);

            delivery.setVisibility(View.VISIBLE);

        } else if (orderDetails.getDeliveryOption().equalsIgnoreCase("curbside")
                || orderDetails.getDeliveryOption().equalsIgnoreCase("سفري")
                || orderDetails.getDeliveryOption().equalsIgnoreCase("\\u0633\\u0641\\u0631\\u064a")) {
            type.setText(CacheUtil.getInstance().getTranslations("curbside_pickup", "Curbside"));
            deliveryLabel.setVisibility(View.GONE);
            delivery.setVisibility(View.GONE);

            // The arrival button is offered only while the status sequence is below FINISHED;
            // finished orders keep both arrival views hidden.
            if (orderDetails.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue()) {
                iveArrived.setVisibility(View.VISIBLE);
                arrivedMessageLayout.setVisibility(View.GONE);

                iveArrived.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        ordersPresenter.customerArrived(orderDetails.getId());
                    }
                });

                // Checked after the listener is set, so an order whose curbside status is already
                // customer-arrived ends with the button hidden, its listener cleared and the
                // message shown.
                if (orderDetails.getCurbsideStatus() != null && orderDetails.getCurbsideStatus().getCode().equalsIgnoreCase("customer-arrived")) {
                    iveArrived.setVisibility(View.GONE);
                    iveArrived.setOnClickListener(null);
                    arrivedMessageLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        // prices
        subtotal.setText(getFormattedPrice(orderDetails.getSubtotal()));

        // A non-zero discount is shown with a minus sign: negative values are formatted as they
        // are, and positive ones get "-" in front, so 5 shows as "-" followed by the formatted 5.
        // Zero hides both the label and the value.
        if (orderDetails.getDiscount() != 0) {
            discountLabel.setVisibility(View.VISIBLE);
            if (orderDetails.getDiscount() < 0)
                discount.setText(getFormattedPrice(orderDetails.getDiscount()));
            else
                discount.setText("-" + getFormattedPrice(orderDetails.getDiscount()));
            discount.setVisibility(View.VISIBLE);
        } else {
            discountLabel.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
        }

        // A positive charge is formatted as a price; zero or a negative charge shows the
        // translated word for free.
        delivery.setText(orderDetails.getDeliveryCharge() > 0 ? getFormattedPrice(orderDetails.getDeliveryCharge()) : CacheUtil.getInstance().getTranslations("free"));

        double vatRate = 0;
        // tax
        taxLabel.setVisibility(View.VISIBLE);
        tax.setVisibility(View.VISIBLE);

        // A VAT rate of 0 on the order falls back to the concept's cached rate; for example, a
        // concept rate of 15 labels the row "15% VAT" after formatting.
        if (orderDetails.getVatRate() == 0)
            vatRate = CacheUtil.getInstance().getConcept().getVatRate();
        else
            vatRate = orderDetails.getVatRate();

        taxLabel.setText(getFormattedAmountAbsolute(vatRate) + "% " + CacheUtil.getInstance().getTranslations("vat", "VAT"));
        // The locals total, order and tax shadow the view and field of the same names, which is
        // why the views are reached through this.tax and this.total below.
        double total = orderDetails.getTotal();
        double order = orderDetails.getSubtotal() - orderDetails.getDiscount();
        // When the total equals delivery plus subtotal minus discount, VAT is taken as already
        // included and extracted as gross - gross / (1 + rate/100). Example: subtotal 100,
        // discount 0, delivery 15, total 115, rate 15 gives 115 - 100 = 15. The comparison is
        // exact double equality.
        if (total == orderDetails.getDeliveryCharge() + order) {
            double tax = (orderDetails.getDeliveryCharge() + order) - ((orderDetails.getDeliveryCharge() + order) / (1 + ((vatRate) / 100)));
            if (tax <= 0)
                tax = 0;
            // With VAT included, the tax value is still set, but taxLayout is hidden.
            taxLayout.setVisibility(View.GONE);
            this.tax.setText(getFormattedPrice(tax));
        } else {
            // Otherwise tax is whatever the total exceeds delivery plus the net order by. Example:
            // total 118, subtotal 100, discount 10, delivery 10 gives 118 - 100 = 18. A shortfall
            // is clamped to 0, and the row is shown.
            double tax = total - ((orderDetails.getDeliveryCharge() + order));
            if (tax <= 0)
                tax = 0;
            this.tax.setText(getFormattedPrice(tax));
            taxLayout.setVisibility(View.VISIBLE);
        }

        // Negative totals are displayed as zero.
        if (orderDetails.getTotal() < 0)
            this.total.setText(getFormattedPrice(0));
        else
            this.total.setText(getFormattedPrice(orderDetails.getTotal()));

        // payment
        if (orderDetails.getPaymentMethod().equalsIgnoreCase(PaymentType.CASH.getValue())) {
            paymentMethod.setText(CacheUtil.getInstance().getTranslations("cash"));
        } else if (orderDetails.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD.getValue())) {
            paymentMethod.setText(CacheUtil.getInstance().getTranslations("online_card_payment", "Online Card Payment"));
        } else if (orderDetails.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            paymentMethod.setText(CacheUtil.getInstance().getTranslations("card_on_delivery"));
        } else if (orderDetails.getPaymentMethod().equalsIgnoreCase(PaymentType.APPLE_PAY.getValue())) {
            paymentMethod.setText(CacheUtil.getInstance().getTranslations("apple_pay"));
        } else if (orderDetails.getPaymentMethod().equalsIgnoreCase(PaymentType.CARD_ON_PICKUP.getValue())) {
            paymentMethod.setText(CacheUtil.getInstance().getTranslations("card_on_pickup"));
        } else {
            // A payment method that matches none of the five PaymentType values, compared without
            // regard to case, hides the whole payment section instead of showing a label.
            paymentLabel.setVisibility(View.GONE);
            paymentContainer.setVisibility(View.GONE);
        }

        // When the cached concept key equals this fixed value, the cancel button is never offered,
        // whatever the order allows.
        boolean hiding = CacheUtil.getInstance().getConceptKey().equals("CONCEPT_KEY_PLACEHOLDER");

        // Cancel is shown only when all three hold: the concept key does not hide it, the order's
        // canCancel flag is set, and the status sequence is below FINISHED.
        cancel.setVisibility(!hiding && orderDetails.isCanCancel() && orderDetails.getOrderStatus().getSequence() < OrderStatusType.FINISHED.getValue() ? View.VISIBLE : View.GONE);
        // Reorder visibility is set again in showMenuItems from the same flag.
        reorder.setVisibility(orderDetails.isReorderable() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showOrderStatuses(LinkedList<OrderStatus> orderStatuses) {
        // The list argument only decides visibility; the adapter is refreshed without receiving
        // it. An empty list hides the status card and its label.
        if (orderStatuses.size() > 0) {
            timeLineAdapter.notifyDataSetChanged();
            statusLabel.setVisibility(View.VISIBLE);
            statusContainer.setVisibility(View.VISIBLE);
        } else {
            statusLabel.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOrder(int code) {
    }

    @Override
    public void updateStatus(OrderDetails o, OrderStatus orderStatus) {
        // Live status changes re-run, on the UI thread, the same visibility runnable that
        // showOrder uses.
        runOnUiThread(new UpdateTrackingVisibilityRunnable(this, o, orderStatus));
    }

    @Override
    public void showDriver(LatLng latLng, LatLng defaultLatLng) {
        // The first argument becomes DriverRunnable's customer position and the second its driver
        // position.
        runOnUiThread(new DriverRunnable(latLng, defaultLatLng));
    }

    @Override
    public void updateDriver(final LatLng latLng) {
        // Posted to the UI thread, so the Handler below is created on the main looper and the
        // animation frames run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing marker is moved rather than replaced: over 3000 ms it follows a
                // spherical interpolation from its current position to the new one, updated every
                // 16 ms. Example: 1500 ms in, t is 0.5 and the linear interpolator keeps it at
                // 0.5, so the marker sits halfway along the path. Frames stop being posted once t
                // reaches 1.
                if (OrderActivity.this.driverMarker != null) {
                    LatLngInterpolator latLngInterpolator = new LatLngInterpolator.Spherical();
                    final LatLng startPosition = driverMarker.getPosition();
                    final Handler handler = new Handler();
                    final long start = SystemClock.uptimeMillis();
                    final Interpolator interpolator = new LinearInterpolator();
                    final float durationInMs = 3000;
                    handler.post(new Runnable() {
                        long elapsed;
                        float t;
                        float v;

                        @Override
                        public void run() {
                            // Calculate progress using interpolator
                            elapsed = SystemClock.uptimeMillis() - start;
                            t = elapsed / durationInMs;
                            v = interpolator.getInterpolation(t);

                            driverMarker.setPosition(latLngInterpolator.interpolate(
                                    v, startPosition, latLng));

                            // Repeat till progress is complete.
                            if (t < 1) {
                                // Post again 16ms later.
                                handler.postDelayed(this, 16);
                            }
                        }
                    });
                } else {
                    // With no driver marker yet, one is added at the new position with a centred
                    // anchor instead of being animated.
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.anchor(0.5f, 0.5f);
                    markerOptions.icon(vectorDrawableToBitmapDescriptor(OrderActivity.this, R.drawable.ic_marker_driver));
                    driverMarker = googleMap.addMarker(markerOptions);
                }
            }
        });

    }

    /**
     * Redraws both tracking markers and frames them in the camera; showDriver runs it on the UI
     * thread.
     */
    class DriverRunnable implements Runnable {

        private LatLng customerLatLng;
        private LatLng driverLatLng;

        DriverRunnable(LatLng customerLatLng, LatLng driverLatLng) {
            this.customerLatLng = customerLatLng;
            this.driverLatLng = driverLatLng;
        }

        @Override
        public void run() {

            // Old markers are removed first, so repeated showDriver calls do not stack markers on
            // the map.
            if (customerMarker != null)
                customerMarker.remove();

            if (driverMarker != null)
                driverMarker.remove();

            // If the map has not finished loading, nothing is drawn and the camera does not move.
            if (googleMap != null) {
                MarkerOptions customerMarkerOptions = new MarkerOptions();
                customerMarkerOptions.position(customerLatLng);
                // The customer pin is anchored at 0.8 of its height so a point low on the icon
                // marks the position; the driver icon is anchored at its centre.
                customerMarkerOptions.anchor(0.5f, 0.8f);
                customerMarkerOptions.icon(vectorDrawableToBitmapDescriptor(OrderActivity.this, R.drawable.ic_marker_customer));
                customerMarker = googleMap.addMarker(customerMarkerOptions);

                MarkerOptions driverMarkerOptions = new MarkerOptions();
                driverMarkerOptions.position(driverLatLng);
                driverMarkerOptions.anchor(0.5f, 0.5f);
                driverMarkerOptions.icon(vectorDrawableToBitmapDescriptor(OrderActivity.this, R.drawable.ic_marker_driver));
                driverMarker = googleMap.addMarker(driverMarkerOptions);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(customerLatLng);
                builder.include(driverLatLng);
                // The camera fits bounds built from both points with 100 px of padding, so both
                // markers are in view.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            }
        }
    }

    @Override
    public void showMenuItems(OrderDetails orderDetails, LinkedList<MenuItem> menuItems) {
        // Ends a load or pull-to-refresh: it stops the spinner, shows the content that the refresh
        // listener hid, and dismisses the loading dialog from onResume.
        menuItemsRecyclerViewAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        nestedScrollView.setVisibility(View.VISIBLE);
        reorder.setVisibility(orderDetails.isReorderable() ? View.VISIBLE : View.GONE);
        dismissDialogs();
    }
}
