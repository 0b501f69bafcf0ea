/*
 * Binds the views of the menu item fragment. In the constructor, each field is found in source by
 * resource id, checked to be present and cast to that field's type. Butter Knife's
 * Utils.findRequiredView throws an IllegalStateException naming the field when an id is missing.
 * Utils.castView throws when the view is of another class. So a layout change that drops or
 * retypes one of these ids fails at binding time rather than later. The constructor must run after
 * the layout has been inflated into source.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Keeps no reference to the target or the source, so the binding holds nothing after construction.
 */
public class MenuItemFragment_ViewBinding implements Unbinder {

  /**
   * target is the fragment whose fields are filled; source is the root of the inflated view tree,
   * and every id below must exist within it.
   */
  public MenuItemFragment_ViewBinding(MenuItemFragment target, View source) {
    // The description string only labels the error message. The id passed to castView must be the
    // same one passed to findRequiredView, so that a failure names the right view.
    target.coordinatorLayout =
        Utils.castView(
            Utils.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'"),
            R.id.coordinator_layout,
            "field 'coordinatorLayout'",
            CoordinatorLayout.class);

    target.footer =
        Utils.castView(
            Utils.findRequiredView(source, R.id.footer, "field 'footer'"),
            R.id.footer,
            "field 'footer'",
            ConstraintLayout.class);

    // This is the same R class as the import, written out in full, so the ids match the short form
    // used elsewhere.
    target.image =
        Utils.castView(
            Utils.findRequiredView(source, com.karazalbun.android.R.id.image, "field 'image'"),
            com.karazalbun.android.R.id.image,
            "field 'image'",
            ImageView.class);

    target.favorite =
        Utils.castView(
            Utils.findRequiredView(source, R.id.favorite, "field 'favorite'"),
            R.id.favorite,
            "field 'favorite'",
            FloatingActionButton.class);

    target.allergensContainer =
        Utils.castView(
            Utils.findRequiredView(source, R.id.allergens_container, "field 'allergensContainer'"),
            R.id.allergens_container,
            "field 'allergensContainer'",
            FlowLayout.class);

    target.name =
        Utils.castView(
            Utils.findRequiredView(source, R.id.name, "field 'name'"),
            R.id.name,
            "field 'name'",
            TextView.class);

    target.calories =
        Utils.castView(
            Utils.findRequiredView(source, R.id.calories, "field 'calories'"),
            R.id.calories,
            "field 'calories'",
            TextView.class);

    target.description =
        Utils.castView(
            Utils.findRequiredView(source, R.id.description, "field 'description'"),
            R.id.description,
            "field 'description'",
            TextView.class);

    target.total =
        Utils.castView(
            Utils.findRequiredView(source, R.id.total, "field 'total'"),
            R.id.total,
            "field 'total'",
            TextView.class);

    target.sizesLabel =
        Utils.castView(
            Utils.findRequiredView(source, R.id.sizes_label, "field 'sizesLabel'"),
            R.id.sizes_label,
            "field 'sizesLabel'",
            TextView.class);

    target.ingredientsLabel =
        Utils.castView(
            Utils.findRequiredView(source, R.id.ingredients_label, "field 'ingredientsLabel'"),
            R.id.ingredients_label,
            "field 'ingredientsLabel'",
            TextView.class);

    target.quantity =
        Utils.castView(
            Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"),
            R.id.quantity,
            "field 'quantity'",
            TextView.class);

    target.sizesCard =
        Utils.castView(
            Utils.findRequiredView(source, R.id.sizes_card, "field 'sizesCard'"),
            R.id.sizes_card,
            "field 'sizesCard'",
            MaterialCardView.class);

    // The segmented group and each of its three buttons are bound on their own, so the layout must
    // contain the group and all three buttons.
    target.sizesSegmented =
        Utils.castView(
            Utils.findRequiredView(source, R.id.sizes_segmented, "field 'sizesSegmented'"),
            R.id.sizes_segmented,
            "field 'sizesSegmented'",
            SegmentedButtonGroup.class);

    target.sizeFirst =
        Utils.castView(
            Utils.findRequiredView(source, R.id.size_first, "field 'sizeFirst'"),
            R.id.size_first,
            "field 'sizeFirst'",
            SegmentedButton.class);

    target.sizeSecond =
        Utils.castView(
            Utils.findRequiredView(source, R.id.size_second, "field 'sizeSecond'"),
            R.id.size_second,
            "field 'sizeSecond'",
            SegmentedButton.class);

    target.sizeThird =
        Utils.castView(
            Utils.findRequiredView(source, R.id.size_third, "field 'sizeThird'"),
            R.id.size_third,
            "field 'sizeThird'",
            SegmentedButton.class);

    // Sizes have a list view as well as the segmented group, and both must be present in the
    // layout.
    target.sizesRecyclerView =
        Utils.castView(
            Utils.findRequiredView(source, R.id.sizes_recycler_view, "field 'sizesRecyclerView'"),
            R.id.sizes_recycler_view,
            "field 'sizesRecyclerView'",
            RecyclerView.class);

    target.modifierGroupsRecyclerView =
        Utils.castView(
            Utils.findRequiredView(
                source, R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'"),
            R.id.modifier_groups_recycler_view,
            "field 'modifierGroupsRecyclerView'",
            RecyclerView.class);

    target.ingredientsRecyclerView =
        Utils.castView(
            Utils.findRequiredView(
                source, R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'"),
            R.id.ingredients_recycler_view,
            "field 'ingredientsRecyclerView'",
            RecyclerView.class);

    // minus and plus are cast to ImageButton while add is cast to MaterialButton. Each class must
    // match the widget used in the layout, or castView throws.
    target.minus =
        Utils.castView(
            Utils.findRequiredView(source, R.id.minus, "field 'minus'"),
            R.id.minus,
            "field 'minus'",
            ImageButton.class);

    target.plus =
        Utils.castView(
            Utils.findRequiredView(source, R.id.plus, "field 'plus'"),
            R.id.plus,
            "field 'plus'",
            ImageButton.class);

    target.add =
        Utils.castView(
            Utils.findRequiredView(source, com.karazalbun.android.R.id.add, "field 'add'"),
            com.karazalbun.android.R.id.add,
            "field 'add'",
            MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
