/*
 * Connects an OrderViewHolder to its row layout by finding each required child view by id,
 * checking its type and assigning it to the holder's public field of the same name. A missing id
 * or a view of the wrong class throws at once, when ButterKnife.bind is called from the holder's
 * constructor, rather than later during binding.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.karazalbun.android.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.icon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
    // com.karazalbun.android.R here is the same class as the imported R, so both spellings resolve
    // to the same ids.
    target.status = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.status, "field 'status'"), com.karazalbun.android.R.id.status, "field 'status'", TextView.class);
    target.id = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.id, "field 'id'"), com.karazalbun.android.R.id.id, "field 'id'", TextView.class);
    target.date = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.date, "field 'date'"), com.karazalbun.android.R.id.date, "field 'date'", TextView.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.price, "field 'price'"), com.karazalbun.android.R.id.price, "field 'price'", TextView.class);
    // priceContainer must be a MaterialCardView and the two buttons must be MaterialButtons, or
    // the cast fails when the layout holds a plain card or button.
    target.priceContainer = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.price_container, "field 'priceContainer'"), com.karazalbun.android.R.id.price_container, "field 'priceContainer'", MaterialCardView.class);
    target.reorder = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.reorder, "field 'reorder'"), com.karazalbun.android.R.id.reorder, "field 'reorder'", MaterialButton.class);
    target.details = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.details, "field 'details'"), com.karazalbun.android.R.id.details, "field 'details'", MaterialButton.class);
    // spacer is declared as a plain View, so it needs no castView check; only its presence is
    // required.
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
  }

  @Override
  public void unbind() {
  }
}
