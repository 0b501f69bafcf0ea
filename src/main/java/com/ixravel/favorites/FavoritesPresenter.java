/*
 * Loads, searches, deletes and re-adds to cart a signed-in customer's favorite items for a
 * favorites screen. Favorites are fetched page by page into an in-memory list, which search
 * filters by name into a second list. The fromSearch flag decides whether counts and row binding
 * read the full list or the search results, so setToSearch must match the list the view is
 * showing. Adding to cart rebuilds a favorite as a menu item and asks the menu API for the item's
 * full details. Deleting updates the server, the cached favorite ids, the full list and any active
 * search.
 */
package com.ixravel.favorites;

import android.widget.ImageView;

import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteIngredients;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesPresenter implements FavoritesContract.Presenter {

	public final FavoritesContract.View favoritesView;
	public LinkedList<Favorite> favorites;
	public LinkedList<Favorite> searchFavorites;
	public String currentSearchText;
	public boolean fromSearch;
	public ImageView imageView;

	/**
	 * Casts the view to FavoritesActivity and registers this presenter on it, so any other View
	 * implementation throws ClassCastException here.
	 */
	public FavoritesPresenter(FavoritesContract.View favoritesView) {
		favorites = new LinkedList<>();
		searchFavorites = new LinkedList<>();
		this.favoritesView = favoritesView;
		((FavoritesActivity) favoritesView).favoritesPresenter = this;

	}

	@Override
	public int getFavoritesCount() {
		// The count comes from whichever list onBindFavoriteViewAtPosition reads, so the adapter's
		// size and its bound positions agree.
		if (fromSearch)
			return searchFavorites.size();
		else return favorites.size();
	}

	@Override
	public void addToCartFavorite(Favorite favorite, ImageView v) {
		// Kept on the presenter, which is handed to FavoriteItemDetailsListener below.
		this.imageView = v;
		// Copies the favorite's item id, name, image and price into a new MenuItem with quantity
		// 1, then adds the saved modifiers and ingredients with their own quantities.
		MenuItem menuItem = new MenuItem();
		menuItem.setId(favorite.getAttributes().getItemId());
		menuItem.getAttributes().setName(favorite.getAttributes().getName());
		menuItem.getAttributes().setImage(favorite.getAttributes().getImageUri());
		menuItem.getAttributes().setPrice(favorite.getAttributes().getPrice());
		menuItem.getAttributes().setQuantity(1);

		for (FavoriteModifier fm : favorite.getAttributes().getModifiers()) {
			ModifierItem mi = new ModifierItem();
			// Numeric ids are turned into strings so they match the String keys of the lookup maps
			// built below.
			mi.setId(String.valueOf(fm.getId()));
			mi.getAttributes().setName(fm.getName());
			mi.getAttributes().setPrice(fm.getPrice());
			mi.getAttributes().setQuantity(fm.getQuantity());
			menuItem.getModifierItems().add(mi);
		}

		for (FavoriteIngredients fi : favorite.getAttributes().getIngredientsList()) {
			Ingredient im = new Ingredient();
			im.setId(String.valueOf(fi.getIngredientId()));
			im.getAttributes().setName(fi.getName());
			im.getAttributes().setPrice(fi.getPrice());
			im.getAttributes().setQuantity(fi.getQuantity());
			menuItem.getIngredients().add(im);
		}

		// Selections are keyed by id, so if two saved modifiers or ingredients share an id, only
		// the last one is kept.
		HashMap<String, ModifierItem> tempAddedModifiers = new HashMap<>();

		for (ModifierItem i : menuItem.getModifierItems()) {
			tempAddedModifiers.put(i.getId(), i);
		}


		HashMap<String, Ingredient> tempAddedIngredients = new HashMap<>();
		for (Ingredient i : menuItem.getIngredients()) {
			tempAddedIngredients.put(i.getId(), i);
		}
		MenuApiCall menuApiCall = MenuApiCall.getInstance();
		String menuId = CacheUtil.getInstance().getMenuId();
		String itemId = String.valueOf(menuItem.getId());
		FavoriteItemDetailsListener listener = new FavoriteItemDetailsListener(this, tempAddedIngredients, tempAddedModifiers);
		// Asks for the item's full details within the cached menu id; the listener is given the
		// saved selections to apply to the response.
		menuApiCall.call(menuApiCall.handler.callAllItemDetails(ApiHeaders.instance.getHeaders(), menuId, itemId), listener);

	}

	/**
	 * Returns the first category key whose paired collection (second) contains itemId, or an empty
	 * string if none does; keys with a null entry are skipped.
	 */
	public String getMenuCategory(String itemId) {
		for (String image : CacheUtil.getInstance().getMenuCategories().keySet()) {
			if (CacheUtil.getInstance().getMenuCategories().get(image) != null &&
					CacheUtil.getInstance().getMenuCategories().get(image).second.contains(itemId)) {
				return image;
			}
		}
		return "";
	}

	@Override
	public void getCartQuantity() {
		favoritesView.setCartQuantity(CacheUtil.getInstance().getCartQuantity());
	}

	@Override
	public void start() {
		favoritesView.setupViews();
		favoritesView.setupFonts();
		favoritesView.setupTranslations();
	}

	@Override
	public void getFavorites(final int page) {
		// Pages are fetched one after another: each success requests page + 1 until page equals
		// the total page count, and only then is the whole list shown. With 3 pages the calls go
		// 1, 2, 3, and showFavorites runs once. Starting at page 1 clears the old list.
		new CustomersApiCall().getAllCustomerFavoriteItems(AuthUtil.instance.getCustomer().getId(), String.valueOf(page), new ApiRequestListener() {
			@Override
			public void onError(Object obj) {
				AppUtil.printRetrofitError(obj);
				// On failure the view still gets whatever has built up so far, which may be empty
				// or only the earlier pages.
				favoritesView.showFavorites(favorites);
			}

			@Override
			public void onSuccess(Object obj) {
				try {
					JSONObject jsonObject = new JSONObject(obj.toString());
					Pagination pagination = Pagination.parse(jsonObject);

					if (page == 1) {
						favorites.clear();
					}

					JSONArray favoritesArray = jsonObject.getJSONArray("data");
					for (int i = 0; i < favoritesArray.length(); i++) {
						JSONObject favorite = favoritesArray.getJSONObject(i);
						Favorite note = Favorite.parseFavorites(favorite);
						favorites.add(note);
					}

					// keep requesting pages until the last one has arrived
					if (page == pagination.getTotalPages()) {
						favoritesView.showFavorites(favorites);
					} else {
						getFavorites(page + 1);
					}


				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure goes through onError, so the view still receives the partial
					// list.
					onError(e);
				}
			}
		});
	}

	@Override
	public void searchFavorites(String text) {
		// A new list is made on each call. For empty text it stays empty and showSearchFavorites
		// is not called; otherwise names are matched case-insensitively, so "piz" finds "Pizza".
		searchFavorites = new LinkedList<>();
		currentSearchText = text;
		int facetsSize = favorites.size();
		if (!text.isEmpty()) {
			for (int i = 0; i < facetsSize; i++) {
				if (favorites.get(i).getAttributes().getName().toLowerCase().contains(text.toLowerCase()))
					searchFavorites.add(favorites.get(i));
			}

			favoritesView.showSearchFavorites(searchFavorites);
		}
	}

	@Override
	public void onBindFavoriteViewAtPosition(int position, FavoriteViewHolder viewHolder) {
		// The position must be valid for the list chosen by fromSearch, or LinkedList.get throws.
		if (fromSearch)
			viewHolder.setFavorite(searchFavorites.get(position));
		else viewHolder.setFavorite(favorites.get(position));
	}

	@Override
	public void setToSearch(boolean toSearch) {
		fromSearch = toSearch;
	}

	@Override
	public void deleteFavorite(final Favorite favorite) {
		CustomersApiCall customersApiCall = new CustomersApiCall();
		String customerId = AuthUtil.instance.getCustomer().getId();
		String itemId = favorite.getItemId();
		ApiRequestListener listener = new ApiRequestListener() {
			@Override
			public void onError(Object obj) {
				AppUtil.printRetrofitError(obj);
				// The message is chosen in this order: the "detail" of an error object, else the
				// "detail" of the first entry in an error array, else the translated generic text.
				// A missing key or an empty array falls back to that text through the
				// JSONException path.
				if (obj instanceof JSONObject) {
					JSONObject error = (JSONObject) obj;

					try {
						Object o = error.get("error");

						String message = CacheUtil.getInstance().getTranslations("error_remove_from_favorites");

						if (o instanceof JSONObject) {
							message = ((JSONObject) o).getString("detail");
						} else if (o instanceof JSONArray) {
							JSONArray errorJSONArray = (JSONArray) o;

							message = errorJSONArray.getJSONObject(0).getString("detail");
						}
						favoritesView.showMessage(message);
					} catch (JSONException ex) {
						ex.printStackTrace();
						favoritesView.showMessage(CacheUtil.getInstance().getTranslations("error_remove_from_favorites"));
					}
				} else {
					favoritesView.showMessage(CacheUtil.getInstance().getTranslations("error_remove_from_favorites"));
				}
			}

			@Override
			public void onSuccess(Object obj) {
				// The favorite's id is removed from the cached id set, and the set is written back
				// to the cache.
				Set<String> favoritesIds = CacheUtil.getInstance().getFavorites();
				favoritesIds.remove(favorite.getItemId());
				CacheUtil.getInstance().setFavorites(favoritesIds);
				favoritesView.deleteFavoriteSuccess();
				// Removes the favorite from the full list by equality. If the view is searching,
				// the current search is run again so the results lose the item too.
				favorites.remove(favorite);
				if (fromSearch)
					searchFavorites(currentSearchText);
				else favoritesView.showFavorites(favorites);
				favoritesView.showMessage(CacheUtil.getInstance().getTranslations("item_removed_from_favorites"));
			}
		};
		customersApiCall.call(customersApiCall.handler.deleteItemFromFavorites(ApiHeaders.instance.getHeaders(), customerId, itemId), listener);
	}

	@Override
	public LinkedList<Favorite> getFavorites() {
		// Returns the live list that the presenter keeps changing, not a copy.
		return favorites;
	}
}
