/*
 * Builds and shows the rating bottom sheet on the UI thread: it wires a submit action and a
 * RatingsPresenter holding the given ratings into the fragment before showing it with its class's
 * simple name as tag. Any exception while doing so is only printed.
 */
package com.ixravel.main;

import com.ixravel.ratings.RatingsPresenter;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;

import java.util.List;

public class ShowRatingsRunnable implements Runnable {
    public final MainActivity activity;

    public final List ratings;

    public ShowRatingsRunnable(MainActivity activity, List ratings) {
        this.activity = activity;
        this.ratings = ratings;
    }

    @Override
    public void run() {
        try {
            RatingsBottomSheetDialogFragment fragment = new RatingsBottomSheetDialogFragment();
            fragment.onSubmit = new RatingsSubmitAction(this);
            RatingsPresenter presenter = new RatingsPresenter(fragment);
            fragment.ratingsPresenter = presenter;
            presenter.setRatings(ratings);
            fragment.show(activity.getSupportFragmentManager(), RatingsBottomSheetDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
