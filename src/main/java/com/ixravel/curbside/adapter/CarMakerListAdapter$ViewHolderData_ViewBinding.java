/*
 * Fills the four public view fields of CarMakerListAdapter.ViewHolderData from a car-maker row.
 * Each id is looked up in the row view with Utils.findRequiredView, which fails and names the
 * quoted field when the id is absent, and is then cast to the field's declared type with
 * Utils.castView.
 */
package com.ixravel.curbside.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarMakerListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  @UiThread
  public CarMakerListAdapter$ViewHolderData_ViewBinding(CarMakerListAdapter.ViewHolderData target,
      View source) {
    // The view with the item_maker_constraint id must be a FloatingActionButton in the layout, or
    // the cast fails.
    target.itemContainer = Utils.castView(Utils.findRequiredView(source, R.id.item_maker_constraint, "field 'itemContainer'"), R.id.item_maker_constraint, "field 'itemContainer'", FloatingActionButton.class);
    target.otherLayout = Utils.castView(Utils.findRequiredView(source, R.id.other_layout, "field 'otherLayout'"), R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
    target.otherLabel = Utils.castView(Utils.findRequiredView(source, R.id.other_label, "field 'otherLabel'"), R.id.other_label, "field 'otherLabel'", TextView.class);
    target.colorImage = Utils.castView(Utils.findRequiredView(source, R.id.color_image, "field 'colorImage'"), R.id.color_image, "field 'colorImage'", CircleImageView.class);
  }

  /**
   * The body is empty, so the target's fields keep their views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
