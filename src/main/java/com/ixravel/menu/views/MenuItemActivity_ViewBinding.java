/*
 * Fills MenuItemActivity's bound fields from its window's view tree. ButterKnife.bind in the
 * activity's onCreate reaches this class through its naming convention. Each view is found by id,
 * cast to the field's class and assigned. The navigation and concept image views are only checked
 * for presence and class, not stored, so the layout must still contain them or binding throws.
 * unbind does nothing.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

import java.util.Objects;

public class MenuItemActivity_ViewBinding implements Unbinder {
  public MenuItemActivity_ViewBinding(MenuItemActivity target, View source) {
    View view;
    // The result is dropped; the call only makes a layout without the navigation view fail at bind
    // time.
    Utils.findRequiredView(source, R.id.navigation, "field 'navigation'");
    // Throws NullPointerException for a null target before any field is assigned, though the
    // navigation lookup above has already run.
    Objects.requireNonNull(target);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    target.favorite = Utils.castView(Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"), R.id.favorite, "field 'favorite'", ImageButton.class);
    target.backContainer = Utils.castView(Utils.findRequiredView(source, R.id.back_container, "field 'backContainer'"), R.id.back_container, "field 'backContainer'", RelativeLayout.class);
    // The concept image is looked up and cast but never assigned, so the activity holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.concept_image, "field 'conceptImage'");
    Utils.castView(view, R.id.concept_image, "field 'conceptImage'", ImageView.class);
    // No cast is needed because the overlay field is declared as a plain View.
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.imageShimmer = Utils.castView(Utils.findRequiredView(source, R.id.image_shimmer, "field 'imageShimmer'"), R.id.image_shimmer, "field 'imageShimmer'", ShimmerFrameLayout.class);
    target.detailsShimmer = Utils.castView(Utils.findRequiredView(source, R.id.details_shimmer, "field 'detailsShimmer'"), R.id.details_shimmer, "field 'detailsShimmer'", ShimmerFrameLayout.class);
    // The recycler view must be a PullZoomRecyclerView in the layout; a plain RecyclerView with
    // this id fails the cast.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", PullZoomRecyclerView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.add = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.add, "field 'add'"), com.karazalbun.android.R.id.add, "field 'add'", TextView.class);
    target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
    target.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ConstraintLayout.class);
    target.totalContainer = Utils.castView(Utils.findRequiredView(source, R.id.total_container, "field 'totalContainer'"), R.id.total_container, "field 'totalContainer'", ConstraintLayout.class);
    // Both quantity buttons must be FloatingActionButtons, since the activity tints and filters
    // their drawables directly.
    target.minus = Utils.castView(Utils.findRequiredView(source, R.id.minus, "field 'minus'"), R.id.minus, "field 'minus'", FloatingActionButton.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, R.id.plus, "field 'plus'"), R.id.plus, "field 'plus'", FloatingActionButton.class);
  }
  /**
   * Empty, so the activity's fields keep their views after unbind.
   */
  public void unbind() {}
}
