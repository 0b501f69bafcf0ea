/*
 * Opens the location flow from the cart by passing the activity a bundle of origin flags.
 */
package com.ixravel.cart.views;

import android.os.Bundle;
import android.view.View;

import com.ixravel.main.MainActivity;

public final class CartLocationClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public CartLocationClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        Bundle bundle = new Bundle();
        // Of the four flags only cart is true, which marks the cart screen as the caller; the
        // others are set explicitly to false.
        bundle.putBoolean("home", false);
        bundle.putBoolean("menu", false);
        bundle.putBoolean("cart", true);
        bundle.putBoolean("payment", false);
        ((MainActivity) fragment.getActivity()).initializeLocation(bundle);
    }
}
