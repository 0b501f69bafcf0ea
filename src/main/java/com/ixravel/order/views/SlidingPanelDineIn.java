package com.ixravel.order.views;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Posted to the order type screen's sliding panel when dine-in: the stores panel is shown to choose the branch. */
public final class SlidingPanelDineIn implements Runnable {

    public final OrderTypeFragment fragment;

    public SlidingPanelDineIn(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }
}
