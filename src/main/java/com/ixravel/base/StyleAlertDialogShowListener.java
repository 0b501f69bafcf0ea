/*
 * Styles the positive button of the fragment's alert dialog once the dialog is shown, which is the
 * point where its buttons can be reached.
 */
package com.ixravel.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.util.CacheUtil;

public class StyleAlertDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment fragment;

    public StyleAlertDialogShowListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // This needs fragment.alertDialog to be the dialog this listener is attached to; styling
        // another dialog would leave this one unstyled.
        fragment.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        // The comparison ignores case, so both "#FFFFFF" and "#ffffff" count as white. For white,
        // the primary text color is used instead of the main color.
        if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
            fragment.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppUtil.getColorMain(fragment.getActivity()));
        else
            fragment.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.primary_text));
    }
}
