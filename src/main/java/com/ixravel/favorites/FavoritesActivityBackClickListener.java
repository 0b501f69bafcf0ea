/*
 * Forwards every click on its view to the favorites activity's onBackPressed, so the click acts
 * like the system back key.
 */
package com.ixravel.favorites;

import android.view.View;

public final class FavoritesActivityBackClickListener implements View.OnClickListener {
    public final FavoritesActivity favoritesActivity;

    public FavoritesActivityBackClickListener(FavoritesActivity favoritesActivity) {
        this.favoritesActivity = favoritesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.favoritesActivity.onBackPressed();
    }
}
