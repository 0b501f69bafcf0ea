/*
 * Looks up every view NewMenuFragment needs in its inflated layout, stores most of them in the
 * fragment's fields, and wires the click handlers that open and close the search bar and change
 * the order type. Each lookup fails at once if the id is absent or the view has another type, so
 * the layout must contain all of them. The click handlers read fields such as searchText and
 * cardClose that are assigned later in this constructor; this works because clicks can only arrive
 * after the constructor has finished. Opening and closing share state with the fragment through
 * cardClose's visibility and the dontAnimate flag.
 */
package com.ixravel.newmenu.views;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.karazalbun.android.R;
import com.ixravel.main.MainActivity;

import java.util.Objects;

import ss.com.bannerslider.Slider;

public class NewMenuFragment_ViewBinding implements Unbinder {

    public NewMenuFragment_ViewBinding(NewMenuFragment target, View source) {
        // The search card's type is checked but no field is assigned; only its click handler is
        // kept.
        View view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'cardSearchClicked'");
        Utils.castView(view, R.id.card_search, "field 'cardSearch'", FrameLayout.class);
        Objects.requireNonNull(target);
        // Debouncing ignores clicks that follow too closely on an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A visible close button means search is already open, so further taps do nothing.
                // Opening clears the old query, shows the close button and text field, and
                // collapses the app bar with animation. It then widens the card to its parent's
                // full measured width and animates the order type container with the flag true.
                if (target.cardClose.getVisibility() != View.VISIBLE){
                    target.searchText.setText("");
                    target.cardClose.setVisibility(View.VISIBLE);
                    target.searchText.setVisibility(View.VISIBLE);
                    target.appBarLayout.setExpanded(false, true);
                    target.animateCard(((View) target.searchCardContainer.getParent()).getMeasuredWidth(), true);
                    target.animateOrderTypeContainer(true);
                }
            }
        });
        // The coordinator is only type-checked; the fragment keeps no reference to it.
        Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.tabsLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.slider = Utils.castView(Utils.findRequiredView(source, R.id.slider, "field 'slider'"), R.id.slider, "field 'slider'", Slider.class);
        target.orderType = Utils.castView(Utils.findRequiredView(source, R.id.order_type, "field 'orderType'"), R.id.order_type, "field 'orderType'", AppCompatTextView.class);
        target.branchName = Utils.castView(Utils.findRequiredView(source, R.id.branch_name, "field 'branchName'"), R.id.branch_name, "field 'branchName'", AppCompatTextView.class);
        // searchBox is the view whose bottom margin AppBarOffsetListener adjusts while the app bar
        // scrolls.
        target.searchBox = Utils.castView(Utils.findRequiredView(source, R.id.search_box, "field 'searchBox'"), R.id.search_box, "field 'searchBox'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.card_close, "field 'cardClose' and method 'cardClose'");
        target.cardClose = Utils.castView(view, R.id.card_close, "field 'cardClose'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Closing runs only while search is open. It calls lockScrollingOfToolbar(true),
                // hides the empty and result layouts, and shows the no-search layout and the tabs,
                // whether or not it animates.
                if (target.cardClose.getVisibility() == View.VISIBLE){
                    target.lockScrollingOfToolbar(true);
                    target.searchEmptyLayout.setVisibility(View.GONE);
                    target.noSearchLayout.setVisibility(View.VISIBLE);
                    target.withSearchLayout.setVisibility(View.GONE);
                    target.tabsLayout.setVisibility(View.VISIBLE);
                    // When dontAnimate is set, the app bar, close button, text field and card
                    // width are left as they are. The flag is cleared afterwards, so it affects
                    // only one close.
                    if (!target.dontAnimate) {
                        target.appBarLayout.setExpanded(true, true);
                        target.cardClose.setVisibility(View.GONE);
                        target.searchText.setVisibility(View.GONE);
                        target.animateOrderTypeContainer(false);
                        // The card shrinks back to the search_bar_start_width dimension, the
                        // counterpart of the full width used when opening.
                        target.animateCard(target.getResources().getDimensionPixelSize(R.dimen.search_bar_start_width), false);
                        target.searchText.setText("");
                    }
                    target.dontAnimate = false;
                }
            }
        });
        // SearchFocusListener reacts only to focus changes on this field.
        target.searchText = Utils.castView(Utils.findRequiredView(source, R.id.search_text, "field 'searchText'"), R.id.search_text, "field 'searchText'", AppCompatEditText.class);
        // Its width is animated by SearchWidthAnimatorListener, and its parent's width is read
        // when search opens.
        target.searchCardContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_search_container, "field 'searchCardContainer'"), R.id.card_search_container, "field 'searchCardContainer'", CardView.class);
        target.orderTypeContainer = Utils.castView(Utils.findRequiredView(source, R.id.card_pickup_container, "field 'orderTypeContainer'"), R.id.card_pickup_container, "field 'orderTypeContainer'", CardView.class);
        target.mainToolbar = Utils.castView(Utils.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'"), R.id.main_toolbar, "field 'mainToolbar'", CollapsingToolbarLayout.class);
        target.menuBannerShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'"), R.id.new_menu_banner_shimmer, "field 'menuBannerShimmer'", ShimmerFrameLayout.class);
        target.menuItemShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_shimmer, "field 'menuItemShimmer'"), R.id.new_menu_item_shimmer, "field 'menuItemShimmer'", ShimmerFrameLayout.class);
        target.menuTabsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'"), R.id.new_menu_tabs_shimmer, "field 'menuTabsShimmer'", ShimmerFrameLayout.class);
        // Setting a click listener makes the blocker clickable, so it consumes taps; the handler
        // itself only checks that target is non-null.
        view = Utils.findRequiredView(source, R.id.blocker, "field 'blocker' and method 'setBlocker'");
        target.blocker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Objects.requireNonNull(target);
            }
        });
        // Same pattern as the blocker: the search results container takes taps, but its handler
        // does nothing beyond the null check.
        view = Utils.findRequiredView(source, R.id.with_search_layout, "field 'withSearchLayout' and method 'wSearchLayout'");
        target.withSearchLayout = Utils.castView(view, R.id.with_search_layout, "field 'withSearchLayout'", FrameLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Objects.requireNonNull(target);
            }
        });
        target.noSearchLayout = Utils.castView(Utils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'"), R.id.no_search_layout, "field 'noSearchLayout'", FrameLayout.class);
        // The nested scroll view and toolbar are only type-checked and not stored.
        Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll_view, "field 'nestedScrollView'"), R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        Utils.castView(Utils.findRequiredView(source, R.id.toolbar_main, "field 'toolbar'"), R.id.toolbar_main, "field 'toolbar'", Toolbar.class);
        target.menuItemSearchShimmer = Utils.castView(Utils.findRequiredView(source, R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'"), R.id.new_menu_item_search_shimmer, "field 'menuItemSearchShimmer'", ShimmerFrameLayout.class);
        target.menuItemsSearchList = Utils.castView(Utils.findRequiredView(source, R.id.menu_items_search_list, "field 'menuItemsSearchList'"), R.id.menu_items_search_list, "field 'menuItemsSearchList'", RecyclerView.class);
        target.searchEmptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_layout, "field 'searchEmptyLayout'"), R.id.search_empty_layout, "field 'searchEmptyLayout'", LinearLayout.class);
        target.searchEmptyText = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text, "field 'searchEmptyText'"), R.id.search_empty_text, "field 'searchEmptyText'", AppCompatTextView.class);
        target.searchEmptyTextDesc = Utils.castView(Utils.findRequiredView(source, R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'"), R.id.search_empty_text_desc, "field 'searchEmptyTextDesc'", AppCompatTextView.class);
        // The empty slider placeholder is kept as a plain View, so no type check is made.
        target.emptySlider = Utils.findRequiredView(source, R.id.empty_slider, "field 'emptySlider'");
        // The order type card is not stored. Its handler calls MainActivity.initializeLocation
        // with a bundle whose only true flag is menu, which requires the fragment to be hosted by
        // MainActivity.
        Utils.findRequiredView(source, R.id.card_order_type, "method 'cardOrderTypeClicked'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        Objects.requireNonNull(target);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("home", false);
                        bundle.putBoolean("menu", true);
                        bundle.putBoolean("cart", false);
                        bundle.putBoolean("payment", false);
                        ((MainActivity) target.getActivity()).initializeLocation(bundle);
                    }
                });
    }

    /**
     * Listeners and field references set here are not removed.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
