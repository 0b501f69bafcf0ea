// Stand-in for com.tubb.smrv:swipe-menu-recyclerview (not served): the list of the favourites screen.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The library's RecyclerView, whose items may carry a swipe menu in the library's own item layouts. The app's item
 * layouts carry none and the app calls only RecyclerView's members (layout manager, adapter, visibility), so the list
 * is a RecyclerView inflated from the layout.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
