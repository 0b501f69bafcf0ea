/*
 * Handles one ingredients reply in a reorder that walks the presenter's menu items one at a time,
 * sharing the index menuItemsCount with the presenter. On success it deselects ingredients listed
 * on the previous order, attaches the list to the menu item, and adds the item to the cart unless
 * it is disabled at the current order store. On success or failure the index advances. The
 * presenter's reorder() is then called again while items remain; otherwise the index is reset and
 * the cart is shown.
 */
package com.ixravel.history;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IngredientsListener implements ApiRequestListener {

    private final OrdersPresenter ordersPresenter;
    private final MenuItem menuItem;

    public IngredientsListener(OrdersPresenter ordersPresenter, MenuItem menuItem) {
        this.ordersPresenter = ordersPresenter;
        this.menuItem = menuItem;
    }


    @Override
    public void onError(Object error) {
        AppUtil.printRetrofitError(error);
        // A failed item is skipped rather than retried; with three items, a failure at index 2
        // makes the count 3, so the cart is shown.
        ordersPresenter.menuItemsCount++;
        if (ordersPresenter.menuItemsCount < ordersPresenter.menuItems.size()) {
            ordersPresenter.reorder();
        } else {
            // Resetting to zero lets a later reorder start again from the first menu item.
            ordersPresenter.menuItemsCount = 0;
            ordersPresenter.ordersView.showCart();
        }
    }

    @Override
    public void onSuccess(Object success) {
        try {
            JSONObject response = new JSONObject(success.toString());
            // getJSONArray throws JSONException if "data" is missing, which sends control to
            // onError before anything is changed.
            LinkedList<Ingredient> ingredientLinkedList = new Gson()
                    .fromJson(response.getJSONArray("data").toString(),
                            new TypeToken<LinkedList<Ingredient>>(){}.getType());

            // Ingredients listed on the previous order are deselected
            Set<String> ingredientIds = ordersPresenter.menuItems.get(ordersPresenter.menuItemsCount).getIngredientsIds();
            // menuItemsCount still points at the item this reply belongs to, since it is advanced
            // only after the cart update below.
            for (int i = 0; i < ingredientLinkedList.size(); i++) {
                Ingredient ingredient = ingredientLinkedList.get(i);
                if (ingredientIds.contains(ingredient.getId()))
                    ingredient.getAttributes().setSelected(false);
            }
            menuItem.setIngredients(ingredientLinkedList);

            Store currentStore = CacheUtil.getInstance().getOrderStore();
            // The item is added when no order store is set, or when the store's id is not a key in
            // the item's disabled stores.
            if (currentStore == null || !menuItem.getDisabledStores().containsKey(currentStore.getId())) {
                menuItem.getAttributes().setReorder(true);
                // The quantity is read before adding, so the expiry is started only when this item
                // is the first to enter an empty cart.
                int cartQuantity = CacheUtil.getInstance().getCartQuantity();
                CacheUtil.getInstance().addToCart(menuItem);
                if (cartQuantity == 0)
                    ordersPresenter.ordersView.setCartExpiry();
            }

            // This advance matches the one in onError, so each item moves the loop forward exactly
            // once.
            ordersPresenter.menuItemsCount++;
            if (ordersPresenter.menuItemsCount < ordersPresenter.menuItems.size()) {
                ordersPresenter.reorder();
            } else {
                ordersPresenter.menuItemsCount = 0;
                ordersPresenter.ordersView.showCart();
            }
        } catch (JSONException je) {
            je.printStackTrace();
            // Only the two parsing calls at the top throw here, so the exception is caught before
            // any ingredient or cart change has been made.
            onError(je);
        }
    }
}
