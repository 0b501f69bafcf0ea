/*
 * Wires the payment screen's layout into a PaymentActivity. The constructor looks up each view by
 * id in source, writes it straight into the activity's fields, and then attaches one debounced
 * click listener to the panel view. Every lookup is required, so a missing id or a view of another
 * class makes ButterKnife throw IllegalStateException naming the quoted field. The lookups run in
 * order, so fields after a failing one stay unassigned. unbind keeps nothing to clear, so the
 * fields and the listener stay in place.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Objects;

/**
 * All the work happens in the constructor, and the object holds no state of its own afterwards.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * source must already contain the inflated payment layout. The target's fields are written
   * directly rather than through setters, so they cannot be private.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    // The quoted description appears only in the exception message when the id is absent or the
    // view has the wrong class, so it names the field for debugging.
    target.slidingPanel = Utils.findRequiredViewAsType(source, R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", MaterialButton.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.orderTypeLabel = Utils.findRequiredViewAsType(source, R.id.order_type_label, "field 'orderTypeLabel'", AppCompatTextView.class);
    target.orderTypeLocation = Utils.findRequiredViewAsType(source, R.id.order_type_location, "field 'orderTypeLocation'", AppCompatTextView.class);
    target.chooseMethodLabel = Utils.findRequiredViewAsType(source, R.id.choose_method_label, "field 'chooseMethodLabel'", AppCompatTextView.class);
    target.cashPayment = Utils.findRequiredViewAsType(source, R.id.cash_payment, "field 'cashPayment'", MaterialCardView.class);
    target.cashLabel = Utils.findRequiredViewAsType(source, R.id.cash_label, "field 'cashLabel'", AppCompatTextView.class);
    target.cashImageSelected = Utils.findRequiredViewAsType(source, R.id.cash_image_selected, "field 'cashImageSelected'", ImageView.class);
    target.cardPayment = Utils.findRequiredViewAsType(source, R.id.card_payment, "field 'cardPayment'", MaterialCardView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", AppCompatTextView.class);
    target.cardImageSelected = Utils.findRequiredViewAsType(source, R.id.card_image_selected, "field 'cardImageSelected'", ImageView.class);
    target.cardOrderTypePayment = Utils.findRequiredViewAsType(source, R.id.card_order_type_payment, "field 'cardOrderTypePayment'", MaterialCardView.class);
    target.cardOnName = Utils.findRequiredViewAsType(source, R.id.card_on_name, "field 'cardOnName'", AppCompatTextView.class);
    target.cardOrderTypeImageSelected = Utils.findRequiredViewAsType(source, R.id.card_order_type_image_selected, "field 'cardOrderTypeImageSelected'", ImageView.class);
    target.removeLayout = Utils.findRequiredViewAsType(source, R.id.remove_layout, "field 'removeLayout'", ConstraintLayout.class);
    target.removeLabel = Utils.findRequiredViewAsType(source, R.id.remove_label, "field 'removeLabel'", AppCompatTextView.class);
    // This uses the untyped lookup, so spacingTop is held as a plain View and no cast can fail,
    // though a missing id still throws.
    target.spacingTop = Utils.findRequiredView(source, R.id.spacing_top, "field 'spacingTop'");
    target.withSchedLayout = Utils.findRequiredViewAsType(source, R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
    target.removeSched = Utils.findRequiredViewAsType(source, R.id.remove_sched, "field 'removeSched'", ImageView.class);
    target.schedTime = Utils.findRequiredViewAsType(source, R.id.sched_time, "field 'schedTime'", AppCompatTextView.class);
    target.noSchedLayout = Utils.findRequiredViewAsType(source, R.id.no_sched_layout, "field 'noSchedLayout'", LinearLayout.class);
    target.schedOrderLabel = Utils.findRequiredViewAsType(source, R.id.sched_order_label, "field 'schedOrderLabel'", AppCompatTextView.class);
    target.placeOrder = Utils.findRequiredViewAsType(source, R.id.place_order, "field 'placeOrder'", MaterialButton.class);
    // Looked up only to check that the view exists; the target keeps no reference to it.
    ConstraintLayout contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
    // The calendar id is bound to a field named widget, and the description follows the field
    // name, not the id.
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
    target.slidingTitle = Utils.findRequiredViewAsType(source, R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
    target.pickADayLabel = Utils.findRequiredViewAsType(source, R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
    target.pickATimeLabel = Utils.findRequiredViewAsType(source, R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
    // Looked up only to check that the view exists; the target keeps no reference to it.
    ImageView stubImage = Utils.findRequiredViewAsType(source, R.id.stubImage, "field 'stubImage'", ImageView.class);
    target.menuItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
    target.itemsLabel = Utils.findRequiredViewAsType(source, R.id.items_label, "field 'itemsLabel'", TextView.class);
    target.itemsQuantityLabel = Utils.findRequiredViewAsType(source, R.id.items_quantity_label, "field 'itemsQuantityLabel'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", TextView.class);
    target.subtotalLabel = Utils.findRequiredViewAsType(source, R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    // From here on, several fields differ from their id, for example subtotal is bound to
    // subtotalText. Renaming either side means updating the id, the field and the description
    // together.
    target.subtotalText = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotalText'", TextView.class);
    target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discountLabel'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountText'", TextView.class);
    target.deliveryLabel = Utils.findRequiredViewAsType(source, R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.deliveryText = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'deliveryText'", TextView.class);
    target.taxLabel = Utils.findRequiredViewAsType(source, R.id.tax_label, "field 'taxLabel'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.totalLabel = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'totalLabel'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.branchLabel = Utils.findRequiredViewAsType(source, R.id.branch_label, "field 'branchLabel'", TextView.class);
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.type_label, "field 'typeLabel'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.schedLayout = Utils.findRequiredViewAsType(source, R.id.sched_layout, "field 'schedLayout'", CardView.class);
    target.schedLabel = Utils.findRequiredViewAsType(source, R.id.sched_label, "field 'schedLabel'", TextView.class);
    target.scheduleText = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'scheduleText'", TextView.class);
    target.vatLayout = Utils.findRequiredViewAsType(source, R.id.vat_layout, "field 'vatLayout'", LinearLayout.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_layout, "field 'deliveryLayout'", LinearLayout.class);
    target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discountLayout'", LinearLayout.class);

    // The panel view is required as well but is kept only as a local. Its description says method
    // because it is looked up for a click handler rather than for a field.
    View view = Utils.findRequiredView(source, R.id.panel, "method 'panel'");
    // DebouncingOnClickListener ignores further clicks until the current one is handled and a
    // re-enable has been posted to the main thread, so a fast double tap runs doClick once. The
    // anonymous class captures target, so the panel keeps the activity referenced while the
    // listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler only checks target for null and calls nothing on the activity, so a click on
        // the panel triggers no action here.
        Objects.requireNonNull(target);
      }
    });
  }

  /**
   * This neither clears the target's fields nor removes the panel listener, so the activity still
   * references its views after unbind.
   */
  @Override
  public void unbind() {
    // No references are kept, so there is nothing to release.
  }
}
