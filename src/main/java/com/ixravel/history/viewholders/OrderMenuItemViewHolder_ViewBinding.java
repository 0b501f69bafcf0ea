/*
 * Connects an OrderMenuItemViewHolder to its row layout. The constructor looks up each required
 * child by id, checks that it is a TextView and stores it in the matching field. ButterKnife.bind
 * on the holder runs this constructor.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class OrderMenuItemViewHolder_ViewBinding implements Unbinder {
  public OrderMenuItemViewHolder_ViewBinding(OrderMenuItemViewHolder target, View source) {
    // findRequiredView throws when the id is absent, with the quoted field description in its
    // message, and castView does the same when the view is not a TextView.
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
    // The holder keeps no quantity field, but the view is still required in the layout
    TextView quantity = Utils.castView(Utils.findRequiredView(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
    target.modifierItems = Utils.castView(Utils.findRequiredView(source, R.id.modifier_items, "field 'modifierItems'"), R.id.modifier_items, "field 'modifierItems'", TextView.class);
    target.ingredients = Utils.castView(Utils.findRequiredView(source, R.id.ingredients, "field 'ingredients'"), R.id.ingredients, "field 'ingredients'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
