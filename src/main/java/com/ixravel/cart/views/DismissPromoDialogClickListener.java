/*
 * Closes the promo dialog it was constructed with whenever the attached view is clicked; it keeps
 * no other state.
 */
package com.ixravel.cart.views;

import android.view.View;

public final class DismissPromoDialogClickListener implements View.OnClickListener {
    public final CartPromoDialogFragment fragment;

    public DismissPromoDialogClickListener(CartPromoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
