/*
 * Wires the upsell row's views into an UpsellViewHolder in the form of ButterKnife's generated
 * bindings. Each lookup uses findRequiredView, which throws if the id is absent from the layout.
 * It then uses castView, which throws if the view has another type, and the field text is used in
 * the error message. The constructor does all the work, and unbind leaves the fields set.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

import com.karazalbun.android.R;

public class UpsellViewHolder_ViewBinding implements Unbinder {

  public UpsellViewHolder_ViewBinding(UpsellViewHolder target, View source) {
    // Each field is assigned directly on the target, so the holder's bound fields must stay
    // non-final and visible in this package.
    target.container = (MaterialCardView) Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
    // Only looked up so that a missing view fails here; it is not kept
    ConstraintLayout mainInner = (ConstraintLayout) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.inner_main, "field 'mainInner'"), com.karazalbun.android.R.id.inner_main, "field 'mainInner'", ConstraintLayout.class);
    target.plus = (FrameLayout) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.plus, "field 'plus'"), com.karazalbun.android.R.id.plus, "field 'plus'", FrameLayout.class);
    target.minus = (FrameLayout) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.minus, "field 'minus'"), com.karazalbun.android.R.id.minus, "field 'minus'", FrameLayout.class);
    target.image = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.quantity = (TextView) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.quantity, "field 'quantity'"), com.karazalbun.android.R.id.quantity, "field 'quantity'", TextView.class);
    target.name = (TextView) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.name, "field 'name'"), com.karazalbun.android.R.id.name, "field 'name'", TextView.class);
    // The price field takes the total_price view, which matches the @BindView on
    // UpsellViewHolder.price.
    target.price = (TextView) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.total_price, "field 'price'"), com.karazalbun.android.R.id.total_price, "field 'price'", TextView.class);
    target.quantityLayout = (FrameLayout) Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.quantity_layout, "field 'quantityLayout'"), com.karazalbun.android.R.id.quantity_layout, "field 'quantityLayout'", FrameLayout.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
