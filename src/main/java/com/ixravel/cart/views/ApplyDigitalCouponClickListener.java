/*
 * Handles the apply button in the promo dialog for digital coupons. When a coupon row is selected,
 * it closes the digital coupons dialog and then either asks the user to replace the coupon already
 * applied or validates the chosen coupon behind a loading dialog. With nothing selected, it clicks
 * the given button instead.
 */
package com.ixravel.cart.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixravel.main.MainActivity;
import com.ixravel.util.CacheUtil;

public final class ApplyDigitalCouponClickListener implements View.OnClickListener {
    public final CartPromoDialogFragment fragment;
    public final AppCompatImageButton button;

    public ApplyDigitalCouponClickListener(CartPromoDialogFragment fragment, AppCompatImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        final CartPromoDialogFragment dialog = fragment;
        final AppCompatImageButton button = this.button;
        // -1 means no row is selected in the adapter; any other value indexes
        // onAction.digitalCoupons.
        final int position = dialog.adapter.selected;
        if (position != -1) {
            dialog.donTriggerClose = true;

            // The cast requires the dialog's callback to be a DigitalCouponsAction; any other type
            // throws ClassCastException here.
            CartFragment.DigitalCouponsAction onAction = (CartFragment.DigitalCouponsAction) dialog.onAction;
            onAction.cartFragment.digitalCouponsDialogFragment.dismiss();
            // With a coupon already cached, a prompt comes first: Yes passes the position to
            // SwitchToDigitalCouponListener, and No only dismisses.
            if (CacheUtil.getInstance().getCoupon() != null) {
                String promoMsg = CacheUtil.getInstance().getTranslations("one_discount_only_message",
                        "You can only apply one discount at a time. Currently applied discount will be removed");
                ((MainActivity) onAction.cartFragment.requireActivity()).showPromptAlertDialog("", promoMsg,
                    CacheUtil.getInstance().getTranslations("yes_caps"), new SwitchToDigitalCouponListener(onAction, position),
                    CacheUtil.getInstance().getTranslations("no_caps"), DismissClickListener.INSTANCE);
            } else {
                ((MainActivity) onAction.cartFragment.requireActivity()).showLoadingDialog();
                onAction.cartFragment.cartPresenter.validateDigitalCoupon(onAction.digitalCoupons.get(position));
            }
        } else {
            // With no selection, the flag is cleared so the dialog is not left marked as handled.
            dialog.donTriggerClose = false;
            button.performClick();
        }
    }
}
