/*
 * Binds every CurbsideActivity view field from a root view by id. It uses findRequiredViewAsType,
 * so a missing id or a wrong class throws with the field name. The one-argument constructor
 * searches the window's decor view, which needs the activity's content to be set already, while
 * the two-argument one takes any root. Nothing is stored on the binding, so unbind is empty.
 */
package com.ixravel.curbside;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurbsideActivity_ViewBinding implements Unbinder {

  public CurbsideActivity_ViewBinding(CurbsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurbsideActivity_ViewBinding(CurbsideActivity target, View source) {
    // back is typed as an ImageView and action as a TextView, and the layout's views must be of
    // those classes or the lookup throws.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    target.carsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cars_recycler_view, "field 'carsRecyclerView'", RecyclerView.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", LinearLayout.class);
    target.plateNumberLabel = Utils.findRequiredViewAsType(source, R.id.plate_number_label, "field 'plateNumberLabel'", TextView.class);
    // The plate number is a plain EditText, while the maker and the colour are each shown through
    // a FrameLayout paired with a CircleImageView.
    target.plateNumberText = Utils.findRequiredViewAsType(source, R.id.plate_number_text, "field 'plateNumberText'", EditText.class);
    target.carMakerLabel = Utils.findRequiredViewAsType(source, R.id.car_maker_label, "field 'carMakerLabel'", TextView.class);
    target.makerColor = Utils.findRequiredViewAsType(source, R.id.maker_color, "field 'makerColor'", FrameLayout.class);
    target.makerImage = Utils.findRequiredViewAsType(source, R.id.maker_image, "field 'makerImage'", CircleImageView.class);
    target.makerOtherText = Utils.findRequiredViewAsType(source, R.id.maker_other_text, "field 'makerOtherText'", TextView.class);
    target.carColorLabel = Utils.findRequiredViewAsType(source, R.id.car_color_label, "field 'carColorLabel'", TextView.class);
    target.carColorContainer = Utils.findRequiredViewAsType(source, R.id.car_color, "field 'carColorContainer'", FrameLayout.class);
    target.colorImageSelected = Utils.findRequiredViewAsType(source, R.id.color_image_selected, "field 'colorImageSelected'", CircleImageView.class);
    // addCar and confirm are both MaterialButtons. footer and carLayout are bound as whole
    // LinearLayouts, apart from the controls inside them.
    target.addCar = Utils.findRequiredViewAsType(source, R.id.add_car, "field 'addCar'", MaterialButton.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", MaterialButton.class);
  }

  @Override
  public void unbind() {
  }
}
