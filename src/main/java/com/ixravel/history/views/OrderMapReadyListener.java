package com.ixravel.history.views;

import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Map-ready listener of the order's live-tracking map (OrderActivity); its touch listener
 * ({@link NestedScrollTouchListener}) reaches the activity through it.
 */
public abstract class OrderMapReadyListener implements OnMapReadyCallback {

    public final OrderActivity activity;

    public OrderMapReadyListener(OrderActivity activity) {
        this.activity = activity;
    }
}
