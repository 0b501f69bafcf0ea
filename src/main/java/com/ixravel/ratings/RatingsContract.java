/*
 * Declares the ratings screen's view and presenter. The presenter exposes a list of ratings and
 * its count, binds each position to a row holder, and rates by position.
 */
package com.ixravel.ratings;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

public interface RatingsContract {

    interface View extends BaseView<Object> {

    }

    interface Presenter extends BasePresenter {

        int getRatingsCount();

        void onBindRatingViewAtPosition(int position, RatingViewHolder holder);

        void rate(int position, int value);

        List<Rating> getRatings();
    }
}
