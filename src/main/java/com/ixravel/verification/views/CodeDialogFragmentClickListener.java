/*
 * Click handler that dismisses its CodeDialogFragment by passing the fragment's own dialog to
 * onDismiss, but only while the fragment's isCode flag is false.
 */
package com.ixravel.verification.views;

import android.view.View;

public final class CodeDialogFragmentClickListener implements View.OnClickListener {
    public final CodeDialogFragment fragment;

    public CodeDialogFragmentClickListener(CodeDialogFragment codeDialogFragment) {
        fragment = codeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.isCode) {
            fragment.onDismiss(fragment.getDialog());
        }
    }
}
