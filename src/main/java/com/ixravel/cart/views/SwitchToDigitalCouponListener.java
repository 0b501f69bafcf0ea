/*
 * Dialog button handler that swaps the cart's applied coupon for the digital coupon at a given
 * position of the parent action's list. It shows the activity's loading dialog while the presenter
 * works.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;

public class SwitchToDigitalCouponListener implements DialogInterface.OnClickListener {
  public final CartFragment.DigitalCouponsAction parent;
  public final int position;

  public SwitchToDigitalCouponListener(CartFragment.DigitalCouponsAction parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((MainActivity)this.parent.cartFragment.requireActivity()).showLoadingDialog();
    this.parent.cartFragment.cartPresenter.removeCoupon();
    // position indexes parent.digitalCoupons, so that list must still hold the same coupons when
    // the button is pressed.
    this.parent.cartFragment.cartPresenter.validateDigitalCoupon((Campaign)this.parent.digitalCoupons.get(this.position));
  }
}
