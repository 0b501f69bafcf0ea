/*
 * Receives the rating sheet's submit: it closes the dialog, then sends the chosen ratings through
 * the activity's presenter, which must have been set by the MainPresenter constructor.
 */
package com.ixravel.main;

import android.app.Dialog;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public class RatingsSubmitAction implements RatingsBottomSheetDialogFragment.OnSubmit {
    public final ShowRatingsRunnable parent;

    public RatingsSubmitAction(ShowRatingsRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(Dialog dialog, List<Rating> ratings) {
        dialog.dismiss();
        parent.activity.mainPresenter.sendOrderFeedback(ratings);
    }
}
