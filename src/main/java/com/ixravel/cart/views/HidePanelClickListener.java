/*
 * Hides the cart's sliding panel on click by setting its state to HIDDEN, without touching the
 * selected date or the schedule.
 */
package com.ixravel.cart.views;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class HidePanelClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public HidePanelClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
