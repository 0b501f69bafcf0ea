/*
 * Payment screen acting as the view side of PaymentContract. onCreate binds the views, reads any
 * schedule passed in the intent, creates the presenter and asks it for the store, addresses and
 * payment types. The presenter answers through the set… and show… callbacks. The chosen payment
 * method lives in CacheUtil, while schedule state lives in fields: daySelected and selectedDate
 * hold what the panel currently shows. goodDaySelected and goodSelectedDateString hold the
 * schedule the order actually keeps. The confirm button sends the pending pick to the presenter,
 * and setSchedule commits it.
 */
package com.ixravel.payment.views;

import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.payment.PaymentContract;
import com.ixravel.payment.PaymentPresenter;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.summary.OrderSummaryMenuItemRecyclerViewAdapter;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.threeten.bp.LocalDate;

/**
 * The payment screen: the order's summary, the payment method, an optional schedule, and placing the order.
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.View {

    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.order_type_label)
    public AppCompatTextView orderTypeLabel;
    @BindView(R.id.order_type_location)
    public AppCompatTextView orderTypeLocation;
    @BindView(R.id.choose_method_label)
    public AppCompatTextView chooseMethodLabel;
    @BindView(R.id.cash_payment)
    public MaterialCardView cashPayment;
    @BindView(R.id.cash_label)
    public AppCompatTextView cashLabel;
    @BindView(R.id.cash_image_selected)
    public ImageView cashImageSelected;
    @BindView(R.id.card_payment)
    public MaterialCardView cardPayment;
    @BindView(R.id.card_name)
    public AppCompatTextView cardName;
    @BindView(R.id.card_image_selected)
    public ImageView cardImageSelected;
    @BindView(R.id.card_order_type_payment)
    public MaterialCardView cardOrderTypePayment;
    @BindView(R.id.card_on_name)
    public AppCompatTextView cardOnName;
    @BindView(R.id.card_order_type_image_selected)
    public ImageView cardOrderTypeImageSelected;
    /**
     * Shown only while a schedule is kept; toggled together with withSchedLayout, schedLayout and
     * noSchedLayout.
     */
    @BindView(R.id.remove_layout)
    public ConstraintLayout removeLayout;
    @BindView(R.id.remove_label)
    public AppCompatTextView removeLabel;
    @BindView(R.id.spacing_top)
    public View spacingTop;
    @BindView(R.id.with_sched_layout)
    public CardView withSchedLayout;
    @BindView(R.id.remove_sched)
    public ImageView removeSched;
    @BindView(R.id.sched_time)
    public AppCompatTextView schedTime;
    @BindView(R.id.no_sched_layout)
    public LinearLayout noSchedLayout;
    @BindView(R.id.sched_order_label)
    public AppCompatTextView schedOrderLabel;
    @BindView(R.id.place_order)
    public MaterialButton placeOrder;
    /**
     * The calendar limits the day choice. The time comes separately from datePicker.
     */
    @BindView(R.id.calendarView)
    public MaterialCalendarView widget;
    /**
     * Configured in setupViews to show only hours and minutes with AM/PM, so it supplies the time
     * of day.
     */
    @BindView(R.id.date_picker)
    public SingleDateAndTimePicker datePicker;
    @BindView(R.id.sliding_title)
    public AppCompatTextView slidingTitle;
    @BindView(R.id.pick_a_day_label)
    public AppCompatTextView pickADayLabel;
    @BindView(R.id.pick_a_time_label)
    public AppCompatTextView pickATimeLabel;
    @BindView(R.id.cancel_button)
    public AppCompatTextView cancelButton;
    @BindView(R.id.confirm_button)
    public MaterialButton confirmButton;
    @BindView(R.id.menu_items_recycler_view)
    public RecyclerView menuItemsRecyclerView;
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
     * Assigned only in setPresenter, so the presenter's constructor must call setPresenter before
     * onCreate goes on to use this field.
     */
    public PaymentContract.Presenter paymentPresenter;
    /**
     * Kept so it can be dismissed or reached after showCheckoutPaymentForm opens it.
     */
    public CustomCheckoutDialog dialogCheckout;

    // The schedule: the day and time picked in the panel, and the ones the order keeps once confirmed
    public boolean isScheduled;
    /**
     * ISO date text from LocalDate.toString(). The confirm button parses it back with
     * LocalDate.parse, so it must keep that format.
     */
    public String daySelected;
    /**
     * Only its time of day is used on confirm; the year, month and day are overwritten from
     * daySelected.
     */
    public Date selectedDate;
    /**
     * The committed day, formatted for display by AppUtil.dateToMonthAndDayOnly in showSchedule.
     */
    public String goodDaySelected;
    /**
     * The committed time already formatted as text by AppUtil.dateToHourOnly, not a Date.
     */
    public String goodSelectedDateString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Binding must happen before any field access below, because every @BindView field is null
        // until then.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The two schedule strings are read only when the flag is set; otherwise they stay null
        // and setupViews shows the unscheduled layout.
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        if (isScheduled) {
            goodSelectedDateString = getIntent().getStringExtra("goodSelectedDate");
            goodDaySelected = getIntent().getStringExtra("goodDaySelected");
        }

        // PRESENTER
        new PaymentPresenter(this);
        // paymentPresenter is non-null here only because the PaymentPresenter constructor above
        // registered itself through setPresenter.
        paymentPresenter.start();

        // One Geocoder in the device locale is shared by the store and address lookups.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        paymentPresenter.getStore(geocoder);
        paymentPresenter.getAddresses(geocoder);
        paymentPresenter.getPaymentTypes();
    }

    @Override
    public void onBackPressed() {
        // While the schedule panel is expanded, Back only hides it; a second Back leaves the
        // screen.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        else
            finish();
    }

    @Override
    public void setPresenter(PaymentContract.Presenter presenter) {
        this.paymentPresenter = presenter;
    }

    @Override
    public void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(view -> onBackPressed());

        // Restores the method saved in CacheUtil. Card on delivery and card on pickup share one
        // card and one check mark.
        PaymentType paymentType = CacheUtil.getInstance().getOrderPayment();
        cashImageSelected.setVisibility(paymentType == PaymentType.CASH ? View.VISIBLE : View.GONE);
        cardImageSelected.setVisibility(paymentType == PaymentType.CARD ? View.VISIBLE : View.GONE);
        cardOrderTypeImageSelected.setVisibility(paymentType == PaymentType.CARD_ON_DELIVERY || paymentType == PaymentType.CARD_ON_PICKUP ? View.VISIBLE : View.GONE);
        cashPayment.setOnClickListener(new PaymentActivitySelectCashClickListener(this));
        cardPayment.setOnClickListener(new PaymentActivityCardClickListener(this));
        cardOrderTypePayment.setOnClickListener(new PaymentActivityCardOnDeliveryClickListener(this));
        placeOrder.setOnClickListener(new PaymentActivityPlaceOrderClickListener(this));

        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the cart lines through the presenter.
        menuItemsRecyclerView.setAdapter(new OrderSummaryMenuItemRecyclerViewAdapter(paymentPresenter));

        // The default branch covers pickup and any order type not listed.
        switch (CacheUtil.getInstance().getOrderType()) {
            case DELIVERY:
                orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("deliver_to"));
                // The two-argument getTranslations supplies an English fallback; the one-argument
                // calls have none.
                type.setText(CacheUtil.getInstance().getTranslations("delivery", "Delivery"));
                break;
            case DINE_IN:
                orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("dine_in_at_caps"));
                type.setText(CacheUtil.getInstance().getTranslations("dine_in", "Dine in"));
                break;
            case CURBSIDE:
                orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM"));
                type.setText(CacheUtil.getInstance().getTranslations("curbside", "Curbside"));
                break;
            default:
                orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("pickup_from_caps"));
                type.setText(CacheUtil.getInstance().getTranslations("pickup", "Pickup"));
                break;
        }

        // Scheduling: the panel picks a day (today to two days ahead) and a time
        LocalDate today = LocalDate.now();
        // Until the user picks otherwise, the pending schedule is today at the current time.
        daySelected = today.toString();
        selectedDate = Calendar.getInstance().getTime();
        // Only the day is recorded; a tap on the calendar does not touch selectedDate.
        widget.setOnDateChangedListener((calendarView, date, selected) -> daySelected = date.getDate().toString());
        widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        widget.setSelectedDate(today);
        // Only today and the next two days can be picked. For example, if today is the 10th, the
        // 10th, 11th and 12th are selectable.
        widget.state().edit()
                .setMinimumDate(CalendarDay.from(today))
                .setMaximumDate(CalendarDay.from(today.plusDays(2)))
                .commit();
        // Time changes are handled by PaymentActivityDateChangedListener, which is given this
        // activity.
        datePicker.addOnDateChangedListener(new PaymentActivityDateChangedListener(this));
        datePicker.setCustomLocale(new Locale(LocaleUtil.getInstance().getLanguage()));
        // Days, months and years are hidden, leaving just the time with AM/PM, since the calendar
        // picks the day.
        datePicker.setIsAmPm(true);
        datePicker.setDisplayDays(false);
        datePicker.setDisplayMonths(false);
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(selectedDate);
        datePicker.setSelectedTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));

        noSchedLayout.setOnClickListener(new PaymentActivityShowPanelClickListener(this));
        withSchedLayout.setOnClickListener(new PaymentActivityTogglePanelClickListener(this));
        removeSched.setOnClickListener(view -> removeSchedule());
        cancelButton.setOnClickListener(view -> slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN));
        // Combines the two pickers. The Calendar starts from selectedDate's time and then takes
        // year, month and day from daySelected; set() leaves hour and minute untouched. Calendar
        // months are zero-based, so a month value of 3 becomes 2. The presenter gets the current
        // time and the chosen one, and setSchedule is where the view commits a schedule.
        confirmButton.setOnClickListener(view -> {
            Calendar chosen = Calendar.getInstance();
            chosen.setTime(selectedDate);
            LocalDate day = LocalDate.parse(daySelected);
            chosen.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            paymentPresenter.scheduleOrder(Calendar.getInstance(), chosen, true);
        });

        // Matches the layout to the intent's flag. removeSchedule also clears the confirmed
        // fields.
        if (isScheduled)
            showSchedule();
        else
            removeSchedule();
    }

    @Override
    public void setupFonts() {
        title.setTypeface(FontHandler.instance.semiboldFont);
        placeOrder.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {
        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        title.setText(CacheUtil.getInstance().getTranslations("payment", "PAYMENT").toUpperCase());
        chooseMethodLabel.setText(CacheUtil.getInstance().getTranslations("choose_payment_method", "Choose payment method"));
        cashLabel.setText(CacheUtil.getInstance().getTranslations("cash", "Cash"));
        cardName.setText(CacheUtil.getInstance().getTranslations("card", "Card"));
        // Any order type other than delivery is labelled "Card on pickup", in line with the shared
        // card shown in setupViews.
        cardOnName.setText(CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY
                ? CacheUtil.getInstance().getTranslations("card_on_delivery", "Card on delivery")
                : CacheUtil.getInstance().getTranslations("card_on_pickup", "Card on pickup"));
        removeLabel.setText(CacheUtil.getInstance().getTranslations("remove_schedule", "Remove schedule"));
        schedOrderLabel.setText(CacheUtil.getInstance().getTranslations("scheduler_order", "Schedule order"));
        slidingTitle.setText(CacheUtil.getInstance().getTranslations("scheduler_order", "Schedule order").toUpperCase());
        pickADayLabel.setText(CacheUtil.getInstance().getTranslations("pick_a_day", "PICK A DAY").toUpperCase());
        pickATimeLabel.setText(CacheUtil.getInstance().getTranslations("pick_a_time", "PICK A TIME").toUpperCase());
        cancelButton.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL").toUpperCase());
        confirmButton.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM").toUpperCase());
        placeOrder.setText(CacheUtil.getInstance().getTranslations("place_order_caps", "PLACE ORDER"));
        itemsLabel.setText(CacheUtil.getInstance().getTranslations("items", "Items"));
        priceLabel.setText(CacheUtil.getInstance().getTranslations("price", "Price"));
        subtotalLabel.setText(CacheUtil.getInstance().getTranslations("subtotal", "Subtotal"));
        discountLabel.setText(CacheUtil.getInstance().getTranslations("discount", "Discount"));
        deliveryLabel.setText(CacheUtil.getInstance().getTranslations("delivery_charge", "Delivery charge"));
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:"));
        branchLabel.setText(CacheUtil.getInstance().getTranslations("branch", "Branch"));
        typeLabel.setText(CacheUtil.getInstance().getTranslations("order_type", "Order type"));
        schedLabel.setText(CacheUtil.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:"));
    }

    /** Opens the schedule panel, or closes it when it is open. */
    public void showPanel() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            datePicker.setDefaultDate(selectedDate);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /** Cash: a delivery driver is told how much the customer will hand over. */
    public void selectPaymentTypeCash() {
        // The choice is saved to CacheUtil at once, and the three check marks are switched so only
        // cash shows.
        CacheUtil.getInstance().setOrderPayment(PaymentType.CASH);
        cashImageSelected.setVisibility(View.VISIBLE);
        cardImageSelected.setVisibility(View.GONE);
        cardOrderTypeImageSelected.setVisibility(View.GONE);

        // Only delivery orders ask how much cash will be handed over. If the dialog is closed
        // without submitting, no amount is sent to the presenter.
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY) {
            PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
            paymentDialogFragment.setPresenter(paymentPresenter);
            paymentDialogFragment.onSubmit = (dialog, amount) -> {
                paymentPresenter.setCashPresented(amount);
                dialog.dismiss();
            };
            paymentDialogFragment.show(getSupportFragmentManager(), PaymentDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Needs goodDaySelected and goodSelectedDateString set. They come from the intent extras in
     * onCreate or from setSchedule.
     */
    private void showSchedule() {
        // Normalises the colour to a single leading '#', so both "#FF0000" and "FF0000" become
        // "#FF0000".
        String mainColorHex = "#" + CacheUtil.getInstance().getColorMain().replace("#", "");
        // The day and time are wrapped in font tags in the main colour. The same fragment is
        // reused in both text views below.
        String when = "<font color=" + mainColorHex + ">" + AppUtil.dateToMonthAndDayOnly(goodDaySelected) + "</font> "
                + CacheUtil.getInstance().getTranslations("at", "at")
                + " <font color=" + mainColorHex + ">" + goodSelectedDateString + "</font>";
        schedTime.setText(Html.fromHtml(CacheUtil.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:") + " " + when));
        scheduleText.setText(Html.fromHtml(when));
        withSchedLayout.setVisibility(View.VISIBLE);
        removeLayout.setVisibility(View.VISIBLE);
        schedLayout.setVisibility(View.VISIBLE);
        noSchedLayout.setVisibility(View.GONE);
    }

    /**
     * Clears only the committed schedule. daySelected and selectedDate stay, so reopening the
     * panel starts from the last pick.
     */
    private void removeSchedule() {
        isScheduled = false;
        goodDaySelected = null;
        goodSelectedDateString = null;
        schedTime.setText("");
        scheduleText.setText("");
        withSchedLayout.setVisibility(View.GONE);
        removeLayout.setVisibility(View.GONE);
        schedLayout.setVisibility(View.GONE);
        noSchedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTax(boolean showVat, String vatRate) {
        vatLayout.setVisibility(showVat ? View.VISIBLE : View.GONE);
        taxLabel.setText(vatRate + "% " + CacheUtil.getInstance().getTranslations("vat", "VAT"));
    }

    @Override
    public void setStartName(String startName) {
        branch.setText(startName);
    }

    @Override
    public void setStartAddress(String startAddress) {
        // For non-delivery orders the location shown is the store's address; setEndAddress covers
        // delivery.
        if (CacheUtil.getInstance().getOrderType() != OrderType.DELIVERY)
            orderTypeLocation.setText(startAddress);
    }

    @Override
    public void setEndName(String endName) {
        // The payment screen shows where a delivery goes by its address only
    }

    @Override
    public void setEndAddress(String endAddress) {
        // For delivery orders the location shown is the destination address.
        if (CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY)
            orderTypeLocation.setText(endAddress);
    }

    /** The schedule picked in the panel is within reach: the order keeps it. */
    @Override
    public void setSchedule() {
        // Promotes the pending pick to the kept schedule, formats the time as text, closes the
        // panel and refreshes the schedule views.
        isScheduled = true;
        goodDaySelected = daySelected;
        goodSelectedDateString = AppUtil.dateToHourOnly(selectedDate);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        showSchedule();
    }

    @Override
    public void showValidateOrderError(List<String> error) {
        dismissDialogs();
        StringBuilder errors = new StringBuilder();
        for (int i = 0; i < error.size(); i++) {
            errors.append("- ").append(error.get(i));
            if (i + 1 != error.size())
                errors.append("\n\n");
        }
        showAlertDialog("", errors.toString());
    }

    @Override
    public void setPriceDetails(double subtotal, double discount, double deliveryCharge) {
        // The total comes from the presenter, not from the three parameters.
        double totalPrice = paymentPresenter.getTotalPrice();
        itemsQuantityLabel.setText(AppUtil.localize(String.valueOf(CacheUtil.getInstance().getCartQuantity())));
        subtotalText.setText(AppUtil.getFormattedPrice(subtotal));
        // The discount row is hidden when the discount is exactly zero. When shown, it always has
        // a leading minus sign.
        discountLayout.setVisibility(discount != 0 ? View.VISIBLE : View.GONE);
        discountText.setText("-" + AppUtil.getFormattedPrice(discount));
        deliveryLayout.setVisibility(CacheUtil.getInstance().getOrderType() == OrderType.DELIVERY ? View.VISIBLE : View.GONE);
        // A zero delivery charge reads as the translated "Free".
        deliveryText.setText(deliveryCharge != 0 ? AppUtil.getFormattedPrice(deliveryCharge) : CacheUtil.getInstance().getTranslations("free", "Free"));
        // Tax is not passed in; it is the part of the total the other amounts do not explain.
        // Total 115, subtotal 100, discount 10 and delivery 5 give 115 − (100 − 10 + 5) = 20. A
        // negative result is shown as 0.
        tax.setText(AppUtil.getFormattedPrice(Math.max(totalPrice - (subtotal - discount + deliveryCharge), 0)));
        total.setText(AppUtil.getFormattedPrice(totalPrice));
    }

    @Override
    public void updateMap(OrderType orderType, LatLng orderLatLng, LatLng storeLatLng, LatLngBounds bounds) {
        // The payment screen has no map
    }

    @Override
    public void showCompleted(String orderId, OrderType orderType) {
        // The cached order is cleared before the confirmation dialog. The dialog is told whether
        // the order was scheduled.
        dismissDialogs();
        CacheUtil.getInstance().clearOrder();
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment(isScheduled);
        orderDialogFragment.show(getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());
        // After 3000 ms the redirect runnable runs with this activity and the new order id.
        new Handler().postDelayed(new PaymentActivityOrderRedirectRunnable(this, orderId), 3000);
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        showAlertDialog("", error);
    }

    @Override
    public void showCardFailed() {
        dismissDialogs();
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
        dismissDialogs();
        dialogCheckout = new CustomCheckoutDialog(this);
        dialogCheckout.listener = new PaymentActivityCheckoutListener(this, id);
        dialogCheckout.show();
    }

    @Override
    public void sendOrder() {
        placeOrder.performClick();
    }

    @Override
    public void showPaymentTypes(Set<PaymentType> paymentTypes) {
        cashPayment.setVisibility(paymentTypes.contains(PaymentType.CASH) ? View.VISIBLE : View.GONE);
        cardPayment.setVisibility(paymentTypes.contains(PaymentType.CARD) ? View.VISIBLE : View.GONE);
        cardOrderTypePayment.setVisibility(paymentTypes.contains(PaymentType.CARD_ON_DELIVERY) || paymentTypes.contains(PaymentType.CARD_ON_PICKUP) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String performanceName, double price) {
        logEventAttributesMetric(eventName, params, performanceName, price);
    }
}
