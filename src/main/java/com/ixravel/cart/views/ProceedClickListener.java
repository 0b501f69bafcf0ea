/*
 * Shows the loading dialog, then passes the fragment's current scheduleTime to the presenter's
 * proceed step, so the loading dialog is already visible when proceed runs.
 */
package com.ixravel.cart.views;

import android.view.View;

import com.ixravel.main.MainActivity;

public final class ProceedClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public ProceedClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CartFragment fragment = this.fragment;
        ((MainActivity) fragment.getActivity()).showLoadingDialog();
        fragment.cartPresenter.proceed(fragment.scheduleTime);
    }
}
