/*
 * Connects the car row's views to CustomerCarAdapter.ViewHolderData. Each id is looked up in the
 * row with Utils.findRequiredView, which fails and names the quoted field if the id is absent, and
 * is then cast to the declared type with Utils.castView. A layout that lacks the edit or delete
 * icon still fails, even though neither icon is stored.
 */
package com.ixravel.curbside.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerCarAdapter$ViewHolderData_ViewBinding implements Unbinder {
  @UiThread
  public CustomerCarAdapter$ViewHolderData_ViewBinding(CustomerCarAdapter.ViewHolderData target,
      View source) {
    // Each lookup is independent, so the order of lookups only decides which missing view is
    // reported first.
    target.itemCarSelected = Utils.castView(Utils.findRequiredView(source, R.id.item_car_selected, "field 'itemCarSelected'"), R.id.item_car_selected, "field 'itemCarSelected'", ImageView.class);
    target.itemCarName = Utils.castView(Utils.findRequiredView(source, R.id.item_car_name, "field 'itemCarName'"), R.id.item_car_name, "field 'itemCarName'", TextView.class);
    // This view must be a MaterialCardView, since the adapter sets its stroke width.
    target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'", MaterialCardView.class);
    target.mainConstraint = Utils.castView(Utils.findRequiredView(source, R.id.main_constraint, "field 'mainConstraint'"), R.id.main_constraint, "field 'mainConstraint'", ConstraintLayout.class);
    target.carColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_color_label, "field 'carColorLabel'"), R.id.car_color_label, "field 'carColorLabel'", TextView.class);
    target.itemCarMakerLabel = Utils.castView(Utils.findRequiredView(source, R.id.item_car_maker_label, "field 'itemCarMakerLabel'"), R.id.item_car_maker_label, "field 'itemCarMakerLabel'", TextView.class);
    // The color swatch and the maker logo are both CircleImageViews. The adapter shows either the
    // maker logo or makerOtherText, never both.
    target.colorImage = Utils.castView(Utils.findRequiredView(source, R.id.color_image, "field 'colorImage'"), R.id.color_image, "field 'colorImage'", CircleImageView.class);
    target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
    target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makerOtherText'"), R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
    // editableLayout holds the edit and delete controls that the adapter shows only in edit mode.
    target.editableLayout = Utils.castView(Utils.findRequiredView(source, R.id.editable_layout, "field 'editableLayout'"), R.id.editable_layout, "field 'editableLayout'", LinearLayout.class);
    // the edit and delete icons are only checked to be present, not kept
    Utils.castView(Utils.findRequiredView(source, R.id.edit_vehicle, "field 'editVehicle'"), R.id.edit_vehicle, "field 'editVehicle'", ImageView.class);
    Utils.castView(Utils.findRequiredView(source, R.id.delete_vehicle, "field 'deleteVehicle'"), R.id.delete_vehicle, "field 'deleteVehicle'", ImageView.class);
    // The adapter attaches the edit and delete click handlers to these containers rather than to
    // the icons.
    target.editVehicleConstraint = Utils.castView(Utils.findRequiredView(source, R.id.edit_vehicle_constraint, "field 'editVehicleConstraint'"), R.id.edit_vehicle_constraint, "field 'editVehicleConstraint'", ConstraintLayout.class);
    target.deleteVehicleConstraint = Utils.castView(Utils.findRequiredView(source, R.id.delete_vehicle_constraint, "field 'deleteVehicleConstraint'"), R.id.delete_vehicle_constraint, "field 'deleteVehicleConstraint'", ConstraintLayout.class);
  }

  /**
   * The body is empty, so nothing is released and the target's fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
