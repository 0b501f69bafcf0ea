/*
 * Toggles the promo code control on the cart. With no coupon cached, it hides the keyboard and
 * then either warns that the current campaign promotion will be replaced, continuing through
 * SwitchToPromoCodeListener on Yes, or shows the promo code input directly. With a coupon already
 * cached, the same tap removes it through the presenter.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixravel.main.MainActivity;
import com.ixravel.util.CacheUtil;

public final class PromoCodeClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public PromoCodeClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final CartFragment fragment = this.fragment;
        if (CacheUtil.getInstance().getCoupon() == null) {
            ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.promoCode.getWindowToken(), 0);
            // Only one discount may be active, so a cached campaign promotion requires
            // confirmation before a code can be entered.
            if (CacheUtil.getInstance().getCampaignPromotion() != null) {
                String promoMsg = CacheUtil.getInstance().getTranslations("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed");
                ((MainActivity) fragment.requireActivity()).showPromptAlertDialog("", promoMsg, CacheUtil.getInstance().getTranslations("yes_caps"), new SwitchToPromoCodeListener(fragment), CacheUtil.getInstance().getTranslations("no_caps"), DismissDialogListener.INSTANCE);
            } else fragment.promoCodeShow();
        } else fragment.cartPresenter.removeCoupon();
    }
}
