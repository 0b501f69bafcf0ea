/*
 * Starts CurbsideActivity for a result from the cart fragment with request code 999, so the result
 * comes back to the fragment rather than the activity.
 */
package com.ixravel.cart.views;

import android.content.Intent;
import android.view.View;

import com.ixravel.curbside.CurbsideActivity;
import com.ixravel.util.AnimUtil;

public final class CurbsideLauncherClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public CurbsideLauncherClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CartFragment fragment = this.fragment;
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CurbsideActivity.class)
                , 999);
        // The transition override must follow the start call to apply to this transition.
        fragment.requireActivity().overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
    }
}
