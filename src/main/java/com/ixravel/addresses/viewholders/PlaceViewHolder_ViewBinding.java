/*
 * Fills the four public widget fields of a place row holder from an inflated item view. A missing
 * id or a wrong widget type makes the lookup fail. The place layout therefore needs card,
 * container, name and address with these types.
 */
package com.ixravel.addresses.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class PlaceViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup passes its field name so that a failure message names that field.
   */
  public PlaceViewHolder_ViewBinding(PlaceViewHolder target, View source) {
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
  }

  /**
   * Releases nothing. The target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
