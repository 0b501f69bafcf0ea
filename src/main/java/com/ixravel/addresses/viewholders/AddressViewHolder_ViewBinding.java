/*
 * Fills the five public widget fields of an address row holder from an inflated item view.
 * findRequiredView fails when an id is absent and castView fails when the widget has another type.
 * The item layout must therefore contain the card, container, icon, line and instructions ids with
 * these types.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class AddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup passes its field name so that a failure message names the field.
   */
  public AddressViewHolder_ViewBinding(AddressViewHolder target, View source) {
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    target.line = Utils.castView(Utils.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'", TextView.class);
    target.instructions = Utils.castView(Utils.findRequiredView(source, R.id.instructions, "field 'instructions'"), R.id.instructions, "field 'instructions'", TextView.class);
  }

  /**
   * Releases nothing. The target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
