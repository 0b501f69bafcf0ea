package com.ixravel.cart.views;

import android.content.DialogInterface;

import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;

public class CartFragmentClosure5x1 implements DialogInterface.OnClickListener {
  public final CartFragment$5 parent;
  public final int position;

  public CartFragmentClosure5x1(CartFragment$5 parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ((MainActivity)this.parent.this$0.requireActivity()).showLoadingDialog();
    this.parent.this$0.cartPresenter.removeCoupon();
    this.parent.this$0.cartPresenter.validateDigitalCoupon((Campaign)this.parent.val$digitalCoupons.get(this.position));
  }
}
