/*
 * Sets the label style and colors of the activity's delete-cart dialog buttons once the dialog is
 * shown.
 */
package com.ixravel.base;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.util.CacheUtil;

/**
 * Styles the buttons of the activity's delete-cart dialog when it shows, as the activity's other prompts do
 */
public class StyleDeleteCartDialogShowListener implements DialogInterface.OnShowListener {
    public final BaseActivity activity;
    public final String positiveBtn;
    public final String negativeBtn;

    public StyleDeleteCartDialogShowListener(BaseActivity activity, String positiveBtn, String negativeBtn) {
        this.activity = activity;
        this.positiveBtn = positiveBtn;
        this.negativeBtn = negativeBtn;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // An empty positive label skips styling that button, and the same holds for the negative
        // label below. The labels must not be null, because equals is called on them.
        if (!positiveBtn.equals("")) {
            activity.deleteCartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            // The white check ignores case, as in StyleAlertDialogShowListener, and falls back to
            // the primary text color.
            if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                activity.deleteCartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppUtil.getColorMain(activity));
            else
                activity.deleteCartDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
        }

        if (!negativeBtn.equals("")) {
            activity.deleteCartDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            // The negative button always gets the secondary text color, whatever the main color
            // is.
            activity.deleteCartDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
        }
    }
}
