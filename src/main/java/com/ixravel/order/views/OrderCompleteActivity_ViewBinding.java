/*
 * Fills the three view fields of OrderCompleteActivity by looking up each id in the given view and
 * casting it to the field's type; ButterKnife fails when an id is missing or has the wrong type.
 * It runs when onCreate calls ButterKnife.bind on the decor view.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class OrderCompleteActivity_ViewBinding implements Unbinder {

  public OrderCompleteActivity_ViewBinding(OrderCompleteActivity orderCompleteActivity, View view) {
    orderCompleteActivity.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    orderCompleteActivity.message = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
    // The fully qualified R here is the same class as the imported R.
    orderCompleteActivity.order = (Button) Utils.castView(Utils.findRequiredView(view, com.karazalbun.android.R.id.order, "field 'order'"), com.karazalbun.android.R.id.order, "field 'order'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
