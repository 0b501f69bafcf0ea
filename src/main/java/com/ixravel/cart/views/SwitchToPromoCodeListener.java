/*
 * Dialog button handler that clears the cached digital coupon campaign and its promotion data,
 * then brings back the cart's promo code entry.
 */
package com.ixravel.cart.views;

import android.content.DialogInterface;

import com.ixravel.util.CacheUtil;

public class SwitchToPromoCodeListener implements DialogInterface.OnClickListener {
  public final CartFragment cartFragment;

  public SwitchToPromoCodeListener(CartFragment cartFragment) {
    this.cartFragment = cartFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    CacheUtil.getInstance().setCampaign(null);
    CacheUtil.getInstance().setCampaignPromotion(null);
    CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
    // getCampaign() is null after the clears above, so showDigitalCoupon always receives null
    // here.
    this.cartFragment.showDigitalCoupon(CacheUtil.getInstance().getCampaign());
    this.cartFragment.promoCodeShow();
  }
}
