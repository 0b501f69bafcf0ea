package com.ixravel.order.views;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Posted to the order type screen's sliding panel when delivery: the stores panel is hidden, the addresses show. */
public final class SlidingPanelDelivery implements Runnable {

    public final OrderTypeFragment fragment;

    public SlidingPanelDelivery(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }
}
