/*
 * Connects the six widget fields of AddressActivity to views under the given root, matching each
 * field to its layout id. Each lookup uses findRequiredView, which throws if the id is missing,
 * and castView, which throws if the view has another class. A layout change must keep all six ids
 * and their types.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.karazalbun.android.R;

public class AddressActivity_ViewBinding implements Unbinder {

  /**
   * All lookups run at once in the constructor, so the activity's fields are set as soon as the
   * binding exists.
   */
  public AddressActivity_ViewBinding(AddressActivity AddressActivity, View view) {
    AddressActivity.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    AddressActivity.subtitle = (TextView) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.subtitle, "field 'subtitle'"), com.karazalbun.android.R.id.subtitle, "field 'subtitle'", TextView.class);
    AddressActivity.back = (MaterialButton) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.back, "field 'back'"), com.karazalbun.android.R.id.back, "field 'back'", MaterialButton.class);
    AddressActivity.cartContainer = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.cart, "field 'cartContainer'"), com.karazalbun.android.R.id.cart, "field 'cartContainer'", ConstraintLayout.class);
    AddressActivity.location = (FloatingActionButton) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.location, "field 'location'"), com.karazalbun.android.R.id.location, "field 'location'", FloatingActionButton.class);
    AddressActivity.use = (MaterialButton) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.use, "field 'use'"), com.karazalbun.android.R.id.use, "field 'use'", MaterialButton.class);

  }

  /**
   * Unbinding clears nothing; the fields keep their views after this call.
   */
  @Override
  public void unbind() {
  }
}
