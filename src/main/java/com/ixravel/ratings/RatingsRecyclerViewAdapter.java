/*
 * RecyclerView adapter that holds no data of its own. The row count and all binding go through the
 * presenter, and each row view is wrapped in a RatingViewHolder that gets the adapter's context
 * and the same presenter.
 */
package com.ixravel.ratings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.ratings.views.RatingViewHolder;

public class RatingsRecyclerViewAdapter extends RecyclerView.Adapter {

    public final RatingsContract.Presenter ratingsPresenter;

    public Context context;

    public RatingsRecyclerViewAdapter(Context context, RatingsContract.Presenter ratingsPresenter) {
        this.context = context;

        this.ratingsPresenter = ratingsPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View homeItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);

        return new RatingViewHolder(context, ratingsPresenter, homeItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates RatingViewHolder instances.
        ratingsPresenter.onBindRatingViewAtPosition(position, (RatingViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return ratingsPresenter.getRatingsCount();
    }
}
