/*
 * Binds the cart screen's widgets to fields of a CartFragment. The constructor looks up every
 * listed id under the given root view, checks each result against the declared widget class, and
 * writes it straight into the fragment. The lookups run in order, and any missing or mistyped view
 * aborts the whole binding with an exception. The layout inflated for the fragment must therefore
 * contain every one of these ids with a compatible widget class. The object keeps no references of
 * its own, so all bound state lives in the fragment.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder and has no fields of its own.
 */
public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Must run after the fragment's layout has been inflated into view, because each lookup
     * searches only that view's hierarchy. The fragment's fields are assigned directly from this
     * package, so they cannot be private. Fields assigned before a failing lookup stay set, and
     * fields after it remain unset.
     */
    public CartFragment_ViewBinding(CartFragment fragment, View view) {
        // Each line follows one pattern. findRequiredView finds the id or throws
        // IllegalStateException, and castView then checks the class or throws. The quoted string
        // names the field so the exception message points at it. For example, removing
        // order_type_label from the layout fails here before any other field is set.
        fragment.orderTypeLabel = Utils.castView(Utils.findRequiredView(view, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        fragment.orderTypeLocation = Utils.castView(Utils.findRequiredView(view, R.id.order_type_location, "field 'orderTypeLocation'"), R.id.order_type_location, "field 'orderTypeLocation'", TextView.class);
        // Field names need not match ids. emptyTitle and emptyMessage take the search_empty_text
        // views, so renaming an id in XML means editing the id here, not the field.
        fragment.emptyTitle = Utils.castView(Utils.findRequiredView(view, R.id.search_empty_text, "field 'emptyTitle'"), R.id.search_empty_text, "field 'emptyTitle'", TextView.class);
        fragment.emptyMessage = Utils.castView(Utils.findRequiredView(view, R.id.search_empty_text_desc, "field 'emptyMessage'"), R.id.search_empty_text_desc, "field 'emptyMessage'", TextView.class);
        fragment.totalLabel = Utils.castView(Utils.findRequiredView(view, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
        fragment.total = Utils.castView(Utils.findRequiredView(view, R.id.total_price, "field 'total'"), R.id.total_price, "field 'total'", TextView.class);
        // vat is bound to the total_vat_label text, which is separate from vatLabel and vatPrice
        // inside vatLayout further down.
        fragment.vat = Utils.castView(Utils.findRequiredView(view, R.id.total_vat_label, "field 'vat'"), R.id.total_vat_label, "field 'vat'", TextView.class);
        // Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass.
        // Changing its XML tag to another container makes castView throw.
        fragment.empty = Utils.castView(Utils.findRequiredView(view, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", LinearLayout.class);
        // goToMenu, proceed and applyCode must all be MaterialButton instances. Note that
        // place_order feeds the field named proceed.
        fragment.goToMenu = Utils.castView(Utils.findRequiredView(view, R.id.go_to_menu, "field 'goToMenu'"), R.id.go_to_menu, "field 'goToMenu'", MaterialButton.class);
        fragment.proceed = Utils.castView(Utils.findRequiredView(view, R.id.place_order, "field 'proceed'"), R.id.place_order, "field 'proceed'", MaterialButton.class);
        fragment.applyCode = Utils.castView(Utils.findRequiredView(view, R.id.apply_code, "field 'applyCode'"), R.id.apply_code, "field 'applyCode'", MaterialButton.class);
        // container_order_type_main must also be a LinearLayout, while the label and location
        // above it only need to be TextView or a subclass.
        fragment.orderTypeContainer = Utils.castView(Utils.findRequiredView(view, R.id.container_order_type_main, "field 'orderTypeContainer'"), R.id.container_order_type_main, "field 'orderTypeContainer'", LinearLayout.class);
        // Cast to CardView, so the layout must use that class or a subclass for promo_layout.
        fragment.promoLayout = Utils.castView(Utils.findRequiredView(view, R.id.promo_layout, "field 'promoLayout'"), R.id.promo_layout, "field 'promoLayout'", CardView.class);
        fragment.itemsInYourCart = Utils.castView(Utils.findRequiredView(view, R.id.items_in_your_cart_label, "field 'itemsInYourCart'"), R.id.items_in_your_cart_label, "field 'itemsInYourCart'", AppCompatTextView.class);
        fragment.promoCode = Utils.castView(Utils.findRequiredView(view, R.id.promo_code, "field 'promoCode'"), R.id.promo_code, "field 'promoCode'", AppCompatEditText.class);
        // cartsList is only found here. Its adapter and layout manager are not set by this
        // binding.
        fragment.cartsList = Utils.castView(Utils.findRequiredView(view, R.id.carts_list, "field 'cartsList'"), R.id.carts_list, "field 'cartsList'", RecyclerView.class);
        fragment.promoTextLayout = Utils.castView(Utils.findRequiredView(view, R.id.promo_text_layout, "field 'promoTextLayout'"), R.id.promo_text_layout, "field 'promoTextLayout'", LinearLayout.class);
        fragment.offLabel = Utils.castView(Utils.findRequiredView(view, R.id.off_label, "field 'offLabel'"), R.id.off_label, "field 'offLabel'", AppCompatTextView.class);
        // Bound without castView, so dashed is a plain View and any widget class in the layout is
        // accepted for this id.
        fragment.dashed = Utils.findRequiredView(view, R.id.dashed, "field 'dashed'");
        fragment.originalPrice = Utils.castView(Utils.findRequiredView(view, R.id.original_price, "field 'originalPrice'"), R.id.original_price, "field 'originalPrice'", AppCompatTextView.class);
        fragment.promoCodeText = Utils.castView(Utils.findRequiredView(view, R.id.promo_code_text, "field 'promoCodeText'"), R.id.promo_code_text, "field 'promoCodeText'", AppCompatTextView.class);
        // The delivery, subtotal, discount and VAT rows each bind a ConstraintLayout row plus
        // label and price texts typed as AppCompatTextView. A plain TextView in XML would fail
        // these casts.
        fragment.deliveryLayout = Utils.castView(Utils.findRequiredView(view, R.id.delivery_layout, "field 'deliveryLayout'"), R.id.delivery_layout, "field 'deliveryLayout'", ConstraintLayout.class);
        fragment.deliveryLabel = Utils.castView(Utils.findRequiredView(view, R.id.delivery_label, "field 'deliveryLabel'"), R.id.delivery_label, "field 'deliveryLabel'", AppCompatTextView.class);
        fragment.deliveryPrice = Utils.castView(Utils.findRequiredView(view, R.id.delivery_price, "field 'deliveryPrice'"), R.id.delivery_price, "field 'deliveryPrice'", AppCompatTextView.class);
        fragment.containerDetails = Utils.castView(Utils.findRequiredView(view, R.id.container_details, "field 'containerDetails'"), R.id.container_details, "field 'containerDetails'", CardView.class);
        ConstraintLayout subtotalLayout = Utils.castView(Utils.findRequiredView(view, R.id.subtotal_layout, "field 'subtotalLayout'"), R.id.subtotal_layout, "field 'subtotalLayout'", ConstraintLayout.class);
        fragment.subtotalLabel = Utils.castView(Utils.findRequiredView(view, R.id.subtotal_label, "field 'subtotalLabel'"), R.id.subtotal_label, "field 'subtotalLabel'", AppCompatTextView.class);
        fragment.subtotalPrice = Utils.castView(Utils.findRequiredView(view, R.id.subtotal_price, "field 'subtotalPrice'"), R.id.subtotal_price, "field 'subtotalPrice'", AppCompatTextView.class);
        fragment.discountLayout = Utils.castView(Utils.findRequiredView(view, R.id.discount_layout, "field 'discountLayout'"), R.id.discount_layout, "field 'discountLayout'", ConstraintLayout.class);
        fragment.discountLabel = Utils.castView(Utils.findRequiredView(view, R.id.discount_label, "field 'discountLabel'"), R.id.discount_label, "field 'discountLabel'", AppCompatTextView.class);
        fragment.discountPrice = Utils.castView(Utils.findRequiredView(view, R.id.discount_price, "field 'discountPrice'"), R.id.discount_price, "field 'discountPrice'", AppCompatTextView.class);
        fragment.vatLayout = Utils.castView(Utils.findRequiredView(view, R.id.vat_layout, "field 'vatLayout'"), R.id.vat_layout, "field 'vatLayout'", ConstraintLayout.class);
        fragment.vatLabel = Utils.castView(Utils.findRequiredView(view, R.id.vat_label, "field 'vatLabel'"), R.id.vat_label, "field 'vatLabel'", AppCompatTextView.class);
        fragment.vatPrice = Utils.castView(Utils.findRequiredView(view, R.id.vat_price, "field 'vatPrice'"), R.id.vat_price, "field 'vatPrice'", AppCompatTextView.class);
        // slidingPanel must be the SlidingUpPanelLayout from the sliding-panel library. A plain
        // layout with this id would fail the cast.
        fragment.slidingPanel = Utils.castView(Utils.findRequiredView(view, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        ConstraintLayout contentMain = Utils.castView(Utils.findRequiredView(view, R.id.content_main, "field 'contentMain'"), R.id.content_main, "field 'contentMain'", ConstraintLayout.class);
        // schedTime only needs to be a TextView, removeSched must be an ImageView, and
        // withSchedLayout must be a CardView.
        fragment.schedTime = Utils.castView(Utils.findRequiredView(view, R.id.sched_time, "field 'schedTime'"), R.id.sched_time, "field 'schedTime'", TextView.class);
        fragment.removeSched = Utils.castView(Utils.findRequiredView(view, R.id.remove_sched, "field 'removeSched'"), R.id.remove_sched, "field 'removeSched'", ImageView.class);
        fragment.withSchedLayout = Utils.castView(Utils.findRequiredView(view, R.id.with_sched_layout, "field 'withSchedLayout'"), R.id.with_sched_layout, "field 'withSchedLayout'", CardView.class);
        fragment.slidingTitle = Utils.castView(Utils.findRequiredView(view, R.id.sliding_title, "field 'slidingTitle'"), R.id.sliding_title, "field 'slidingTitle'", AppCompatTextView.class);
        // The campaign row binds its ConstraintLayout and two plain TextViews, campaignName and
        // campaignLabel.
        fragment.campaignLayout = Utils.castView(Utils.findRequiredView(view, R.id.campaign_layout, "field 'campaignLayout'"), R.id.campaign_layout, "field 'campaignLayout'", ConstraintLayout.class);
        fragment.campaignName = Utils.castView(Utils.findRequiredView(view, R.id.campaign_name, "field 'campaignName'"), R.id.campaign_name, "field 'campaignName'", TextView.class);
        fragment.campaignLabel = Utils.castView(Utils.findRequiredView(view, R.id.campaign_label, "field 'campaignLabel'"), R.id.campaign_label, "field 'campaignLabel'", TextView.class);
        // promotionalItemLayout is a FrameLayout, and the image, name, price and modifier views
        // after it are typed ImageView and TextView.
        fragment.promotionalItemLayout = Utils.castView(Utils.findRequiredView(view, R.id.promotional_item_layout, "field 'promotionalItemLayout'"), R.id.promotional_item_layout, "field 'promotionalItemLayout'", FrameLayout.class);
        fragment.imagePromotion = Utils.castView(Utils.findRequiredView(view, R.id.image_promotion, "field 'imagePromotion'"), R.id.image_promotion, "field 'imagePromotion'", ImageView.class);
        fragment.namePromotion = Utils.castView(Utils.findRequiredView(view, R.id.name_promotion, "field 'namePromotion'"), R.id.name_promotion, "field 'namePromotion'", TextView.class);
        fragment.totalPricePromotion = Utils.castView(Utils.findRequiredView(view, R.id.total_price_promotion, "field 'totalPricePromotion'"), R.id.total_price_promotion, "field 'totalPricePromotion'", TextView.class);
        fragment.modifierItemsPromotion = Utils.castView(Utils.findRequiredView(view, R.id.modifier_items_promotion, "field 'modifierItemsPromotion'"), R.id.modifier_items_promotion, "field 'modifierItemsPromotion'", TextView.class);
        // The curbside and vehicle views are all required even if the fragment never shows them,
        // because a missing id fails binding regardless of visibility.
        fragment.curbsideDesc = Utils.castView(Utils.findRequiredView(view, R.id.curbside_desc, "field 'curbsideDesc'"), R.id.curbside_desc, "field 'curbsideDesc'", TextView.class);
        fragment.changeVehicle = Utils.castView(Utils.findRequiredView(view, R.id.change_vehicle, "field 'changeVehicle'"), R.id.change_vehicle, "field 'changeVehicle'", TextView.class);
        fragment.curbsideLayout = Utils.castView(Utils.findRequiredView(view, R.id.curbside_layout, "field 'curbsideLayout'"), R.id.curbside_layout, "field 'curbsideLayout'", CardView.class);
        fragment.plateNumber = Utils.castView(Utils.findRequiredView(view, R.id.plate_number, "field 'plateNumber'"), R.id.plate_number, "field 'plateNumber'", TextView.class);
        // Both circular images use CircleImageView from the hdodenhof library. A standard
        // ImageView under these ids would fail the cast.
        fragment.colorImageSelected = Utils.castView(Utils.findRequiredView(view, R.id.color_image_selected, "field 'colorImageSelected'"), R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
        fragment.makerImage = Utils.castView(Utils.findRequiredView(view, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
        // The field is named makeOtherText while the id is maker_other_text.
        fragment.makeOtherText = Utils.castView(Utils.findRequiredView(view, R.id.maker_other_text, "field 'makeOtherText'"), R.id.maker_other_text, "field 'makeOtherText'", TextView.class);
        fragment.makerColor = Utils.castView(Utils.findRequiredView(view, R.id.maker_color, "field 'makerColor'"), R.id.maker_color, "field 'makerColor'", ConstraintLayout.class);
        fragment.stubImage = Utils.castView(Utils.findRequiredView(view, R.id.stubImage, "field 'stubImage'"), R.id.stubImage, "field 'stubImage'", ImageView.class);
        // The field named widget holds the MaterialCalendarView found at calendarView.
        fragment.widget = Utils.castView(Utils.findRequiredView(view, R.id.calendarView, "field 'widget'"), R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
        // datePicker must be a SingleDateAndTimePicker. The calendar, this picker and the labels
        // and buttons after it are all required, so the layout must include them even when
        // scheduling is not shown.
        fragment.datePicker = Utils.castView(Utils.findRequiredView(view, R.id.date_picker, "field 'datePicker'"), R.id.date_picker, "field 'datePicker'", SingleDateAndTimePicker.class);
        fragment.pickADayLabel = Utils.castView(Utils.findRequiredView(view, R.id.pick_a_day_label, "field 'pickADayLabel'"), R.id.pick_a_day_label, "field 'pickADayLabel'", AppCompatTextView.class);
        fragment.pickATimeLabel = Utils.castView(Utils.findRequiredView(view, R.id.pick_a_time_label, "field 'pickATimeLabel'"), R.id.pick_a_time_label, "field 'pickATimeLabel'", AppCompatTextView.class);
        // cancelButton is an AppCompatTextView, while confirmButton on the next line is a
        // MaterialButton. Swapping their widget types in XML breaks the casts.
        fragment.cancelButton = Utils.castView(Utils.findRequiredView(view, R.id.cancel_button, "field 'cancelButton'"), R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        fragment.confirmButton = Utils.castView(Utils.findRequiredView(view, R.id.confirm_button, "field 'confirmButton'"), R.id.confirm_button, "field 'confirmButton'", MaterialButton.class);
        // This is the last lookup. An icon_campaign missing from the layout fails only after every
        // field above has been assigned, and it must be a FrameLayout.
        fragment.iconCampaign = Utils.castView(Utils.findRequiredView(view, R.id.icon_campaign, "field 'iconCampaign'"), R.id.icon_campaign, "field 'iconCampaign'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
