/*
 * Runs the cart screen: it lists the cart's menu items and shows subtotal, discount, delivery, VAT
 * and total, along with promo-code and promo-campaign choices, the current order type and place,
 * the cached curbside car, and an optional scheduled time. A CartPresenter built in onCreate does
 * the data work, and this fragment both triggers it and receives its results through the
 * CartContract.View callbacks such as showMenuItems, setTotalPrice, setTax and showCoupon. For
 * scheduling, the calendar and time picker write a pending day and time (daySelected,
 * selectedDate). setSchedule copies these into the confirmed fields (goodDaySelected,
 * goodSelectedDate, scheduleTime). isRemove records whether a confirmed schedule exists, and it
 * controls what proceed sends and what extras go to the payment and upsell screens.
 */
package com.ixravel.cart.views;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.StyleDeleteCartDialogShowListener;
import com.ixravel.base.BaseFragment;
import com.ixravel.cart.CartContract;
import com.ixravel.cart.CartMenuItemsRecyclerViewAdapter;
import com.ixravel.cart.CartPresenter;
import com.ixravel.decorator.BeforeDateDecorator;
import com.ixravel.decorator.MySelectorDecorator;
import com.ixravel.decorator.OneDayDecorator;
import com.ixravel.font.FontHandler;
import com.ixravel.main.MainActivity;
import com.ixravel.main.HideOrderBubbleRunnable;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.upsell.UpsellActivity;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.ixravel.views.DynamicTheme;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDate;

/**
 * The cart view for the presenter, and also the calendar's date listener so that tapping a day
 * moves the highlighted day.
 */
