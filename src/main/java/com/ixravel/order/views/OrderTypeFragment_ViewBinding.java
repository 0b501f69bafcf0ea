/*
 * Resolves the widgets of the order-type fragment layout from a root view and writes each one onto
 * a field of an OrderTypeFragment. They cover the order-type header and note, the empty-address
 * state, the bookmarked and other address lists, the store list, and a curbside car panel with
 * maker, color and plate views. The constructor must receive a root that already contains all
 * these ids. Every lookup is required, so one missing widget, or one of the wrong class, stops the
 * binding with an exception; unbind does nothing.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no fields; its only effect is the assignments the constructor makes on the target.
 */
public class OrderTypeFragment_ViewBinding implements Unbinder {

  /**
   * Each line chains findRequiredView and castView. The first throws IllegalStateException when
   * the id is not found under source, and the second throws when the view is not an instance of
   * the given class or a subclass. Fields bound before a failing line keep their values, and the
   * fields after it stay unassigned.
   */
  public OrderTypeFragment_ViewBinding(OrderTypeFragment target, View source) {
        // The quoted "field ..." text appears only in error messages, so a typo there changes the
        // message and not the binding.
        target.typesContainer = Utils.castView(Utils.findRequiredView(source, R.id.types_container, "field 'typesContainer'"), R.id.types_container, "field 'typesContainer'", LinearLayout.class);
        target.emptyAddresses = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses, "field 'emptyAddresses'"), R.id.empty_addresses, "field 'emptyAddresses'", LinearLayout.class);
        target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_type_container, "field 'orderTypeContainer'"), R.id.order_type_container, "field 'orderTypeContainer'", RelativeLayout.class);
        target.orderTypeNoteContainer = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note_container, "field 'orderTypeNoteContainer'"), R.id.order_type_note_container, "field 'orderTypeNoteContainer'", MaterialCardView.class);
        target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.orderTypeLocation = Utils.castView(Utils.findRequiredView(source, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        target.orderTypeNoteLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note_label, "field 'orderTypeNoteLabel'"), R.id.order_type_note_label, "field 'orderTypeNoteLabel'", TextView.class);
        target.orderTypeNote = Utils.castView(Utils.findRequiredView(source, R.id.order_type_note, "field 'orderTypeNote'"), R.id.order_type_note, "field 'orderTypeNote'", TextView.class);
        target.emptyAddressesTitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_title, "field 'emptyAddressesTitle'"), R.id.empty_addresses_title, "field 'emptyAddressesTitle'", TextView.class);
        target.emptyAddressesSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'"), R.id.empty_addresses_subtitle, "field 'emptyAddressesSubtitle'", TextView.class);
        target.emptyAddressesMessage = Utils.castView(Utils.findRequiredView(source, R.id.empty_addresses_message, "field 'emptyAddressesMessage'"), R.id.empty_addresses_message, "field 'emptyAddressesMessage'", TextView.class);
        target.bookmarkedAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        target.otherAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        // deliveryContainer must be a ConstraintLayout. A layout that wraps the same content in
        // another ViewGroup type makes castView throw here.
        target.deliveryContainer = Utils.castView(Utils.findRequiredView(source, R.id.delivery_container, "field 'deliveryContainer'"), R.id.delivery_container, "field 'deliveryContainer'", ConstraintLayout.class);
        // MaterialButton extends Button through AppCompatButton, so a layout that uses
        // MaterialButton at empty_add, add or confirm still passes this Button cast.
        target.emptyAdd = Utils.castView(Utils.findRequiredView(source, R.id.empty_add, "field 'emptyAdd'"), R.id.empty_add, "field 'emptyAdd'", Button.class);
        target.add = Utils.castView(Utils.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'", Button.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        // The view at location must be the Material FloatingActionButton or a subclass of it.
        target.location = Utils.castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", FloatingActionButton.class);
        target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // nonCurbsideLayout and curbsideLayout use different container classes, LinearLayout and
        // ConstraintLayout. Changing either one in the layout means changing the class argument
        // here as well, or the cast throws.
        target.nonCurbsideLayout = Utils.castView(Utils.findRequiredView(source, R.id.non_curbside_layout, "field 'nonCurbsideLayout'"), R.id.non_curbside_layout, "field 'nonCurbsideLayout'", LinearLayout.class);
        target.curbsideLayout = Utils.castView(Utils.findRequiredView(source, R.id.curbside_layout, "field 'curbsideLayout'"), R.id.curbside_layout, "field 'curbsideLayout'", ConstraintLayout.class);
        // The three lists have distinct ids but the same class. If the ids were swapped in the
        // layout, the wrong RecyclerView would reach each field and no error would be raised.
        target.bookmarkedAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'"), R.id.bookmarked_addresses_recycler_view, "field 'bookmarkedAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.storesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.stores_recycler_view, "field 'storesRecyclerView'"), R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        target.choose = Utils.castView(Utils.findRequiredView(source, R.id.choose, "field 'choose'"), R.id.choose, "field 'choose'", TextView.class);
        target.noCarLabel = Utils.castView(Utils.findRequiredView(source, R.id.no_car_label, "field 'noCarLabel'"), R.id.no_car_label, "field 'noCarLabel'", TextView.class);
        // This is the one field whose name differs from its id: it reads color_image_selected.
        // Renaming that id in the layout must be matched here, since findRequiredView looks up
        // only the id.
        target.colorImage = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field 'colorImage'"), R.id.color_image_selected, "field 'colorImage'", CircleImageView.class);
        // CircleImageView comes from the de.hdodenhof library. An ordinary ImageView at
        // maker_image or color_image_selected would fail this cast.
        target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makerOtherText'"), R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
        target.plateNumber = Utils.castView(Utils.findRequiredView(source, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        // makerColor and carColor are bound as FrameLayouts. Swapping either for another ViewGroup
        // in the layout throws, even though both are ViewGroups.
        target.makerColor = Utils.castView(Utils.findRequiredView(source, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", FrameLayout.class);
        target.carColor = Utils.castView(Utils.findRequiredView(source, R.id.car_color, "field 'carColor'"), R.id.car_color, "field 'carColor'", FrameLayout.class);
  }

  /**
   * Does no work; the fields set in the constructor keep their views after this call.
   */
  @Override
  public void unbind() {
  }
}
