/*
 * Lets the keyboard's Done action on the cart's code field submit the code by clicking the
 * fragment's apply button, so both paths run the same apply handler.
 */
package com.ixravel.cart.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ApplyCodeEditorActionListener implements TextView.OnEditorActionListener {
    public final CartFragment fragment;

    public ApplyCodeEditorActionListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        CartFragment fragment = this.fragment;
        // Any other IME action returns false, so the default editor handling still runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            fragment.applyCode.performClick();
            return true;
        }
        return false;
    }
}
