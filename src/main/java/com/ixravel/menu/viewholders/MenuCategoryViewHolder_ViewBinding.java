/*
 * Fills the five view fields of a MenuCategoryViewHolder by looking up each id under the row view.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.karazalbun.android.R;

public class MenuCategoryViewHolder_ViewBinding implements Unbinder {

  public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
    // Each lookup throws if its id is missing or, for the cast fields, if the view has another
    // type, so a row layout that lacks any of these ids fails when the holder is created.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.shimmer, "field 'shimmer'"), com.karazalbun.android.R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
    // indicator is a plain View field, so the found view is assigned with no castView type check.
    target.indicator = Utils.findRequiredView(source, com.karazalbun.android.R.id.indicator, "field 'indicator'");
  }

  /**
   * Leaves the holder's view fields as they are.
   */
  public void unbind() {
  }
}
