/*
 * Extends the Google Maps support fragment with a transparent overlay laid on top of the map.
 * Touches on that overlay tell the enclosing NestedScrollView not to intercept, so the map pans
 * instead of the page scrolling. mListener must hold a NestedScrollTouchListener before any touch
 * reaches the overlay. Otherwise the cast in dispatchTouchEvent throws ClassCastException, or
 * NullPointerException if it was never set.
 */
package com.ixravel.history.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.mukesh.AppUtil;

public class OrderSupportMapFragment extends SupportMapFragment {
    public OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // The overlay spans the full width and 368 dp of height, which AppUtil.dpToPx converts to
        // pixels. The cast of layout assumes the map fragment's root view is a ViewGroup.
        FrameLayout frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(getActivity(), 368)));
        return layout;
    }

    // Keeps the surrounding scroll view from taking over gestures made on the map.
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ((NestedScrollTouchListener) mListener).outerListener.activity.nestedScrollView.requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    ((NestedScrollTouchListener) mListener).outerListener.activity.nestedScrollView.requestDisallowInterceptTouchEvent(true);
                    break;
            }
            // Calling super keeps every event flowing to the map; the overlay only changes whether
            // the scroll parent may intercept.
            return super.dispatchTouchEvent(event);
        }
    }

    public interface OnTouchListener {
    }
}
