/*
 * Declares the calls between the favorites screen and its presenter: the presenter loads favorites
 * by page or by search query, deletes them, adds them to the cart and reads the cart quantity, and
 * answers through the view's show and set callbacks.
 */
package com.ixravel.favorites;

import android.widget.ImageView;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.LinkedList;

public interface FavoritesContract {

    interface View extends BaseView<Object> {

        void deleteFavoriteSuccess();

        void addToCartFavorite(MenuItem menuItem, ImageView closeAddedToCart);

        void showMenuItem(String menuItemCategoryId, String menuItemId);

        void showFavorites(LinkedList<Favorite> favorites);

        void showSearchFavorites(LinkedList<Favorite> favorites);

        void setCartQuantity(int quantity);

        void showError(String reason);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {

        void setToSearch(boolean isSearching);

        LinkedList<Favorite> getFavorites();

        void searchFavorites(String query);

        void getCartQuantity();

        void getFavorites(int currentPage);

        /**
         * Row binding for a list adapter: the presenter fills the holder from the favorite at this
         * position, with positions counted up to getFavoritesCount.
         */
        void onBindFavoriteViewAtPosition(int position, FavoriteViewHolder favoriteViewHolder);

        int getFavoritesCount();

        void deleteFavorite(Favorite object);

        void addToCartFavorite(Favorite favorite, ImageView closeImage);
    }
}
