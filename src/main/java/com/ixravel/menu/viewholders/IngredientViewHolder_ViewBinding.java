/*
 * Fills the five view fields of an IngredientViewHolder: the constructor finds each id under the
 * row view, casts it to the field's type and assigns it to the holder's public field.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class IngredientViewHolder_ViewBinding implements Unbinder {

  public IngredientViewHolder_ViewBinding(IngredientViewHolder target, View source) {
    // findRequiredView throws if the id is absent under source, and castView throws if the view
    // has another type; the quoted field name goes into that error message.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.check = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.check, "field 'check'"), com.karazalbun.android.R.id.check, "field 'check'", CheckBox.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.price, "field 'price'"), com.karazalbun.android.R.id.price, "field 'price'", TextView.class);
  }

  /**
   * Leaves the holder's view fields as they are.
   */
  public void unbind() {
  }
}
