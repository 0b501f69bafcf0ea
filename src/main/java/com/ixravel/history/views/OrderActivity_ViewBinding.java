/*
 * Wires each view field of an OrderActivity to its widget in a layout tree. The constructor looks
 * up every resource id under the given source view, checks the widget's class and stores it on the
 * target's field. All lookups happen in the constructor, so the target's fields are usable as soon
 * as the binding is built. A layout that lacks any listed id, or holds another widget type under
 * one, makes construction throw instead of leaving a field null.
 */
package com.ixravel.history.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

/**
 * Typed as ButterKnife's Unbinder, the handle a binding gives its owner for later release.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Every statement follows the same two steps. findRequiredView searches source for the id and
   * throws IllegalStateException if it is absent. castView then casts the view to the given class
   * and throws IllegalStateException if the widget has another type.
   */
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    // The quoted "field 'x'" strings are used only in those exception messages, so keep them
    // matching the target field name or the message will point at the wrong field.
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    target.maps = Utils.castView(Utils.findRequiredView(source, R.id.maps, "field 'maps'"), R.id.maps, "field 'maps'", MaterialButton.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
    target.reorder = Utils.castView(Utils.findRequiredView(source, R.id.reorder, "field 'reorder'"), R.id.reorder, "field 'reorder'", MaterialButton.class);
    // cart is bound as a ConstraintLayout container rather than a button, so the target handles it
    // as a view group.
    target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    // From here, labels and their values come in pairs, such as subtotalLabel with subtotal and
    // taxLabel with tax, and both ids of each pair are required in the layout.
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.detailsLabel = Utils.castView(Utils.findRequiredView(source, R.id.details_label, "field 'detailsLabel'"), R.id.details_label, "field 'detailsLabel'", TextView.class);
    target.branchLabel = Utils.castView(Utils.findRequiredView(source, R.id.branch_label, "field 'branchLabel'"), R.id.branch_label, "field 'branchLabel'", TextView.class);
    target.branch = Utils.castView(Utils.findRequiredView(source, R.id.branch, "field 'branch'"), R.id.branch, "field 'branch'", TextView.class);
    target.typeLabel = Utils.castView(Utils.findRequiredView(source, R.id.type_label, "field 'typeLabel'"), R.id.type_label, "field 'typeLabel'", TextView.class);
    target.type = Utils.castView(Utils.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'", TextView.class);
    target.trackLabel = Utils.castView(Utils.findRequiredView(source, R.id.track_label, "field 'trackLabel'"), R.id.track_label, "field 'trackLabel'", TextView.class);
    target.statusLabel = Utils.castView(Utils.findRequiredView(source, R.id.status_label, "field 'statusLabel'"), R.id.status_label, "field 'statusLabel'", TextView.class);
    target.itemsLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_label, "field 'itemsLabel'"), R.id.items_label, "field 'itemsLabel'", TextView.class);
    target.itemsQuantityLabel = Utils.castView(Utils.findRequiredView(source, R.id.items_quantity_label, "field 'itemsQuantityLabel'"), R.id.items_quantity_label, "field 'itemsQuantityLabel'", TextView.class);
    target.priceLabel = Utils.castView(Utils.findRequiredView(source, R.id.price_label, "field 'priceLabel'"), R.id.price_label, "field 'priceLabel'", TextView.class);
    target.subtotalLabel = Utils.castView(Utils.findRequiredView(source, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", TextView.class);
    target.subtotal = Utils.castView(Utils.findRequiredView(source, R.id.subtotal, "field 'subtotal'"), R.id.subtotal, "field 'subtotal'", TextView.class);
    target.discountLabel = Utils.castView(Utils.findRequiredView(source, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", TextView.class);
    target.discount = Utils.castView(Utils.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'", TextView.class);
    target.deliveryLabel = Utils.castView(Utils.findRequiredView(source, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
    target.delivery = Utils.castView(Utils.findRequiredView(source, R.id.delivery, "field 'delivery'"), R.id.delivery, "field 'delivery'", TextView.class);
    target.taxLabel = Utils.castView(Utils.findRequiredView(source, R.id.tax_label, "field 'taxLabel'"), R.id.tax_label, "field 'taxLabel'", TextView.class);
    target.tax = Utils.castView(Utils.findRequiredView(source, R.id.tax, "field 'tax'"), R.id.tax, "field 'tax'", TextView.class);
    target.totalLabel = Utils.castView(Utils.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.paymentLabel = Utils.castView(Utils.findRequiredView(source, R.id.payment_label, "field 'paymentLabel'"), R.id.payment_label, "field 'paymentLabel'", TextView.class);
    target.paymentMethodLabel = Utils.castView(Utils.findRequiredView(source, R.id.payment_method_label, "field 'paymentMethodLabel'"), R.id.payment_method_label, "field 'paymentMethodLabel'", TextView.class);
    target.paymentMethod = Utils.castView(Utils.findRequiredView(source, R.id.payment_method, "field 'paymentMethod'"), R.id.payment_method, "field 'paymentMethod'", TextView.class);
    // nestedScrollView is the same kind of view that the map overlay in OrderSupportMapFragment
    // reaches through its listener's activity to call requestDisallowInterceptTouchEvent.
    target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // taxLayout wraps the tax row, and the three *Container fields are MaterialCardView sections,
    // so one field is enough to show or hide a whole section.
    target.taxLayout = Utils.castView(Utils.findRequiredView(source, R.id.tax_layout, "field 'taxLayout'"), R.id.tax_layout, "field 'taxLayout'", LinearLayout.class);
    target.trackContainer = Utils.castView(Utils.findRequiredView(source, R.id.track_container, "field 'trackContainer'"), R.id.track_container, "field 'trackContainer'", MaterialCardView.class);
    target.statusContainer = Utils.castView(Utils.findRequiredView(source, R.id.status_container, "field 'statusContainer'"), R.id.status_container, "field 'statusContainer'", MaterialCardView.class);
    target.paymentContainer = Utils.castView(Utils.findRequiredView(source, R.id.payment_container, "field 'paymentContainer'"), R.id.payment_container, "field 'paymentContainer'", MaterialCardView.class);
    // Only the two RecyclerViews, for order statuses and menu items, are found here; no layout
    // manager or adapter is attached by this binding.
    target.orderStatusesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'"), R.id.order_statuses_recycler_view, "field 'orderStatusesRecyclerView'", RecyclerView.class);
    target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
    // iveArrived, iveArrivedLabel and arrivedMessageLayout form one arrival group, and all three
    // ids must be present.
    target.iveArrived = Utils.castView(Utils.findRequiredView(source, R.id.ive_arrived, "field 'iveArrived'"), R.id.ive_arrived, "field 'iveArrived'", MaterialButton.class);
    target.iveArrivedLabel = Utils.castView(Utils.findRequiredView(source, R.id.ive_arrived_label, "field 'iveArrivedLabel'"), R.id.ive_arrived_label, "field 'iveArrivedLabel'", TextView.class);
    target.arrivedMessageLayout = Utils.castView(Utils.findRequiredView(source, R.id.arrived_message_layout, "field 'arrivedMessageLayout'"), R.id.arrived_message_layout, "field 'arrivedMessageLayout'", LinearLayout.class);
    // The order of the lookups carries no dependency, because each one only reads source and
    // writes a single field.
    target.detailsLayout = Utils.castView(Utils.findRequiredView(source, R.id.details_layout, "field 'detailsLayout'"), R.id.details_layout, "field 'detailsLayout'", MaterialCardView.class);
  }

  /**
   * unbind clears no fields, so the target keeps referencing every view after it is called.
   */
  @Override
  public void unbind() {
  }
}
