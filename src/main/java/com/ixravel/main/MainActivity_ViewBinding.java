/*
 * Looks up every view the main screen needs from a root view and stores each into a field of the
 * given MainActivity, so the activity can use them after construction. Each lookup pairs
 * Utils.findRequiredView, which fails when the id is absent under the root, with Utils.castView,
 * which fails when the view is not of the requested type; both failures carry the quoted field
 * description. Because all lookups run in the constructor, one missing or mistyped view stops the
 * binding before later fields are set. Nothing is released afterwards, since unbind has an empty
 * body.
 */
package com.ixravel.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.karazalbun.android.R;

/**
 * Binds by direct assignment into the activity, so each target field of MainActivity must be
 * reachable from this package rather than private.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The view passed in is the root searched for every id; each id below must be present under
     * it, and the order of the lines fixes which fields are already set if a lookup fails partway.
     */
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        // looked up only to verify the view exists and has the right type
        NavigationView navigationLayout = Utils.castView(Utils.findRequiredView(view, R.id.navigationLayout, "field 'navigationLayout'"), R.id.navigationLayout, "field 'navigationLayout'", NavigationView.class);
        // The drawer and its main panel are bound first, so a layout without them fails before any
        // content view is touched.
        activity.drawerLayout = Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        activity.drawerMain = Utils.castView(Utils.findRequiredView(view, R.id.drawer_main, "field 'drawerMain'"), R.id.drawer_main, "field 'drawerMain'", ConstraintLayout.class);
        // Image and text views for the drawer header, account entries and toolbar follow; each is
        // requested as ImageView or TextView, so putting a widget that is not of that type under
        // one of these ids breaks binding.
        activity.concept = Utils.castView(Utils.findRequiredView(view, R.id.concept, "field 'concept'"), R.id.concept, "field 'concept'", ImageView.class);
        activity.scheduleIcon = Utils.castView(Utils.findRequiredView(view, R.id.schedule_icon, "field 'scheduleIcon'"), R.id.schedule_icon, "field 'scheduleIcon'", ImageView.class);
        activity.welcome = Utils.castView(Utils.findRequiredView(view, R.id.welcome, "field 'welcome'"), R.id.welcome, "field 'welcome'", TextView.class);
        activity.customerName = Utils.castView(Utils.findRequiredView(view, R.id.customer_name, "field 'customerName'"), R.id.customer_name, "field 'customerName'", TextView.class);
        activity.signin = Utils.castView(Utils.findRequiredView(view, R.id.signin, "field 'signin'"), R.id.signin, "field 'signin'", TextView.class);
        activity.register = Utils.castView(Utils.findRequiredView(view, R.id.register, "field 'register'"), R.id.register, "field 'register'", TextView.class);
        activity.guest = Utils.castView(Utils.findRequiredView(view, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", TextView.class);
        activity.history = Utils.castView(Utils.findRequiredView(view, R.id.history, "field 'history'"), R.id.history, "field 'history'", TextView.class);
        activity.loyalty = Utils.castView(Utils.findRequiredView(view, R.id.loyalty, "field 'loyalty'"), R.id.loyalty, "field 'loyalty'", TextView.class);
        activity.feedback = Utils.castView(Utils.findRequiredView(view, R.id.feedback, "field 'feedback'"), R.id.feedback, "field 'feedback'", TextView.class);
        activity.account = Utils.castView(Utils.findRequiredView(view, R.id.account, "field 'account'"), R.id.account, "field 'account'", TextView.class);
        activity.favorites = Utils.castView(Utils.findRequiredView(view, R.id.favorites, "field 'favorites'"), R.id.favorites, "field 'favorites'", TextView.class);
        activity.quickOrderLabel = Utils.castView(Utils.findRequiredView(view, R.id.quick_order_label, "field 'quickOrderLabel'"), R.id.quick_order_label, "field 'quickOrderLabel'", TextView.class);
        // The id and the field are named independently here; the quoted description only shapes
        // the error text and does not affect which field is written.
        activity.subscritionsLabel = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions_label, "field 'subscritionsLabel'"), R.id.subscriptions_label, "field 'subscritionsLabel'", TextView.class);
        activity.versionBuild = Utils.castView(Utils.findRequiredView(view, R.id.version_build, "field 'versionBuild'"), R.id.version_build, "field 'versionBuild'", TextView.class);
        activity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        activity.cartQuantity = Utils.castView(Utils.findRequiredView(view, R.id.cart_quantity, "field 'cartQuantity'"), R.id.cart_quantity, "field 'cartQuantity'", TextView.class);
        // The quick-order and subscriptions entries each bind a MaterialCardView under one id and
        // a LinearLayout under another, so the layout must keep both ids for each entry.
        activity.quickOrderContainer = Utils.castView(Utils.findRequiredView(view, R.id.quick_order_container, "field 'quickOrderContainer'"), R.id.quick_order_container, "field 'quickOrderContainer'", MaterialCardView.class);
        activity.subscriptionsContainer = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions_container, "field 'subscriptionsContainer'"), R.id.subscriptions_container, "field 'subscriptionsContainer'", MaterialCardView.class);
        activity.quickOrder = Utils.castView(Utils.findRequiredView(view, R.id.quick_order, "field 'quickOrder'"), R.id.quick_order, "field 'quickOrder'", LinearLayout.class);
        activity.subscriptions = Utils.castView(Utils.findRequiredView(view, R.id.subscriptions, "field 'subscriptions'"), R.id.subscriptions, "field 'subscriptions'", LinearLayout.class);
        activity.languageContainer = Utils.castView(Utils.findRequiredView(view, R.id.language_container, "field 'languageContainer'"), R.id.language_container, "field 'languageContainer'", ConstraintLayout.class);
        activity.bubbleOrderLayout = Utils.castView(Utils.findRequiredView(view, R.id.bubble_order_layout, "field 'bubbleOrderLayout'"), R.id.bubble_order_layout, "field 'bubbleOrderLayout'", ConstraintLayout.class);
        activity.scheduleOrderLabel = Utils.castView(Utils.findRequiredView(view, R.id.schedule_order_label, "field 'scheduleOrderLabel'"), R.id.schedule_order_label, "field 'scheduleOrderLabel'", TextView.class);
        // The language selector is a SegmentedButtonGroup from the segmented button library, so
        // the layout must use that widget under this id.
        activity.languageSegmented = Utils.castView(Utils.findRequiredView(view, R.id.language_segmented, "field 'languageSegmented'"), R.id.language_segmented, "field 'languageSegmented'", SegmentedButtonGroup.class);
        activity.menu = Utils.castView(Utils.findRequiredView(view, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", ImageButton.class);
        // The back control must be a MaterialButton while the menu control is an ImageButton; the
        // two are not interchangeable in the layout.
        activity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        // The cart is bound as a ConstraintLayout and its icon as a separate ImageView id.
        activity.cart = Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        activity.cartIcon = Utils.castView(Utils.findRequiredView(view, R.id.cart_icon, "field 'cartIcon'"), R.id.cart_icon, "field 'cartIcon'", ImageView.class);
        ImageView dummyImage = Utils.castView(Utils.findRequiredView(view, R.id.dummy_image, "field 'dummyImage'"), R.id.dummy_image, "field 'dummyImage'", ImageView.class);
        activity.activeSubscription = Utils.castView(Utils.findRequiredView(view, R.id.active_subscription, "field 'activeSubscription'"), R.id.active_subscription, "field 'activeSubscription'", TextView.class);
        activity.selectionLayout = Utils.castView(Utils.findRequiredView(view, R.id.selection_layout, "field 'selectionLayout'"), R.id.selection_layout, "field 'selectionLayout'", LinearLayout.class);
    }

    /**
     * Has an empty body, so calling it leaves every field set by the constructor in place.
     */
    @Override
    public void unbind() {
    }
}
