/*
 * Copies views from an inflated menu layout into a MenuFragment's fields. The constructor looks up
 * each view by resource id under the source root and casts it to the field's widget class, filling
 * every field in one pass. With ButterKnife's internal Utils, a missing id or a view of the wrong
 * class throws at bind time rather than leaving a null field. So the layout has to be inflated,
 * with every listed id present, before this runs. Nothing is cleared or released afterwards.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Takes the fragment being filled and the root view that holds the inflated layout. Each string
   * names the field and is used only in the exception message when a lookup or cast fails.
   */
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    // Both CardViews and the ImageViews below are required views, so a layout variant without any
    // one of them fails here on the first missing id.
    target.orderType = Utils.castView(Utils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", CardView.class);
    target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
    target.orderTypeIcon = Utils.castView(Utils.findRequiredView(source, R.id.order_type_icon, "field 'orderTypeIcon'"), R.id.order_type_icon, "field 'orderTypeIcon'", ImageView.class);
    target.openClosedIcon = Utils.castView(Utils.findRequiredView(source, R.id.open_closed_icon, "field 'openClosedIcon'"), R.id.open_closed_icon, "field 'openClosedIcon'", ImageView.class);
    // The search icon is cast to ImageButton, not ImageView, so the layout must declare an
    // ImageButton or a subclass.
    target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'"), R.id.search_icon, "field 'searchIcon'", ImageButton.class);
    target.orderTypeLabel = Utils.castView(Utils.findRequiredView(source, R.id.order_type_label, "field 'orderTypeLabel'"), R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", TextView.class);
    target.openClosed = Utils.castView(Utils.findRequiredView(source, R.id.open_closed, "field 'openClosed'"), R.id.open_closed, "field 'openClosed'", TextView.class);
    target.storeMessage = Utils.castView(Utils.findRequiredView(source, R.id.store_message, "field 'storeMessage'"), R.id.store_message, "field 'storeMessage'", TextView.class);
    // The fully qualified R here is the same class as the imported R, so this resolves the same
    // way as the other ids.
    target.title = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.title, "field 'title'"), com.karazalbun.android.R.id.title, "field 'title'", TextView.class);
    target.empty = Utils.castView(Utils.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'", TextView.class);
    // The search field must be an EditText in the layout; a plain TextView with this id would fail
    // the cast.
    target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
    target.storeContainer = Utils.castView(Utils.findRequiredView(source, R.id.store_container, "field 'storeContainer'"), R.id.store_container, "field 'storeContainer'", ConstraintLayout.class);
    // The two shimmer placeholders are bound beside the two RecyclerViews they sit with.
    target.menuCategoriesShimmer = Utils.castView(Utils.findRequiredView(source, R.id.menu_categories_shimmer, "field 'menuCategoriesShimmer'"), R.id.menu_categories_shimmer, "field 'menuCategoriesShimmer'", ShimmerFrameLayout.class);
    target.menuItemsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_shimmer, "field 'menuItemsShimmer'"), R.id.menu_items_shimmer, "field 'menuItemsShimmer'", ShimmerFrameLayout.class);
    target.menuCategoriesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_categories_recycler_view, "field 'menuCategoriesRecyclerView'"), R.id.menu_categories_recycler_view, "field 'menuCategoriesRecyclerView'", RecyclerView.class);
    target.menuItemsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'"), R.id.menu_items_recycler_view, "field 'menuItemsRecyclerView'", RecyclerView.class);
  }
  /**
   * Empty, so the fragment's fields keep their view references after unbind is called.
   */
  public void unbind() {}
}
