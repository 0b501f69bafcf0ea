/*
 * Adapts the favorites held by the presenter to a RecyclerView. The presenter supplies the item
 * count and fills each row, while the adapter only inflates item_favorite rows and wraps them in
 * holders that also get the presenter.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;

public class FavoritesRecyclerViewAdapter extends RecyclerView.Adapter {

    public final FavoritesContract.Presenter favoritesPresenter;
    public Context context;

    public FavoritesRecyclerViewAdapter(Context context, FavoritesContract.Presenter favoritesPresenter) {

        this.context = context;
        this.favoritesPresenter = favoritesPresenter;

    }

    @Override
    public int getItemCount() {

        // The count is read from the presenter on every call, so the presenter's data must change
        // before the adapter is notified.
        return this.favoritesPresenter.getFavoritesCount();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates FavoriteViewHolder.
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;

        this.favoritesPresenter.onBindFavoriteViewAtPosition(position, viewHolder);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);

        return new FavoriteViewHolder(context, this.favoritesPresenter, view);

    }

}
