package com.ixravel.order.views;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Posted to the order type screen's sliding panel when pick-up: the stores panel is shown to choose the branch. */
public final class SlidingPanelPickup implements Runnable {

    public final OrderTypeFragment fragment;

    public SlidingPanelPickup(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }
}
