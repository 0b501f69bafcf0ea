/*
 * Maps the app bar's collapse progress onto the search box. As the bar collapses, the box's bottom
 * margin shrinks linearly from one dimension to another and the category icons fade. The results
 * are stored on the fragment, and the last good margin is reapplied if any step throws.
 */
package com.ixravel.newmenu.views;

import com.google.android.material.appbar.AppBarLayout;
import com.karazalbun.android.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final NewMenuFragment fragment;

    public AppBarOffsetListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            int scrollRange = Math.abs(appBarLayout.getTotalScrollRange());
            int offset = Math.abs(verticalOffset);
            int startPadding = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
            int desiredPadding = fragment.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
            // scroll distance per pixel of bottom padding
            int step = scrollRange / (startPadding - desiredPadding);
            int remaining = scrollRange - offset;
            // Example: a range of 300 with paddings 40 and 10 gives a step of 10. An offset of 150
            // leaves 150, so the margin is 10 + 15 = 25 and the alpha is 150 / 3.0 / 100 = 0.5.
            int newBottom = fragment.lastNewBottom = desiredPadding + remaining / step;
            fragment.latestButtonAlpha = remaining / (scrollRange / 100.0F) / 100.0F;
            fragment.changeCategoryIconsAlpha();
            fragment.setSearchBoxBottomMargin(fragment.searchBox, newBottom);
        } catch (Exception e) {
            // Reached when step is zero or a resource lookup fails. It reapplies the last stored
            // margin unless that is still -1.
            int lastNewBottom = fragment.lastNewBottom;
            if (lastNewBottom != -1)
                fragment.setSearchBoxBottomMargin(fragment.searchBox, lastNewBottom);
            e.printStackTrace();
        }
    }
}