public class CartFragment extends BaseFragment implements CartContract.View, OnDateSelectedListener {
    @BindView(R.id.pick_a_day_label)
    public AppCompatTextView pickADayLabel;
    @BindView(R.id.pick_a_time_label)
    public AppCompatTextView pickATimeLabel;
    @BindView(R.id.total_price)
    public TextView total;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.carts_list)
    public RecyclerView cartsList;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.container_order_type_main)
    public LinearLayout orderTypeContainer;
    @BindView(R.id.search_empty_text)
    public TextView emptyTitle;
    @BindView(R.id.search_empty_text_desc)
    public TextView emptyMessage;
    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;
    @BindView(R.id.total_vat_label)
    public TextView vat;
    @BindView(R.id.go_to_menu)
    public MaterialButton goToMenu;
    @BindView(R.id.place_order)
    public MaterialButton proceed;
    /**
     * Created in onCreate and replaceable through setPresenter; the adapter and every click
     * handler below call into it, so it must exist before setupViews or update runs.
     */
    public CartContract.Presenter cartPresenter;
    @BindView(R.id.order_type_location)
    public TextView orderTypeLocation;
    @BindView(R.id.promo_code)
    public AppCompatEditText promoCode;
    @BindView(R.id.apply_code)
    public MaterialButton applyCode;
    @BindView(R.id.promo_code_text)
    public AppCompatTextView promoCodeText;
    @BindView(R.id.vat_layout)
    public ConstraintLayout vatLayout;
    @BindView(R.id.discount_layout)
    public ConstraintLayout discountLayout;
    @BindView(R.id.dashed)
    public View dashed;
    @BindView(R.id.container_details)
    public CardView containerDetails;
    /**
     * Its drawable is used only as the marker that OneDayDecorator draws on the picked calendar
     * day.
     */
    @BindView(R.id.stubImage)
    public ImageView stubImage;
    /**
     * Built in setupViews with the presenter; callbacks only tell it to redraw, and update skips
     * it while it is still null.
     */
    public CartMenuItemsRecyclerViewAdapter adapter;

    @BindView(R.id.original_price)
    public AppCompatTextView originalPrice;
    @BindView(R.id.delivery_price)
    public AppCompatTextView deliveryPrice;
    @BindView(R.id.subtotal_label)
    public AppCompatTextView subtotalLabel;
    @BindView(R.id.delivery_label)
    public AppCompatTextView deliveryLabel;
    @BindView(R.id.discount_label)
    public AppCompatTextView discountLabel;
    @BindView(R.id.vat_label)
    public AppCompatTextView vatLabel;
    @BindView(R.id.items_in_your_cart_label)
    public AppCompatTextView itemsInYourCart;
    @BindView(R.id.discount_price)
    public AppCompatTextView discountPrice;
    @BindView(R.id.subtotal_price)
    public AppCompatTextView subtotalPrice;
    @BindView(R.id.vat_price)
    public AppCompatTextView vatPrice;
    @BindView(R.id.off_label)
    public AppCompatTextView offLabel;
    @BindView(R.id.cancel_button)
    public AppCompatTextView cancelButton;
    @BindView(R.id.sliding_title)
    public AppCompatTextView slidingTitle;
    @BindView(R.id.icon_campaign)
    public FrameLayout iconCampaign;
    @BindView(R.id.promotional_item_layout)
    public FrameLayout promotionalItemLayout;
    @BindView(R.id.delivery_layout)
    public ConstraintLayout deliveryLayout;
    @BindView(R.id.sched_time)
    public TextView schedTime;
    @BindView(R.id.confirm_button)
    public MaterialButton confirmButton;
    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Draws the day last tapped in the calendar; onDateSelected moves its date and then redraws
     * the decorators.
     */
    public OneDayDecorator oneDayDecorator;
    /**
     * The pending day as LocalDate.toString text (year-month-day), set to today in setupViews and
     * changed by calendar taps; loadSched formats it for the banner.
     */
    public String daySelected;
    @BindView(R.id.calendarView)
    public MaterialCalendarView widget;
    @BindView(R.id.date_picker)
    public SingleDateAndTimePicker datePicker;

    /**
     * The moment setupNewDate ran, used as the time picker's starting value and as the fallback
     * for selectedDate.
     */
    public Date minDate;
    /**
     * The pending time from the wheel picker, updated by every wheel change; it is not cleared
     * when the schedule is removed.
     */
    public Date selectedDate;
    /**
     * The confirmed time copied from selectedDate by setSchedule, and nulled by
     * removeSchedTotally; showPayment and showUpsell send its hour.
     */
    public Date goodSelectedDate;
    /**
     * The confirmed day; while it is non-null, setupViews redraws the schedule banner and skips
     * the order tooltip.
     */
    public String goodDaySelected;
    /**
     * The schedule value the presenter gave to setSchedule, which goes back to the presenter's
     * proceed; it stays null when nothing is scheduled.
     */
    public String scheduleTime;
    /**
     * Draws the unavailable-date background on the calendar.
     */
    public BeforeDateDecorator beforeDateDecorator;
    /**
     * True while no schedule is confirmed: loadSched sets it to false and removeSchedTotally sets
     * it to true. While it is false, the payment and upsell intents carry the schedule, and
     * setupNewDate leaves the calendar's selected day as it is.
     */
    public boolean isRemove = true;
    @BindView(R.id.with_sched_layout)
    public CardView withSchedLayout;
    @BindView(R.id.remove_sched)
    public ImageView removeSched;
    @BindView(R.id.curbside_layout)
    public CardView curbsideLayout;
    @BindView(R.id.change_vehicle)
    public TextView changeVehicle;
    @BindView(R.id.plate_number)
    public TextView plateNumber;
    @BindView(R.id.maker_other_text)
    public TextView makeOtherText;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;
    @BindView(R.id.maker_color)
    public ConstraintLayout makerColor;
    @BindView(R.id.promo_text_layout)
    public LinearLayout promoTextLayout;
    @BindView(R.id.promo_layout)
    public CardView promoLayout;
    @BindView(R.id.image_promotion)
    public ImageView imagePromotion;
    @BindView(R.id.name_promotion)
    public TextView namePromotion;
    @BindView(R.id.modifier_items_promotion)
    public TextView modifierItemsPromotion;
    @BindView(R.id.total_price_promotion)
    public TextView totalPricePromotion;
    @BindView(R.id.campaign_name)
    public TextView campaignName;
    @BindView(R.id.campaign_label)
    public TextView campaignLabel;
    @BindView(R.id.campaign_layout)
    public ConstraintLayout campaignLayout;
    /**
     * A one-shot flag set by showOrderType, so that the next showMenuItems goes on with checkout
     * once an order type has been chosen.
     */
    public boolean orderType = false;
    @BindView(R.id.curbside_desc)
    public TextView curbsideDesc;

    /**
     * The promos dialog that is open now; onApply dismisses it when the user re-picks the campaign
     * that is already applied.
     */
    public CartPromoDialogFragment digitalCouponsDialogFragment;

    /**
     * Only request code 999 is handled: it reloads the curbside card from the cached car, so a car
     * changed elsewhere appears at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            setupCurbside();
        }
    }

    /**
     * Asks the main presenter for a fresh cart quantity each time the screen comes back. The cast
     * fails unless the host is MainActivity, and any error from the call is printed instead of
     * thrown.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = ((MainActivity)getActivity());
        Objects.requireNonNull(mainActivity);

        try {
            mainActivity.mainPresenter.getCartQuantity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("AAAAAOnResume", "AAA");
    }

    /**
     * A public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public CartFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, v);
        setRetainInstance(true);
        return v;
    }

    /**
     * A retained instance survives configuration changes, which keeps the pending and confirmed
     * schedule and the coupon state; the presenter is created here, before onViewCreated starts
     * it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        cartPresenter = new CartPresenter(this);
    }

    /**
     * Shows the loading dialog before starting the presenter, then fills the order-type header and
     * requests items, totals, concept and coupon through update.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseActivity) getActivity()).showLoadingDialog();
        cartPresenter.start();
        update();

        Log.e("AAAAAViewCreated", "AAA");

    }

    @Override
    public void setupFonts() {

    }


    /**
     * Each label takes the cached translation for its key, with the English text as fallback; some
     * labels are upper-cased. The sliding title uses the overload with no fallback.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setupTranslations() {
        changeVehicle.setText(CacheUtil.getInstance().getTranslations("change_vehicle", "CHANGE VEHICLE").toUpperCase());
        curbsideDesc.setText(CacheUtil.getInstance().getTranslations("your_order_will_be_delivered_to_this_car", "Your order will be delivered to this car:"));
        pickADayLabel.setText(CacheUtil.getInstance().getTranslations("pick_a_day", "PICK A DAY").toUpperCase());
        pickATimeLabel.setText(CacheUtil.getInstance().getTranslations("pick_a_time", "PICK A TIME").toUpperCase());
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:"));
        subtotalLabel.setText(CacheUtil.getInstance().getTranslations("subtotal", "Subtotal"));
        deliveryLabel.setText(CacheUtil.getInstance().getTranslations("delivery_charge", "Delivery charge"));
        discountLabel.setText(CacheUtil.getInstance().getTranslations("discount", "Discount"));
        applyCode.setText(CacheUtil.getInstance().getTranslations("apply_code", "APPLY CODE"));
        promoCode.setHint(CacheUtil.getInstance().getTranslations("enter_promo_code", "Enter Promo Code"));
        itemsInYourCart.setText(CacheUtil.getInstance().getTranslations("items_in_your_cart", "ITEMS IN YOUR CART"));
        emptyTitle.setText(CacheUtil.getInstance().getTranslations("no_order_found", "No order found"));
        emptyMessage.setText(CacheUtil.getInstance().getTranslations("you_can_check_out_our_discounted", "You can check out our discounted") + "\n" +
                CacheUtil.getInstance().getTranslations("items_by_pressing_on_the_button_below", "items by pressing on the button below"));
        goToMenu.setText(CacheUtil.getInstance().getTranslations("go_to_menu", "GO TO MENU"));
        totalLabel.setText(CacheUtil.getInstance().getTranslations("total_label", "Total:"));
        vat.setText(CacheUtil.getInstance().getTranslations("total_inclusive_vat", "(Total is inclusive of VAT)"));
        proceed.setText(CacheUtil.getInstance().getTranslations("place_order_caps", "PLACE ORDER"));
        cancelButton.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL").toUpperCase());
        slidingTitle.setText(CacheUtil.getInstance().getTranslations("scheduler_order").toUpperCase());
        confirmButton.setText(CacheUtil.getInstance().getTranslations("confirm_caps", "CONFIRM").toUpperCase());
        campaignLabel.setText(CacheUtil.getInstance().getTranslations("show_promos", "Show Promos"));
    }

    /**
     * The calendar is configured only while attached to an activity; the listeners and the adapter
     * are wired in every case, so the views must already be bound.
     */
    @Override
    public void setupViews() {
        if (getActivity() != null) {
            widget.setOnDateChangedListener(this);
            widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
            LocalDate today = LocalDate.now();
            // The allowed range is today through today plus two days; for example, today the 10th
            // gives the 10th to the 12th, with earlier and later days blocked.
            LocalDate lastDay = today.plusDays(2);
            beforeDateDecorator = new BeforeDateDecorator(requireActivity().getResources().getDrawable(R.drawable.background_unavailable_dates));
            // The picked-day decorator starts without a date and gets one on the first tap.
            oneDayDecorator = new OneDayDecorator(stubImage.getDrawable());
            widget.setSelectedDate(today);
            // Keeps daySelected the same as the day selected on the calendar, so a schedule
            // confirmed without tapping a day uses today.
            daySelected = today.toString();
            // Only today and the next two days can be picked
            widget.state().edit()
                    .setMinimumDate(CalendarDay.from(today))
                    .setMaximumDate(CalendarDay.from(lastDay))
                    .commit();
            widget.setLeftArrow(R.drawable.ic_calendar_arrow_left);
            widget.setRightArrow(R.drawable.ic_calendar_arrow_right);
            widget.setDateTextAppearance(R.style.NewDateTextAppearance);
            widget.setHeaderTextAppearance(R.style.HeaderTextAppearance);
            widget.setWeekDayTextAppearance(R.style.WeekTextAppearance);
            widget.setWeekDayFormatter(new ArrayWeekDayFormatter(getResources().getTextArray(R.array.custom_weekdays_common)));
            // Decorators are added in this order: the selector, then the unavailable-date
            // background, then the picked-day marker.
            widget.addDecorators(new MySelectorDecorator(getActivity()), beforeDateDecorator, oneDayDecorator);
            setupNewDate();
        }
        // Removing the schedule clears only the confirmed fields and hides the banner; the pending
        // picks stay for the next time the panel opens.
        removeSched.setOnClickListener(v -> removeSchedTotally());
        // Clicking the remove icon runs removeSchedTotally, which leaves isRemove true again; the
        // panel is then closed by the same hide listener used elsewhere.
        cancelButton.setOnClickListener(v -> {
            isRemove = false;
            removeSched.performClick();
            new HidePanelClickListener(this).onClick(v);
        });
        // Tapping the schedule banner reopens the sliding panel so the time can be changed.
        withSchedLayout.setOnClickListener(v -> slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));
        confirmButton.setOnClickListener(new ScheduleOrderClickListener(this));
        changeVehicle.setOnClickListener(new CurbsideLauncherClickListener(this));
        // Opens the host's order-type picker; showOrderType clicks this view through code to reuse
        // the same path.
        orderTypeContainer.setOnClickListener(view -> ((MainActivity) requireActivity()).showOrderType());
        cartsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) cartsList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CartMenuItemsRecyclerViewAdapter(getActivity(), cartPresenter);
        cartsList.setAdapter(adapter);
        // The keyboard's Go action applies the typed code, and returning true consumes the action;
        // other actions pass through.
        promoCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                promoCodeShow();
                return true;
            }
            return false;
        });
        // With text present, the click goes to PromoCodeClickListener. With the field empty, the
        // editable input is shown again and focused, and the applied-coupon text is hidden.
        applyCode.setOnClickListener(v -> {
            if (promoCode.getText().length() > 0 && !promoCode.getText().toString().isEmpty()) {
                new PromoCodeClickListener(this).onClick(v);
            }
            if (promoCode.getText().length() <= 0) {
                promoCode.setVisibility(View.VISIBLE);
                promoCode.setEnabled(true);
                promoTextLayout.setVisibility(View.GONE);
                promoCodeText.setVisibility(View.GONE);
                promoCode.requestFocus();
            }
        });
        // scheduleTime is null unless a schedule was confirmed through setSchedule, so the
        // presenter gets the schedule or nothing.
        proceed.setOnClickListener(view -> {
            ((BaseActivity) getActivity()).showLoadingDialog();
            cartPresenter.proceed(scheduleTime);
        });
        goToMenu.setOnClickListener(view -> ((MainActivity) requireActivity()).showMenu());
        // A retained instance whose schedule was confirmed redraws the banner when its view is
        // rebuilt.
        if (goodDaySelected != null) {
            loadSched();
        }
        // Dismisses the main loading dialog before opening the promo choice.
        campaignLayout.setOnClickListener(v -> {
            dismissProgressDialog();
            new DigitalCouponsClickListener(this).onClick(v);
        });

        // Show tooltip
        if(getActivity() != null && goodDaySelected == null) {
            MainActivity activity = (MainActivity)getActivity();
            Objects.requireNonNull(activity);
            String conceptKey = CacheUtil.getInstance().getConceptKey();
            // The class name is compared case-insensitively with "cartfragment" to detect that the
            // cart is the visible fragment.
            String currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getClass().getSimpleName();

            if(!conceptKey.equalsIgnoreCase("CQcFAwgLDA0") && currentFragment.equalsIgnoreCase("cartfragment")) {
                try {
                    activity.bubbleOrderLayout.setVisibility(View.VISIBLE);
                    activity.bubbleOrderLayout.postDelayed(new HideOrderBubbleRunnable(activity), 3000);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * The parameter shadows the field, so this.widget names the bound calendar. The decorators
     * must be invalidated, or the marker stays on the day tapped before.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        oneDayDecorator.date = CalendarDay.from(date.getDate());
        daySelected = date.getDate().toString();
        this.widget.invalidateDecorators();
    }

    /**
     * Called from setupViews. When no schedule is kept, the calendar goes back to today; a pending
     * time from an earlier visit survives because selectedDate is set only when it is null.
     */
    public void setupNewDate() {
        if (isRemove) {
            widget.setSelectedDate(LocalDate.now());
        }
        Calendar maxCalendar = new GregorianCalendar();
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        maxCalendar.getTime();
        // The current moment, so the wheel opens on now rather than on a past time.
        minDate = Calendar.getInstance().getTime();
        if (selectedDate == null) {
            selectedDate = minDate;
        }
        // Each wheel movement replaces the pending time; nothing is confirmed until setSchedule.
        datePicker.addOnDateChangedListener((displayed, date) -> selectedDate = date);
        datePicker.setCustomLocale(new Locale(LocaleUtil.getInstance().getLanguage()));
        // The picker shows only hours and minutes on a 12-hour clock with AM/PM; days, months and
        // years are hidden because the calendar above picks the day.
        datePicker.setIsAmPm(true);
        datePicker.setDisplayDays(false);
        datePicker.setSelectorColor(android.R.color.white);
        datePicker.setDisplayYears(false);
        datePicker.setDefaultDate(minDate);
        datePicker.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_size_16sp));
        datePicker.setDisplayMonths(false);
        datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
        // The cached main color must be a hex string that Color.parseColor accepts, or this line
        // throws.
        datePicker.setSelectedTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        datePicker.setTypeface(FontHandler.instance.mediumFont);
    }

    /**
     * Shows an OrderDialogFragment, then copies the pending day and time into the confirmed fields
     * and stores the presenter's scheduleTime. loadSched reads the pending fields, so both of its
     * calls render the same banner.
     */
    @Override
    public void setSchedule(boolean flow, String scheduleTime) {
        if (getActivity() != null) {
            OrderDialogFragment orderDialogFragment = new OrderDialogFragment(true);
            orderDialogFragment.show(getActivity().getSupportFragmentManager(), OrderDialogFragment.class.getSimpleName());
            loadSched();
            goodDaySelected = daySelected;
            goodSelectedDate = selectedDate;
            this.scheduleTime = scheduleTime;
            loadSched();
        }
    }

    /**
     * Builds HTML such as "Order scheduled for: <font color=…>day</font> at <font
     * color=…>hour</font>", using the theme color and AppUtil's day and hour formats, and shows
     * the banner. Clearing isRemove marks the schedule as present.
     */
    public final void loadSched() {
        String mainColorHex = DynamicTheme.getStringColor(getActivity());
        String orderScheduled = CacheUtil.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:");
        String at = CacheUtil.getInstance().getTranslations("at", "at");
        String day = AppUtil.dateToMonthAndDayOnly(daySelected);
        String hour = AppUtil.dateToHourOnly(selectedDate);
        day = "<font color=" + mainColorHex + ">" + day + "</font>";
        hour = "<font color=" + mainColorHex + ">" + hour + "</font>";
        String allSched = orderScheduled + " " + day + " " + at + " " + hour;
        schedTime.setText(Html.fromHtml(allSched));
        withSchedLayout.setVisibility(View.VISIBLE);
        isRemove = false;
    }

    /**
     * Clears only the confirmed schedule and the banner; daySelected and selectedDate keep their
     * values.
     */
    public final void removeSchedTotally() {
        isRemove = true;
        schedTime.setText("");
        goodDaySelected = null;
        goodSelectedDate = null;
        scheduleTime = null;
        withSchedLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the user to confirm before the presenter removes the row at this position. The dialog
     * is stored on the activity, and any copy already showing is dismissed first, so only one is
     * open.
     */
    @Override
    public void deleteCartItem(int position) {
        BaseActivity activity = (MainActivity) getActivity();
        String message = CacheUtil.getInstance().getTranslations("prompt_remove_item");
        String yes = CacheUtil.getInstance().getTranslations("yes_caps");
        DialogInterface.OnClickListener onYes = (dialog, which) -> {
            dialog.dismiss();
            cartPresenter.deleteCartItem(true, position);
        };
        String no = CacheUtil.getInstance().getTranslations("no_caps");
        DialogInterface.OnClickListener onNo = (dialog, which) -> dialog.dismiss();
        Objects.requireNonNull(activity);
        try {
            if (activity.deleteCartDialog != null && activity.deleteCartDialog.isShowing()) {
                activity.deleteCartDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be dismissed by back or an outside tap, so the user has to answer it.
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage(message);
        activity.deleteCartDialog = builder.create();
        // A button is added only when its translation is not an empty string; with both empty, the
        // dialog has no buttons.
        if (!yes.equals("")) {
            activity.deleteCartDialog.setButton(DialogInterface.BUTTON_POSITIVE, yes, onYes);
        }
        if (!no.equals("")) {
            activity.deleteCartDialog.setButton(DialogInterface.BUTTON_NEGATIVE, no, onNo);
        }
        // The buttons are styled when the dialog is shown, with the same yes and no texts.
        activity.deleteCartDialog.setOnShowListener(new StyleDeleteCartDialogShowListener(activity, yes, no));
        activity.deleteCartDialog.show();
    }

    /**
     * Proceed is enabled only when the list has items. Only a non-empty cart shows its details and
     * requests the digital coupons.
     */
    @Override
    public void showMenuItems(List<MenuItem> list) {
        adapter.notifyDataSetChanged();
        cartPresenter.getTotalPrice(false);
        proceed.setEnabled(list.size() > 0);
        if (list.size() > 0) {
            containerDetails.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            itemsInYourCart.setVisibility(View.VISIBLE);
            promoLayout.setVisibility(View.VISIBLE);
            cartsList.setVisibility(View.VISIBLE);
            cartPresenter.getDigitalCoupons(false);
        } else {
            promotionalItemLayout.setVisibility(View.GONE);
            containerDetails.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            itemsInYourCart.setVisibility(View.GONE);
            promoLayout.setVisibility(View.GONE);
            cartsList.setVisibility(View.GONE);
        }
        // The campaign row needs both a chosen order type and a signed-in user; it shows the
        // cached campaign or the "Show promos" prompt.
        if (CacheUtil.getInstance().getOrderType() != OrderType.NONE && AuthUtil.getInstance().isSignedIn()) {
            campaignLayout.setVisibility(View.VISIBLE);
            showDigitalCoupon(CacheUtil.getInstance().getCampaign());
        } else {
            campaignLayout.setVisibility(View.GONE);
        }
        // The flag is cleared before the check, so checkout resumes at most once after
        // showOrderType, and only if an order type is now set.
        if (orderType) {
            orderType = false;
            if (CacheUtil.getInstance().getOrderType() != OrderType.NONE) {
                ((MainActivity) getActivity()).showLoadingDialog();
                cartPresenter.proceed(scheduleTime);
            }
        }
    }

    /**
     * An index of -1 redraws every row, and any other value redraws that one row. When updateTotal
     * is false, update() also runs and refreshes the header, the items and the totals.
     */
    @Override
    public void refreshMenuItems(int index, boolean updateTotal) {
        if (index != -1) {
            adapter.notifyItemChanged(index);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (!updateTotal) {
            update();
        }
    }

    /**
     * The extras tell the sign-in screen it was opened from the cart and not from home, menu or
     * payment.
     */
    @Override
    public void showSignIn() {
        Intent i = new Intent(getActivity(), AuthActivity.class);
        i.putExtra("home", false);
        i.putExtra("menu", false);
        i.putExtra("cart", true);
        i.putExtra("payment", false);
        startActivity(i);
        requireActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
    }

    /**
     * A count above 0 clicks proceed through code, retrying checkout now that the unavailable
     * items are gone.
     */
    @Override
    public void deleteUnavailableItems(int count) {
        showMessage(CacheUtil.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"));
        adapter.notifyDataSetChanged();
        if (count > 0) {
            proceed.performClick();
        }
    }

    /**
     * The list is not read here; only the adapter is told to redraw.
     */
    @Override
    public void updateMenuItems(List<MenuItem> list) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag before the click, so that the next showMenuItems resumes checkout once the
     * picker has set an order type.
     */
    @Override
    public void showOrderType() {
        orderType = true;
        orderTypeContainer.performClick();
    }

    /**
     * Passes the item's index in the cart under "cart_menu_item" so the host opens that item for
     * editing.
     */
    @Override
    public void editCartItem(int menuItemIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("cart_menu_item", menuItemIndex);
        ((MainActivity) requireActivity()).showMenuItem(bundle);
    }

    /**
     * Fills the order-type header from the cached type and then asks the presenter to refresh. The
     * curbside card is hidden first and comes back only for a curbside order with a store. In each
     * case where the store or address is missing, the header falls back to the "select order type"
     * texts.
     */
    public void update() {
        Log.e("==OrderTypeLabelA", "AAA" + orderTypeLabel + " - " + CacheUtil.getInstance().getOrderStore());
        // orderTypeLabel is null until the view is bound, and in that case the header part is
        // skipped.
        if (orderTypeLabel != null) {
            curbsideLayout.setVisibility(View.GONE);
            Log.e("==OrderTypeLabelI", "AAA" + orderTypeLabel + " - " + CacheUtil.getInstance().getOrderType());
            switch (CacheUtil.getInstance().getOrderType()) {
                case PICKUP:
                    Log.e("==OrderTypeLabelB", "AAA");
                    if (getActivity() != null) {
                        cartPresenter.getStore();
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("pickup_from_caps"));
                        Log.e("==OrderTypeLabelC", "AAA");
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            Log.e("==OrderTypeLabelD", "AAA");
                            orderTypeLocation.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                            orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                        }
                    }
                    break;
                case DELIVERY:
                    if (getActivity() != null) {
                        cartPresenter.getAddress();
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("deliver_to"));
                        // A saved address's first line is preferred, then the plain
                        // delivery-address text; without either, the header asks for an order
                        // type.
                        if (CacheUtil.getInstance().getOrderAddress() != null) {
                            orderTypeLocation.setText(CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            orderTypeLocation.setText(CacheUtil.getInstance().getOrderDeliveryAddress());
                        } else {
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                            orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                        }
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null) {
                        cartPresenter.getStore();
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("dine_in_at_caps"));
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderTypeLocation.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                            orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                        }
                    }
                    break;
                case CURBSIDE:
                    if (getActivity() != null) {
                        cartPresenter.getStore();
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM").toUpperCase());
                        // The car is shown only once a store is cached.
                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderTypeLocation.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                            setupCurbside();
                        } else {
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                            orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                        }
                    }
                    break;
                default:
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                    break;
            }
        }
        // Both null checks let update run before setupViews has built the adapter or before a
        // presenter is set.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (cartPresenter != null) {
            cartPresenter.getMenuItems();
            cartPresenter.getTotalPrice(false);
            cartPresenter.getConcept();
            cartPresenter.showCoupon();
        }
    }

    public static final int $r8$clinit;

    /**
     * Shows the totals passed in by the presenter. A zero discount hides the discount row; a
     * negative one is shown as formatted, and a positive one gets a "-" prefix, so 5 shows as "-"
     * plus the formatted 5.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTotalPrice(double subtotal, double discount, double total, boolean isDelivery, double deliveryFee) {
        subtotalPrice.setText(AppUtil.getFormattedPrice(subtotal));
        if (discount != 0) {
            discountLayout.setVisibility(View.VISIBLE);
            if(discount < 0) {
              discountPrice.setText(AppUtil.getFormattedPrice(discount));
            } else {
                discountPrice.setText("-" + AppUtil.getFormattedPrice(discount));
            }
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        if (isDelivery) {
            // A zero fee is shown as "Free". If the cached campaign's promotion type is
            // "delivery", the discount row is hidden as well. A campaign missing promotion data
            // throws inside the try and counts as not a delivery promotion.
            if (deliveryFee != 0) {
                deliveryPrice.setText(AppUtil.getFormattedPrice(deliveryFee));
            } else {
                Campaign curtCamp = CacheUtil.getInstance().getCampaign();
                boolean isFC2 = false;
                if (curtCamp != null) {
                    try {
                        String promotionFCType = curtCamp.getPromotion().getAttributes().getType();
                        isFC2 = promotionFCType.equals("delivery");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isFC2) {
                    discountLayout.setVisibility(View.GONE);
                }
                deliveryPrice.setText(CacheUtil.getInstance().getTranslations("free", "Free"));
            }
            deliveryLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }
        // A discount larger than the subtotal is never shown as a negative total; for example,
        // subtotal 10 and discount 12 give -2, which is shown as 0.
        if (total < 0) {
            total = 0;
        }
        // An empty cart hides the delivery, discount and VAT rows and shows a total of 0, whatever
        // the presenter sent.
        if (cartPresenter.getMenuItemsCount() == 0) {
            deliveryLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            vatLayout.setVisibility(View.GONE);
            this.total.setText(AppUtil.getFormattedPrice(0.0));
        } else {
            this.total.setText(AppUtil.getFormattedPrice(total));
        }
    }

    /**
     * Fills the curbside card from the cached car and does nothing when no car is cached; update
     * hides the card beforehand.
     */
    public final void setupCurbside() {
        CustomerCar car = CacheUtil.getInstance().getCurbsideCar();
        if (car != null) {
            curbsideLayout.setVisibility(View.VISIBLE);
            if (car.attributes.plateNumber != null && !car.attributes.plateNumber.isEmpty()) {
                plateNumber.setText(car.attributes.plateNumber);
            } else {
                plateNumber.setText("");
            }
            // With a maker id, the maker's logo is shown in the color row. Without one, the
            // free-text maker name is shown.
            if (car.attributes.carMakerId != null && !car.attributes.carMakerId.isEmpty()) {
                makerColor.setVisibility(View.VISIBLE);
                makeOtherText.setVisibility(View.GONE);
                String image = car.attributes.carMakerImageUri;
                // A null, literal "null", empty or default-image URI is replaced by the platform's
                // default image.
                if (image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
                    image = "https://cdn.platform.example/system/default-image.png";
                }
                // Loads an 80 by 80 image, centered inside, with disk caching of all sizes. Both
                // listener methods return false, so Glide handles success and failure itself.
                Glide.with(getActivity())
                        .asDrawable()
                        .load(image)
                        .apply(new RequestOptions().override(80, 80))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.centerInsideTransform())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(makerImage);
            } else {
                makerColor.setVisibility(View.GONE);
                makeOtherText.setVisibility(View.VISIBLE);
                makeOtherText.setText(car.attributes.carMakerName);
            }
            // Any "#" is stripped and one is added back, so "ff0000" and "#ff0000" both become
            // "#ff0000".
            colorImageSelected.setImageDrawable(AppUtil.getColorDrawable("#" + car.attributes.color.replace("#", "")));

        }
    }

    /**
     * Replaces the presenter built in onCreate; the adapter keeps the one it was built with.
     */
    @Override
    public void setPresenter(CartContract.Presenter presenter) {
        this.cartPresenter = (CartContract.Presenter) presenter;
    }

    /**
     * Closes any loading dialog first, so the alert is not hidden behind it.
     */
    @Override
    public void showError(String error) {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", error);
    }

    /**
     * Reads the store from the cache, not from the argument. Only NONE, PICKUP and DINE_IN are
     * handled, and other order types leave the header as update set it.
     */
    @Override
    public void showStore(Store store) {
        if (orderTypeLabel != null) {
            switch (CacheUtil.getInstance().getOrderType()) {
                case NONE:
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                    break;
                case PICKUP:
                    if (getActivity() != null && CacheUtil.getInstance().getOrderStore() != null) {
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("pickup_from_caps"));
                        orderTypeLocation.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                        orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null && CacheUtil.getInstance().getOrderStore() != null) {
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("dine_in_at_caps"));
                        orderTypeLocation.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                        orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                    }
                    break;
            }
        }
    }

    /**
     * Returns the promo area to an empty, editable input with the original-price strike line and
     * the coupon text hidden, and resets the button to "APPLY CODE".
     */
    @Override
    public void removeCoupon() {
        originalPrice.setVisibility(View.GONE);
        dashed.setVisibility(View.GONE);
        promoTextLayout.setVisibility(View.GONE);
        promoCode.setText("");
        promoCode.setVisibility(View.VISIBLE);
        promoCodeText.setVisibility(View.GONE);
        promoCodeText.setText("");
        promoCode.setEnabled(true);
        applyCode.setText(CacheUtil.getInstance().getTranslations("apply_code", "APPLY CODE"));
    }

    /**
     * A tax rate of zero or below replaces the given tax with a formatted 0. Inclusive tax hides
     * the VAT row and shows the "(Total is inclusive of VAT)" note; exclusive tax does the
     * opposite.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTax(boolean isTaxInclusive, String totalTax, double taxRate) {
        if (taxRate <= 0) {
            totalTax = AppUtil.getFormattedAmount(0.0);
        }
        vatLayout.setVisibility(isTaxInclusive ? View.GONE : View.VISIBLE);
        this.vatPrice.setText(totalTax);
        // The label's percentage comes from the cached concept's VAT rate and not from taxRate; a
        // rate of 5 gives "5% VAT".
        this.vatLabel.setText(CacheUtil.getInstance().getConcept().getVatRate() + "% " + CacheUtil.getInstance().getTranslations("vat", "VAT"));
        vat.setVisibility(isTaxInclusive ? View.VISIBLE : View.GONE);
    }

    /**
     * The schedule extras are added only while isRemove is false: isScheduled, the confirmed time
     * formatted as an hour, and the confirmed day string.
     */
    @Override
    public void showPayment() {
        ((MainActivity) requireActivity()).dismissDialogs();
        Intent i = new Intent(getActivity(), PaymentActivity.class);
        if (!isRemove) {
            i.putExtra("isScheduled", true);
            i.putExtra("goodSelectedDate", AppUtil.dateToHourOnly(goodSelectedDate));
            i.putExtra("goodDaySelected", goodDaySelected);
        }
        startActivity(i);
    }

    /**
     * Carries the same schedule extras as showPayment, so the upsell screen can pass the schedule
     * along.
     */
    @Override
    public void showUpsell() {
        Log.e("AAAAASs", "AAAAAShowUpseel");
        ((MainActivity) requireActivity()).dismissDialogs();
        Intent i = new Intent(getActivity(), UpsellActivity.class);
        if (!isRemove) {
            i.putExtra("isScheduled", true);
            i.putExtra("goodSelectedDate", AppUtil.dateToHourOnly(goodSelectedDate));
            i.putExtra("goodDaySelected", goodDaySelected);
        }
        startActivity(i);
    }

    /**
     * The location text is shown only for DELIVERY, and NONE resets the header; other types keep
     * what update wrote.
     */
    @Override
    public void showAddress(String location) {
        if (orderTypeLabel != null) {
            switch (CacheUtil.getInstance().getOrderType()) {
                case NONE:
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    orderTypeLocation.setText(CacheUtil.getInstance().getTranslations("selected_address"));
                    break;
                case DELIVERY:
                    if (getActivity() != null) {
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("deliver_to"));
                        orderTypeLocation.setText(location);
                    }
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The price before the coupon, which becomes visible only once showCouponDetails shows the
     * strike line.
     */
    @Override
    public void setOriginalPrice(double orignalPrice) {
        this.originalPrice.setText(AppUtil.getFormattedPrice(orignalPrice));
    }

    /**
     * isType selects a percentage: "10" becomes "10% OFF" and otherwise "10 OFF", formatted by
     * AppUtil. A value that cannot be parsed is caught, and the coupon details then stay hidden.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showCouponDetails(String discountValue, boolean isType) {
        try {
            String off = CacheUtil.getInstance().getTranslations("off", "OFF");
            if (isType) {
                this.offLabel.setText(AppUtil.getFormattedAmountAbsolute(Double.parseDouble(discountValue)) + "% " + off);
            } else {
                this.offLabel.setText(AppUtil.getFormattedAmountAbsolute(Double.parseDouble(discountValue)) + " " + off);
            }
            dashed.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            promoTextLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks in the applied code: the input is filled, disabled and hidden, the code is shown as
     * text, and the button reads "Remove".
     */
    @Override
    public void showCoupon(String couponCode, String description) {
        ((MainActivity) requireActivity()).dismissDialogs();
        promoCode.setText(couponCode);
        promoCode.setEnabled(false);
        promoCode.setVisibility(View.GONE);
        promoCodeText.setVisibility(View.VISIBLE);
        promoCodeText.setText(couponCode);
        applyCode.setText(CacheUtil.getInstance().getTranslations("coupon_remove", "Remove"));
    }

    /**
     * Each message gets a "- " prefix, with blank lines only between messages; ["A", "B"] becomes
     * "- A\n\n- B". An empty list gives an alert with no text.
     */
    @Override
    public void showValidateOrderError(List<String> errorMsgs) {
        ((BaseActivity) getActivity()).dismissDialogs();
        StringBuilder errorsMsg = new StringBuilder();
        for (int i = 0; i < errorMsgs.size(); i++) {
            errorsMsg.append("- ").append(errorMsgs.get(i));
            if ((i + 1) != (errorMsgs.size())) {
                errorsMsg.append("\n\n");
            }
        }
        ((BaseActivity) getActivity()).showAlertDialog("", errorsMsg.toString());
    }

    /**
     * Any failure to close the host's loading dialog is printed, for example when the fragment is
     * detached.
     */
    @Override
    public void dismissProgressDialog() {
        try {
            ((MainActivity) requireActivity()).loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The code is lower-cased before the lookup, so "SAVE10" is sent as "save10".
     */
    public final void promoCodeShow() {
        ((MainActivity) getActivity()).showLoadingDialog();
        cartPresenter.getCoupon(promoCode.getText().toString().toLowerCase());
    }

    /**
     * With a campaign, the row offers "Change promo" and its name. An "item" promotion also shows
     * the cached promotion menu item, or hides that card when none is cached. With no campaign,
     * "Show promos" is offered only when an order type is set.
     */
    @Override
    public void showDigitalCoupon(Campaign campaign) {
        dismissProgressDialog();
        if (campaign != null) {
            iconCampaign.setVisibility(View.VISIBLE);
            campaignLabel.setText(CacheUtil.getInstance().getTranslations("change_promo", "Change promo"));
            // handle if item
            if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                MenuItem promotionItem = CacheUtil.getInstance().getCampaignPromotionMenuItem();
                if (promotionItem != null) {
                    promotionalItemLayout.setVisibility(View.VISIBLE);
                    String image = promotionItem.getAttributes().getImage();
                    // Uses the same default-image rule as the curbside maker logo.
                    if(image == null || image.equalsIgnoreCase("null") || image.isEmpty() || image.toLowerCase().contains("default-image.png")) {
                        image = "https://cdn.platform.example/system/default-image.png";
                    }

                    Glide.with(requireActivity())
                            .asDrawable()
                            .load(image)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.centerInsideTransform())
                            .listener(new CartPromotionImageLoadListener(this))
                            .into(imagePromotion);
                    namePromotion.setText(promotionItem.getAttributes().getName());
                    modifierItemsPromotion.setText(promotionItem.getAttributes().getDescription());
                    totalPricePromotion.setText(AppUtil.getNewFormattedPrice(promotionItem.getAttributes().getPrice(), false));
                } else {
                    promotionalItemLayout.setVisibility(View.GONE);
                }
            } else {
                promotionalItemLayout.setVisibility(View.GONE);
            }
            campaignLayout.setVisibility(View.VISIBLE);
            campaignName.setText(campaign.getAttributes().getName());
        } else {
            promotionalItemLayout.setVisibility(View.GONE);
            // Compares the numeric values of the order types.
            if (CacheUtil.getInstance().getOrderType().getValue() != OrderType.NONE.getValue()) {
                campaignLayout.setVisibility(View.VISIBLE);
                iconCampaign.setVisibility(View.GONE);
                campaignLabel.setText(CacheUtil.getInstance().getTranslations("show_promos", "Show promos"));
                campaignName.setText("");
            } else {
                campaignLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog opens only while this fragment is the one in the main container, so a late result
     * does not show it over another screen.
     */
    @Override
    public void showDigitalCoupons(boolean showCurtRewardCamp, List<Campaign> campaigns, int selectedIndex) {
        ((MainActivity) requireActivity()).dismissDialogs();
        if(!((MainActivity) requireActivity()).getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getClass().getSimpleName().equalsIgnoreCase(CartFragment.class.getSimpleName())) {
            return;
        }
        // Picking a different campaign fetches it by id, and clearing the pick fetches with an
        // empty id. Re-picking the campaign already applied only closes the dialog. In every case
        // the totals are requested again afterwards.
        CartPromoDialogFragment.OnAction onAction = new DigitalCouponsAction(this, campaigns) {
            @Override
            public void onApply(Campaign campaign) {
                if (campaign != null && (CacheUtil.getInstance().getCampaign() == null || !CacheUtil.getInstance().getCampaign().getId().equals(campaign.getId()))) {
                    cartPresenter.getDigitalCoupon(campaign.getId(), false);
                    ((MainActivity) requireActivity()).showLoadingDialog();
                    dismissProgressDialog();
                } else if (campaign == null) {
                    cartPresenter.getDigitalCoupon("", false);
                    ((MainActivity) requireActivity()).showLoadingDialog();
                    dismissProgressDialog();
                } else {
                    digitalCouponsDialogFragment.dismiss();
                }
                cartPresenter.getTotalPrice(false);
            }
        };
        // The dialog cannot be cancelled, so it closes only through its own actions; its tag is
        // the class's toString.
        digitalCouponsDialogFragment = new CartPromoDialogFragment();
        digitalCouponsDialogFragment.setCampaigns(campaigns, onAction, selectedIndex);
        digitalCouponsDialogFragment.setCancelable(false);
        digitalCouponsDialogFragment.show(requireActivity().getSupportFragmentManager(), CartPromoDialogFragment.class.toString());
    }

    static {
        $r8$clinit = 0;
    }

    /** The promos dialog's action: the cart fragment and the campaigns the dialog lists; onApply is the fragment's answer to a pick. */
    public abstract static class DigitalCouponsAction implements CartPromoDialogFragment.OnAction {
        /**
         * Lets onRetryCall reach the cart's presenter.
         */
        public final CartFragment cartFragment;
        public final List<Campaign> digitalCoupons;

        public DigitalCouponsAction(CartFragment cartFragment, List<Campaign> digitalCoupons) {
            this.cartFragment = cartFragment;
            this.digitalCoupons = digitalCoupons;
        }

        public abstract void onApply(Campaign campaign);

        @Override
        public void onRetryCall() {
            // Closed without confirming a pick: the cart keeps the campaign it has, and its totals are asked for again
            cartFragment.cartPresenter.getTotalPrice(false);
        }
    }
}
