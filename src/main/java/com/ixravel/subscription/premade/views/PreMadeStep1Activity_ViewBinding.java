/*
 * Wires PreMadeStep1Activity to its layout. The constructor finds each required view in source,
 * casts it and stores it in the activity's fields, then attaches click handlers to the cancel,
 * confirm and add-address views. The confirm handler writes a chosen pickup time, delivery time or
 * delivery address into a row of the activity's sList and closes the sliding panel. Cancel resets
 * the selection state and closes the panel. unbind reverses this wiring once, nulling the fields
 * and detaching the three listeners.
 */
package com.ixravel.subscription.premade.views;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.karazalbun.android.R;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.util.AnimUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PreMadeStep1Activity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here marks the binding as already cleared.
     */
    private PreMadeStep1Activity target;

    /**
     * The three view fields keep the views that received click listeners so that unbind can detach
     * them.
     */
    private View view7f0a0255;

    private View view7f0a0256;

    private View view7f0a010a;

    @UiThread
    public PreMadeStep1Activity_ViewBinding(final PreMadeStep1Activity target, View source) {
        this.target = target;

        View view;
        target.slidingPanelMain = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel_main, "field 'slidingPanelMain'"), R.id.sliding_panel_main, "field 'slidingPanelMain'", SlidingUpPanelLayout.class);
        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", AppCompatTextView.class);
        target.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        target.options = Utils.castView(Utils.findRequiredView(source, R.id.options, "field 'options'"), R.id.options, "field 'options'", AppCompatTextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", AppCompatTextView.class);
        target.planAverageCal = Utils.castView(Utils.findRequiredView(source, R.id.plan_avg_cal, "field 'planAverageCal'"), R.id.plan_avg_cal, "field 'planAverageCal'", AppCompatTextView.class);
        target.planDays = Utils.castView(Utils.findRequiredView(source, R.id.plan_days, "field 'planDays'"), R.id.plan_days, "field 'planDays'", AppCompatTextView.class);
        // plan_image is checked to exist and to be an ImageView, but no activity field stores it.
        Utils.castView(Utils.findRequiredView(source, R.id.plan_image, "field 'planImage'"), R.id.plan_image, "field 'planImage'", ImageView.class);
        target.planName = Utils.castView(Utils.findRequiredView(source, R.id.plan_name, "field 'planName'"), R.id.plan_name, "field 'planName'", AppCompatTextView.class);
        target.planCalories = Utils.castView(Utils.findRequiredView(source, R.id.plan_calories, "field 'planCalories'"), R.id.plan_calories, "field 'planCalories'", AppCompatTextView.class);
        target.planDescription = Utils.castView(Utils.findRequiredView(source, R.id.plan_description, "field 'planDescription'"), R.id.plan_description, "field 'planDescription'", AppCompatTextView.class);
        target.hdywLabel = Utils.castView(Utils.findRequiredView(source, R.id.hdyw_label, "field 'hdywLabel'"), R.id.hdyw_label, "field 'hdywLabel'", AppCompatTextView.class);
        target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", AppCompatTextView.class);
        target.totalPrice = Utils.castView(Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice'"), R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.totalVatLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_vat_label, "field 'totalVatLabel'"), R.id.total_vat_label, "field 'totalVatLabel'", AppCompatTextView.class);
        target.seeMeals = Utils.castView(Utils.findRequiredView(source, R.id.see_meals, "field 'seeMeals'"), R.id.see_meals, "field 'seeMeals'", AppCompatTextView.class);
        target.exceptionLabel = Utils.castView(Utils.findRequiredView(source, R.id.exception_label, "field 'exceptionLabel'"), R.id.exception_label, "field 'exceptionLabel'", AppCompatTextView.class);
        target.deliveriesTogetherLabel = Utils.castView(Utils.findRequiredView(source, R.id.deliveries_together_label, "field 'deliveriesTogetherLabel'"), R.id.deliveries_together_label, "field 'deliveriesTogetherLabel'", AppCompatTextView.class);
        target.switchButton = Utils.castView(Utils.findRequiredView(source, R.id.switch_button_dt, "field 'switchButton'"), R.id.switch_button_dt, "field 'switchButton'", SwitchButton.class);
        target.slidingTitle = Utils.castView(Utils.findRequiredView(source, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
        target.bottomSlidingLayout = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sliding_layout, "field 'bottomSlidingLayout'"), R.id.bottom_sliding_layout, "field 'bottomSlidingLayout'", LinearLayout.class);
        // The description names both the field and the click method, so an error for a missing
        // cancel_button mentions both.
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'cancelButton'");
        target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        view7f0a0255 = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, so a quick double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // -1 marks that no row is selected. The delivery branches of the confirm handler
                // call sList.get(currentPosition), which would throw for -1, so currentPosition
                // must be set again before a delivery confirm.
                target.currentPosition = -1;
                target.isTimeSelected = false;
                target.hidePanel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButon' and method 'confirmButton'");
        target.confirmButon = Utils.castView(view, R.id.confirm_button, "field 'confirmButon'", AppCompatTextView.class);
        view7f0a0256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both flags are cleared first. When no branch below applies, they stay false,
                // isFromConfirm is left unchanged and the panel stays open.
                target.isTime = false;
                target.isAddress = false;
                // On the pickup tab only a time can be confirmed. Without a selected time the
                // click does nothing, and the address branch is never reached from this tab.
                if (target.isPickupTab) {
                    if (target.isTimeSelected) {
                        Date selectedDate = target.selectedDate;
                        if (selectedDate != null) {
                            // Formats as a 12-hour time with a US AM/PM marker; for example, 14:05
                            // becomes "02:05 PM".
                            target.dateSelected = new SimpleDateFormat("hh:mm a", Locale.US).format(selectedDate);
                            // Marks the pickup row at currentSelectedPickupTime as done and stores
                            // the formatted text, then refreshes the whole list.
                            target.sList.get(target.currentSelectedPickupTime).pickupTimeDone = true;
                            target.sList.get(target.currentSelectedPickupTime).pickupTime = target.dateSelected;
                            target.adapter.notifyDataSetChanged();
                            target.hidePanel();
                            // The flags now record that a time, not an address, was confirmed from
                            // this panel.
                            target.isTime = true;
                            target.isAddress = false;
                            target.isFromConfirm = true;
                        }
                    }
                } else if (target.isTimeSelected) {
                    // A selectedTime of -1 means no time row is chosen. Otherwise it indexes
                    // dTimeList, and that entry's time is copied into the row at currentPosition.
                    if (target.deliverTimeAdapter.selectedTime != -1) {
                        target.sList.get(target.currentPosition).deliveryTime = target.dTimeList.get(target.deliverTimeAdapter.selectedTime).time;
                        target.sList.get(target.currentPosition).deliveryTimeDone = true;
                        target.adapter.notifyDataSetChanged();
                        target.hidePanel();
                        target.isTime = true;
                        target.isAddress = false;
                        target.isFromConfirm = true;
                    }
                } else if (!target.deliveryAddressAdapter.selectedId.isEmpty()) {
                    target.sList.get(target.currentPosition).deliveryAddress = target.currentSelectedName;
                    target.sList.get(target.currentPosition).deliveryAddressDone = true;
                    target.adapter.notifyDataSetChanged();
                    target.hidePanel();
                    target.isTime = false;
                    // isAddress is set here instead of isTime, so the two flags tell which kind of
                    // value was confirmed.
                    target.isAddress = true;
                    target.isFromConfirm = true;
                }
            }
        });
        target.deliveryAddressLayout = Utils.castView(Utils.findRequiredView(source, R.id.delivery_address_layout, "field 'deliveryAddressLayout'"), R.id.delivery_address_layout, "field 'deliveryAddressLayout'", LinearLayout.class);
        target.pickupTimeLayout = Utils.castView(Utils.findRequiredView(source, R.id.pickup_time_layout, "field 'pickupTimeLayout'"), R.id.pickup_time_layout, "field 'pickupTimeLayout'", FrameLayout.class);
        target.addAddressFromDeliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.add_address_from_delivery_label, "field 'addAddressFromDeliveryLabel'"), R.id.add_address_from_delivery_label, "field 'addAddressFromDeliveryLabel'", AppCompatTextView.class);
        target.deliveryTimeList = Utils.castView(Utils.findRequiredView(source, R.id.delivery_time_list, "field 'deliveryTimeList'"), R.id.delivery_time_list, "field 'deliveryTimeList'", RecyclerView.class);
        target.deliveryAddressList = Utils.castView(Utils.findRequiredView(source, R.id.delivery_address_list, "field 'deliveryAddressList'"), R.id.delivery_address_list, "field 'deliveryAddressList'", RecyclerView.class);
        target.mealPlanList = Utils.castView(Utils.findRequiredView(source, R.id.list_meal_plan, "field 'mealPlanList'"), R.id.list_meal_plan, "field 'mealPlanList'", RecyclerView.class);
        target.datePicker = Utils.castView(Utils.findRequiredView(source, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
        // This view gets only a click handler; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.add_address_from_delivery, "method 'addAddressFrom'");
        view7f0a010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens AddressActivity with fromSubs set to true. Its result comes back to the
                // activity's onActivityResult under request code 102.
                Intent intent = new Intent(target, AddressActivity.class);
                intent.putExtra("fromSubs", true);
                target.startActivityForResult(intent, 102);
                // Replaces the default transition with the enter and exit animations that AnimUtil
                // returns.
                target.overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreMadeStep1Activity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingPanelMain = null;
        target.leftLabel = null;
        target.leftLayout = null;
        target.options = null;
        target.title = null;
        target.planAverageCal = null;
        target.planDays = null;
        target.planName = null;
        target.planCalories = null;
        target.planDescription = null;
        target.hdywLabel = null;
        target.totalLabel = null;
        target.totalPrice = null;
        target.totalVatLabel = null;
        target.seeMeals = null;
        target.exceptionLabel = null;
        target.deliveriesTogetherLabel = null;
        target.switchButton = null;
        target.slidingTitle = null;
        target.bottomSlidingLayout = null;
        target.cancelButton = null;
        target.confirmButon = null;
        target.deliveryAddressLayout = null;
        target.pickupTimeLayout = null;
        target.addAddressFromDeliveryLabel = null;
        target.deliveryTimeList = null;
        target.deliveryAddressList = null;
        target.mealPlanList = null;
        target.datePicker = null;

        // Listeners are removed before the view references are dropped, since those views may
        // outlive the binding.
        view7f0a0255.setOnClickListener(null);
        view7f0a0255 = null;
        view7f0a0256.setOnClickListener(null);
        view7f0a0256 = null;
        view7f0a010a.setOnClickListener(null);
        view7f0a010a = null;
    }
}
