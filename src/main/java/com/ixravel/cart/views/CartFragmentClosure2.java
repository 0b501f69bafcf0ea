package com.ixravel.cart.views;

import android.content.DialogInterface;

import com.ixravel.util.CacheUtil;

public class CartFragmentClosure2 implements DialogInterface.OnClickListener {
  public final CartFragment cartFragment;

  public CartFragmentClosure2(CartFragment cartFragment) {
    this.cartFragment = cartFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    CacheUtil.getInstance().setCampaign(null);
    CacheUtil.getInstance().setCampaignPromotion(null);
    CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
    this.cartFragment.showDigitalCoupon(CacheUtil.getInstance().getCampaign());
    this.cartFragment.promoCodeShow();
  }
}
