/*
 * Keeps the list of Rating objects shown in the ratings bottom sheet, gives the adapter its row
 * count and row binding, and writes star changes straight back into those same Rating objects.
 * setRatings stores the caller's list reference and getRatings returns it, so whoever supplied the
 * list sees the edits and the submit callback receives them. The constructor casts the view to
 * RatingsBottomSheetDialogFragment and registers itself there.
 */
package com.ixravel.ratings;

import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;

import android.widget.RatingBar;

import java.util.LinkedList;
import java.util.List;

public class RatingsPresenter implements RatingsContract.Presenter {

    public RatingsContract.View ratingsView;

    /**
     * Empty by default, so the sheet shows no rows and getRatingsCount returns 0 until setRatings
     * is called.
     */
    public List<Rating> ratings = new LinkedList<>();

    public RatingsPresenter(RatingsContract.View ratingsView) {
        this.ratingsView = ratingsView;

        ((RatingsBottomSheetDialogFragment) this.ratingsView).ratingsPresenter = this;
    }

    @Override
    public void start() {
        ratingsView.setupViews();
        ratingsView.setupFonts();
        ratingsView.setupTranslations();
    }

    @Override
    public int getRatingsCount() {
        return ratings.size();
    }

    @Override
    public void onBindRatingViewAtPosition(int position, final RatingViewHolder holder) {

        Rating rating = ratings.get(position);

        holder.name.setText(rating.getAttributes().getName());

        holder.value.setRating(rating.getAttributes().getRating());

        // The listener is set again on every bind because holders are recycled. The previous
        // listener is still attached when setRating runs above, so the fromUser check keeps that
        // programmatic change from being written back as a rating.
        holder.value.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                if (b) {

                    // Uses the holder's current adapter position, not the bound position. The
                    // float is truncated, so 3.5 stars is stored as 3.
                    holder.ratingsPresenter.rate(holder.getAdapterPosition(), (int) v);
                }
            }
        });
    }

    @Override
    public void rate(int position, int rate) {
        ratings.get(position).getAttributes().setRating(rate);
    }

    @Override
    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }
}
