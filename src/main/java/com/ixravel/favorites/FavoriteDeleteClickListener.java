/*
 * Handles a click on a favorite's delete control. It shows the host activity's loading dialog,
 * tints the row's heart icon, then asks the row's presenter to delete this listener's favorite.
 */
package com.ixravel.favorites;

import android.graphics.Color;
import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Favorite;

public final class FavoriteDeleteClickListener implements View.OnClickListener {
    public final FavoriteViewHolder viewHolder;
    public final Favorite favorite;

    public FavoriteDeleteClickListener(FavoriteViewHolder viewHolder, Favorite favorite) {
        this.viewHolder = viewHolder;
        this.favorite = favorite;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item view's context must be a BaseActivity, or the cast below throws
        // ClassCastException.
        FavoriteViewHolder viewHolder = this.viewHolder;
        Favorite favorite = this.favorite;
        ((BaseActivity) viewHolder.itemView.getContext()).showLoadingDialog();
        viewHolder.heart.setColorFilter(Color.parseColor("#DEDEDE"));
        viewHolder.favoritesPresenter.deleteFavorite(favorite);
    }
}
