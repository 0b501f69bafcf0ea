/*
 * ButterKnife's binding for EditCarDialog. ButterKnife.bind(this, rootView) finds this class by
 * the "_ViewBinding" suffix on the target's class name and runs its constructor, which finds each
 * of the dialog's twelve @BindView views in the inflated layout by id and assigns it to the
 * matching field. After the constructor returns, every bound field of the target is non-null.
 */
package com.ixravel.curbside.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditCarDialog_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws when an id is missing from source, and castView throws when the view
   * has a different type; the quoted field name appears in either error. So a layout change that
   * drops or retypes any of these views fails at bind time, not later.
   */
  public EditCarDialog_ViewBinding(EditCarDialog target, View source) {
    target.plateNumberText = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_text, "field 'plateNumberText'"), R.id.plate_number_text, "field 'plateNumberText'", EditText.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.plateNumberLabel = Utils.castView(Utils.findRequiredView(source, R.id.plate_number_label, "field 'plateNumberLabel'"), R.id.plate_number_label, "field 'plateNumberLabel'", TextView.class);
    target.carColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_color_label, "field 'carColorLabel'"), R.id.car_color_label, "field 'carColorLabel'", TextView.class);
    target.carMakerLabel = Utils.castView(Utils.findRequiredView(source, R.id.car_maker_label, "field 'carMakerLabel'"), R.id.car_maker_label, "field 'carMakerLabel'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
    target.applyChanges = Utils.castView(Utils.findRequiredView(source, R.id.apply_changes, "field 'applyChanges'"), R.id.apply_changes, "field 'applyChanges'", TextView.class);
    target.carColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.car_color_constraint, "field 'carColorConstraint'"), R.id.car_color_constraint, "field 'carColorConstraint'", FloatingActionButton.class);
    target.colorImageSelected = Utils.castView(Utils.findRequiredView(source, R.id.color_image_selected, "field 'colorImageSelected'"), R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
    target.makerColorConstraint = Utils.castView(Utils.findRequiredView(source, R.id.maker_color_constraint, "field 'makerColorConstraint'"), R.id.maker_color_constraint, "field 'makerColorConstraint'", FloatingActionButton.class);
    target.makerImage = Utils.castView(Utils.findRequiredView(source, R.id.maker_image, "field 'makerImage'"), R.id.maker_image, "field 'makerImage'", CircleImageView.class);
    target.makerOtherText = Utils.castView(Utils.findRequiredView(source, R.id.maker_other_text, "field 'makerOtherText'"), R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
