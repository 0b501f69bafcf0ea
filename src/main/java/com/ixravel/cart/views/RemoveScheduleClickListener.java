/*
 * Clears the cart's schedule completely on click by delegating to the fragment's
 * removeSchedTotally.
 */
package com.ixravel.cart.views;

import android.view.View;

public final class RemoveScheduleClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public RemoveScheduleClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.removeSchedTotally();
    }
}
