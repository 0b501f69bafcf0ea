/*
 * Applies each animation frame's value as the search card's width in pixels.
 */
package com.ixravel.newmenu.views;

import android.animation.ValueAnimator;

public final class SearchWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NewMenuFragment fragment;

    public SearchWidthAnimatorListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values. requestLayout is needed because changing the
        // layout params alone does not re-measure the card.
        fragment.searchCardContainer.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
        fragment.searchCardContainer.requestLayout();
    }
}
