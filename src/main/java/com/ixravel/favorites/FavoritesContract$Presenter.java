package com.ixravel.favorites;

import android.widget.ImageView;

import com.ixravel.base.BasePresenter;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.LinkedList;

public interface FavoritesContract$Presenter extends BasePresenter {

    void setToSearch(boolean isSearching);

    LinkedList<Favorite> getFavorites();

    void searchFavorites(String query);

    void getCartQuantity();

    void getFavorites(int currentPage);

    void onBindFavoriteViewAtPosition(int position, FavoriteViewHolder favoriteViewHolder);

    int getFavoritesCount();

    void deleteFavorite(Favorite object);

    void addToCartFavorite(Favorite favorite, ImageView closeImage);
}
