/*
 * Looks up the six views a promo list item needs by resource id in the inflated item view. Each
 * view is cast to its widget type and stored in the matching public field of a
 * CartPromoAdapter.ViewHolderData. All the work happens in the constructor, and unbind clears
 * nothing.
 */
package com.ixravel.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;

public class CartPromoAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public CartPromoAdapter$ViewHolderData_ViewBinding(CartPromoAdapter.ViewHolderData target,
      View source) {
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is not of the stated class. A layout change that drops or retypes any of these ids
    // therefore breaks holder creation.
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", MaterialCardView.class);
    target.digitalImage = Utils.castView(Utils.findRequiredView(source, R.id.digital_image, "field 'digitalImage'"), R.id.digital_image, "field 'digitalImage'", ImageView.class);
    target.digitalName = Utils.castView(Utils.findRequiredView(source, R.id.digital_name, "field 'digitalName'"), R.id.digital_name, "field 'digitalName'", TextView.class);
    target.digitalPrice = Utils.castView(Utils.findRequiredView(source, R.id.digital_price, "field 'digitalPrice'"), R.id.digital_price, "field 'digitalPrice'", TextView.class);
    target.digitalDesc = Utils.castView(Utils.findRequiredView(source, R.id.digital_desc, "field 'digitalDesc'"), R.id.digital_desc, "field 'digitalDesc'", TextView.class);
    target.progresssImage = Utils.castView(Utils.findRequiredView(source, R.id.progress_image, "field 'progresssImage'"), R.id.progress_image, "field 'progresssImage'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
