package com.ixravel.views;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Tells a SlidingUpPanelLayout how far its scrollable view (a NestedScrollView or a RecyclerView of androidx,
 * which the panel's own helper does not know) is scrolled, so the panel slides only once that view is at its end.
 */
public class NestedScrollableViewHelper extends ScrollableViewHelper {

    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof NestedScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            }
            NestedScrollView nestedScrollView = (NestedScrollView) scrollableView;
            View child = nestedScrollView.getChildAt(0);
            return child.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY());
        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (isSlidingUp) {
                return recyclerView.computeVerticalScrollOffset();
            }
            return recyclerView.computeVerticalScrollRange()
                    - (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset());
        }
        return 0;
    }
}
