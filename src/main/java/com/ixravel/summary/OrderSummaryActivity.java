/*
 * Shows the order just before it is placed and acts as the PaymentContract.View of a
 * PaymentPresenter. onCreate reads from the intent whether the order is scheduled and creates the
 * presenter without keeping it, so the presenter's constructor must call setPresenter. It then
 * starts the presenter and asks for the store and addresses. The presenter pushes prices, tax,
 * branch name, errors and completion back through the view callbacks. Order type, payment method
 * and cart quantity are read from the CacheUtil singleton, and the map and address callbacks do
 * nothing.
 */
package com.ixravel.summary;

import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.payment.PaymentContract;
import com.ixravel.payment.PaymentPresenter;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The order's summary before it is placed: items, amounts, branch, order type, payment method and schedule.
 */
public class OrderSummaryActivity extends BaseActivity implements PaymentContract.View {

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.details_label)
    public TextView detailsLabel;
    @BindView(R.id.items_label)
    public TextView itemsLabel;
    @BindView(R.id.items_quantity_label)
    public TextView itemsQuantityLabel;
    @BindView(R.id.price_label)
    public TextView priceLabel;
    @BindView(R.id.subtotal_label)
    public TextView subtotalLabel;
    @BindView(R.id.subtotal)
    public TextView subtotalText;
    @BindView(R.id.discount_label)
    public TextView discountLabel;
    @BindView(R.id.discount)
    public TextView discountText;
    @BindView(R.id.delivery_label)
    public TextView deliveryLabel;
    @BindView(R.id.delivery)
    public TextView deliveryText;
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
    @BindView(R.id.payment_method_label)
    public TextView paymentMethodLabel;
    @BindView(R.id.payment_method)
    public TextView paymentMethodText;
    @BindView(R.id.branch_label)
    public TextView branchLabel;
    @BindView(R.id.branch)
    public TextView branch;
    @BindView(R.id.type_label)
    public TextView typeLabel;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.sched_layout)
    public CardView schedLayout;
    @BindView(R.id.sched_label)
    public TextView schedLabel;
    @BindView(R.id.schedule)
    public TextView scheduleText;
    @BindView(R.id.vat_layout)
    public LinearLayout vatLayout;
    @BindView(R.id.delivery_layout)
    public LinearLayout deliveryLayout;
    @BindView(R.id.discount_layout)
    public LinearLayout discountLayout;

    /**
     * Assigned only by setPresenter. onCreate, the items adapter and setPriceDetails all read it.
     */
    public PaymentContract.Presenter paymentPresenter;

    // A scheduled order's day and time, "yyyy-MM-dd h:mm a"
    public boolean isScheduled;
    /**
     * Set only when isScheduled: the "goodDaySelected" extra, a space, then "goodSelectedDate". It
     * stays null otherwise.
     */
    public String scheduledDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // Must run after setContentView so the views exist, and before any @BindView field is
        // used.
        ButterKnife.bind(this, getWindow().getDecorView());

        // False when the intent carries no such extra.
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        // A missing date or time extra would appear as the text null in the joined string.
        if (isScheduled)
            scheduledDate = getIntent().getStringExtra("goodDaySelected") + " " + getIntent().getStringExtra("goodSelectedDate");

        // PRESENTER
        new PaymentPresenter(this);
        // Uses the instance that setPresenter stored during the constructor call above. Without
        // that call, this line throws NullPointerException.
        paymentPresenter.start();

        // One Geocoder in the device locale serves both lookups that follow.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        paymentPresenter.getStore(geocoder);
        paymentPresenter.getAddresses(geocoder);
    }

    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {
        this.paymentPresenter = presenter;
    }

    @Override
    public void setupViews() {
        // Hides the cart entry and shows the back button on this screen.
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new OrderSummaryBackClickListener(this));
        // Placing the order starts in this listener; sendOrder reaches it by simulating a click.
        confirm.setOnClickListener(new OrderSummaryPlaceOrderClickListener(this));

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its rows from the presenter, so setPresenter must have run before
        // setupViews.
        menuItemsRecyclerView.setAdapter(new OrderSummaryMenuItemRecyclerViewAdapter(paymentPresenter));

        // PICKUP, NONE and any other value not listed fall to the Pickup label.
        switch (CacheUtil.getInstance().getOrderType()) {
            case DELIVERY:
                type.setText(CacheUtil.getInstance().getTranslations("delivery", "Delivery"));
                break;
            case DINE_IN:
                type.setText(CacheUtil.getInstance().getTranslations("dine_in", "Dine in"));
                break;
            case CURBSIDE:
                type.setText(CacheUtil.getInstance().getTranslations("curbside", "Curbside"));
                break;
            default:
                type.setText(CacheUtil.getInstance().getTranslations("pickup", "Pickup"));
                break;
        }

        PaymentType paymentType = CacheUtil.getInstance().getOrderPayment();
        // The translation key is the payment type's value with hyphens turned into underscores,
        // and the raw value is the fallback text. For example, a value "x-y" looks up "x_y" and
        // shows "x-y" if no translation exists.
        paymentMethodText.setText(CacheUtil.getInstance().getTranslations(paymentType.getValue().replace("-", "_"), paymentType.getValue()));

        // setSchedule can also show this card later, whatever the intent said.
        schedLayout.setVisibility(isScheduled ? View.VISIBLE : View.GONE);
        if (isScheduled)
            scheduleText.setText(scheduledDate);
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        title.setText(CacheUtil.getInstance().getTranslations("order_summary", "ORDER SUMMARY").toUpperCase());
        confirm.setText(CacheUtil.getInstance().getTranslations("place_order_caps", "PLACE ORDER"));
        detailsLabel.setText(CacheUtil.getInstance().getTranslations("details", "Details"));
        itemsLabel.setText(CacheUtil.getInstance().getTranslations("items", "Items"));
        priceLabel.setText(CacheUtil.getInstance().getTranslations("price", "Price"));
        subtotalLabel.setText(CacheUtil.getInstance().getTranslations("subtotal", "Subtotal"));
        discountLabel.setText(CacheUtil.getInstance().getTranslations("discount", "Discount"));
        deliveryLabel.setText(CacheUtil.getInstance().getTranslations("delivery_charge", "Delivery charge"));
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:"));
        paymentLabel.setText(CacheUtil.getInstance().getTranslations("payment", "Payment"));
        paymentMethodLabel.setText(CacheUtil.getInstance().getTranslations("payment_method", "Payment method"));
        branchLabel.setText(CacheUtil.getInstance().getTranslations("branch", "Branch"));
        typeLabel.setText(CacheUtil.getInstance().getTranslations("order_type", "Order type"));
        schedLabel.setText(CacheUtil.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:"));
    }

    @Override
    public void setTax(boolean showVat, String vatRate) {
        // The label is set even when the row is hidden. For example, vatRate "15" reads "15% VAT"
        // with the default translation.
        vatLayout.setVisibility(showVat ? View.VISIBLE : View.GONE);
        taxLabel.setText(vatRate + "% " + CacheUtil.getInstance().getTranslations("vat", "VAT"));
    }

    @Override
    public void setStartName(String startName) {
        // The start name is shown as the branch.
        branch.setText(startName);
    }

    @Override
    public void setStartAddress(String startAddress) {
        // The summary names the branch only
    }

    @Override
    public void setEndName(String endName) {
        // The summary shows no delivery address
    }

    @Override
    public void setEndAddress(String endAddress) {
        // The summary shows no delivery address
    }

    /**
     * Shows scheduledDate, which is null unless the intent marked the order as scheduled.
     */
    @Override
    public void setSchedule() {
        schedLayout.setVisibility(View.VISIBLE);
        scheduleText.setText(scheduledDate);
    }

    @Override
    public void showValidateOrderError(List<String> error) {
        // Dismisses open dialogs before the alert, as the other error and completion callbacks do.
        dismissDialogs();
        StringBuilder errors = new StringBuilder();
        // Joins the errors as dash bullets separated by blank lines, with none after the last. For
        // example, ["A", "B"] gives "- A\n\n- B", and an empty list gives an empty message.
        for (int i = 0; i < error.size(); i++) {
            errors.append("- ").append(error.get(i));
            if (i + 1 != error.size())
                errors.append("\n\n");
        }
        showAlertDialog("", errors.toString());
    }

    @Override
    public void setPriceDetails(double subtotal, double discount, double deliveryCharge) {
        // The total comes from the presenter, not from the amounts passed in.
        double totalPrice = paymentPresenter.getTotalPrice();
        itemsQuantityLabel.setText(AppUtil.localize(String.valueOf(CacheUtil.getInstance().getCartQuantity())));
        subtotalText.setText(AppUtil.getFormattedPrice(subtotal));
        // The row shows only for a non-zero discount, though its text is always set with a leading
        // minus.
        discountLayout.setVisibility(discount != 0 ? View.VISIBLE : View.GONE);
        discountText.setText("-" + AppUtil.getFormattedPrice(discount));
        // The delivery row is visible only for delivery orders, and a zero charge reads as Free.
        deliveryLayout.setVisibility(CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY ? View.VISIBLE : View.GONE);
        deliveryText.setText(deliveryCharge != 0 ? AppUtil.getFormattedPrice(deliveryCharge) : CacheUtil.getInstance().getTranslations("free", "Free"));
        // Tax is what the total holds beyond subtotal minus discount plus delivery, floored at
        // zero. For example, a total of 57.5 with subtotal 50, discount 5 and delivery 10 gives
        // 57.5 - 55 = 2.5.
        tax.setText(AppUtil.getFormattedPrice(Math.max(totalPrice - (subtotal - discount + deliveryCharge), 0)));
        total.setText(AppUtil.getFormattedPrice(totalPrice));
    }

    @Override
    public void updateMap(OrderType orderType, LatLng orderLatLng, LatLng storeLatLng, LatLngBounds bounds) {
        // The summary has no map
    }

    @Override
    public void showCompleted(String orderId, OrderType orderType) {
        dismissDialogs();
        // Clears the cached order as soon as the presenter reports completion, before the dialog
        // appears.
        CacheUtil.getInstance().clearOrder();
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment(isScheduled);
        orderDialogFragment.show(getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());
        // Posts the runnable, holding this activity and orderId, to run 3000 ms later on this
        // thread's looper while the dialog is up.
        new Handler().postDelayed(new OrderSummaryOpenOrderHistoryRunnable(this, orderId), 3000);
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        showAlertDialog("", error);
    }

    @Override
    public void showCardFailed() {
        dismissDialogs();
        // Uses the translation key alone, with no fallback text given.
        showAlertDialog("", CacheUtil.getInstance().getTranslations("card_payment_failed_pay_with_cash"));
    }

    @Override
    public void showMessage(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initializeTap(String id, double total) {
        // No Tap payment SDK is part of this build: the card is not charged
        showCardFailed();
    }

    @Override
    public void showCheckoutPaymentForm(String id) {
        // The card form belongs to the payment screen; the summary cannot take a card
        showCardFailed();
    }

    @Override
    public void sendOrder() {
        // Re-enters the place-order path through the confirm button's listener, as if the user had
        // tapped it.
        confirm.performClick();
    }

    @Override
    public void showPaymentTypes(Set<PaymentType> paymentTypes) {
        // The summary shows the method already chosen (see setupViews)
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String performanceName, double price) {
        // Passes the event straight to logEventAttributesMetric.
        logEventAttributesMetric(eventName, params, performanceName, price);
    }
}
