package com.ixravel.history.views;

/**
 * Listener set on the order's map fragment once the map is ready (OrderActivity). While a finger is on the map,
 * OrderSupportMapFragment reaches the activity through {@link #outerListener} and keeps its nested scroll view
 * from taking the gesture over.
 */
public abstract class NestedScrollTouchListener implements OrderSupportMapFragment.OnTouchListener {

    /** The map-ready listener that set this listener, and holds the activity */
    public final OrderMapReadyListener outerListener;

    public NestedScrollTouchListener(OrderMapReadyListener outerListener) {
        this.outerListener = outerListener;
    }

    public abstract void onTouch();
}
