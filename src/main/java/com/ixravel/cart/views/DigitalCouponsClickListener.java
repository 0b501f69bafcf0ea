/*
 * Opens the digital coupons list, but only for signed-in users; a tap while signed out does
 * nothing. With no campaign cached, an empty presenter list starts a fetch behind a loading
 * dialog, and a non-empty list is shown directly with its current selection. With a campaign
 * cached, the existing list is shown without fetching.
 */
package com.ixravel.cart.views;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

public final class DigitalCouponsClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public DigitalCouponsClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        if (AuthUtil.instance.isSignedIn()) {
            if (CacheUtil.getInstance().getCampaign() == null) {
                // Fetching only when the list is empty lets later taps reuse the earlier results.
                if (fragment.cartPresenter.getDigitalCouponsList().isEmpty()) {
                    ((MainActivity) fragment.getActivity()).showLoadingDialog();
                    fragment.cartPresenter.getDigitalCoupons(true);
                } else {
                    fragment.showDigitalCoupons(false, fragment.cartPresenter.getDigitalCouponsList(),
                            fragment.cartPresenter.getDigitalCouponsSelected());
                }
            } else {
                fragment.showDigitalCoupons(false, fragment.cartPresenter.getDigitalCouponsList(),
                        fragment.cartPresenter.getDigitalCouponsSelected());
            }
        }
    }
}
