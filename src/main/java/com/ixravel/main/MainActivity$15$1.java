package com.ixravel.main;

import android.app.Dialog;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public class MainActivity$15$1 implements RatingsBottomSheetDialogFragment.OnSubmit {
    public final MainActivity$15 parent;

    public MainActivity$15$1(MainActivity$15 parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(Dialog dialog, List<Rating> ratings) {
        dialog.dismiss();
        parent.activity.mainPresenter.sendOrderFeedback(ratings);
    }
}
