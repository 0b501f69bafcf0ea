package com.ixravel.order.views;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Posted to the order type screen's sliding panel when curbside: the stores panel, with the chosen car, is shown to choose the branch. */
public final class SlidingPanelCurbside implements Runnable {

    public final OrderTypeFragment fragment;

    public SlidingPanelCurbside(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }
}
