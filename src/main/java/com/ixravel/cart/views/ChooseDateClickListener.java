/*
 * Prepares a new schedule date on the cart, then expands its sliding panel so the picker is
 * visible.
 */
package com.ixravel.cart.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ChooseDateClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ChooseDateClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        // Date setup runs first, so the panel expands over the refreshed values.
        fragment.setupNewDate();
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
