/*
 * Declares the contract between a menu screen and its presenter: View methods take stores,
 * category and item lists, menu items, prices and strings, while Presenter methods hold the menu
 * state and answer the adapters. Each *RecyclerViewAdapter keeps no list of its own; it reads a
 * count from the Presenter and hands it each holder to fill. The click listeners in viewholders
 * call back into the Presenter with a chosen category or size.
 */
package com.ixravel.menu;

import android.widget.ImageView;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

public interface MenuContract {

    interface View extends BaseView<Object> {
        void addCartItem(MenuItem menuItem);

        void addCartItem(MenuItem menuItem, ImageView imageView);

        void hideSearchedMenuItems(MenuCategory menuCategory);

        void selectMenuCategory(int i, MenuCategory menuCategory);

        void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem);

        void selectSize();

        void setFavorite(MenuItem menuItem);

        void setMenuItem(MenuCategory menuCategory, MenuItem menuItem);

        void setMenuItemQuantity(int i);

        void setMenuItemTotalPrice(double d);

        void showAddress(String str);

        void showError(String str);

        void showMenuCategories(boolean z, LinkedList<MenuCategory> linkedList);

        void showMessage(String str);

        void showSearchedMenuItems(LinkedList<MenuItem> linkedList);

        void showStore(Store store);

        void showStoreOpen(boolean z, String str);

        void updateCartItem();
    }

    /**
     * Each count method here feeds an adapter's getItemCount, and each onBind...AtPosition feeds
     * its onBindViewHolder, with no check between them. A count and its bind must therefore
     * describe the same list at the same moment, or a bind gets a position past the end.
     */
    interface Presenter extends BasePresenter {
        void addCartItem(boolean z, boolean z2);

        void addCartMenuItem();

        void addCartMenuItem(ImageView imageView);

        void addRemoveFavorite(boolean z);

        void changeMenuItemQuantity(boolean z);

        void changeModifierItemQuantity(boolean z, ModifierGroup modifierGroup, ModifierItem modifierItem);

        void clearSearchedMenuItems();

        void getAddress();

        void getCartMenuItem();

        int getIngredientsCount();

        LinkedList<MenuCategory> getMenuCategories();

        void getMenuCategories(String str, String str2);

        int getMenuCategoriesCount();

        MenuCategory getMenuCategory();

        String getMenuCategory(String str);

        MenuCategory getMenuCategoryByPosition(int i);

        MenuCategory getMenuCategoryFromSearch(MenuItem menuItem);

        /**
         * MenuItemRecyclerListAdapter reads this twice in its constructor, so the current menu
         * item has to be set before that adapter is created.
         */
        MenuItem getMenuItem();

        void getMenuItem(boolean z, String str);

        void getMenuItemTotalPrice();

        /**
         * Receives MenuItemsRecyclerViewAdapter's category, which is null when search results are
         * listed, so a null argument has to be handled.
         */
        int getMenuItemsCount(MenuCategory menuCategory);

        int getModifierGroupSelectedModifierItemsCount(ModifierGroup modifierGroup);

        int getModifierGroupsCount();

        int getModifierItemsCount(ModifierGroup modifierGroup);

        int getSearchItemsSize();

        int getSizesCount();

        void getStore();

        void getStoreOpen();

        void hideSearchedMenuItems();

        void onBindIngredientViewAtPosition(int i, IngredientViewHolder ingredientViewHolder);

        /**
         * The boolean is true only for the position equal to the categories adapter's selected
         * field; with that field at -1, no row is bound as selected.
         */
        void onBindMenuCategoryViewAtPosition(int i, MenuCategoryViewHolder menuCategoryViewHolder, boolean z);

        /**
         * Gets the same possibly null category as getMenuItemsCount and must pick the same list
         * for a given position.
         */
        void onBindMenuItemViewAtPosition(MenuCategory menuCategory, int i, MenuItemViewHolder menuItemViewHolder);

        void onBindModifierGroupViewAtPosition(int i, ModifierGroupViewHolder modifierGroupViewHolder);

        void onBindModifierItemViewAtPosition(ModifierGroup modifierGroup, int i, ModifierItemViewHolder modifierItemViewHolder);

        void onBindSizeViewAtPosition(int i, SizeViewHolder sizeViewHolder);

        void refreshMenuCategories();

        void reloadMenu();

        void search(String str);

        void selectIngredient(boolean z, Ingredient ingredient);

        /**
         * MenuCategoryClickListener passes the holder's adapter position read at click time, which
         * is RecyclerView.NO_POSITION (-1) when the row is no longer bound.
         */
        void selectMenuCategory(int i, MenuCategory menuCategory);

        void selectMenuCategory(String str);

        void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem);

        void selectModifierItem(boolean z, ModifierGroup modifierGroup, ModifierItem modifierItem);

        /**
         * The size click listeners pass the tapped size's modifier item id.
         */
        void selectSize(String str);

        void setMenuCategory(MenuCategory menuCategory);

        void setMenuCategory(MenuItem menuItem);

        void setMenuCategory(String str);

        void setMenuItem(MenuItem menuItem);

        void updateCartItem(int i);
    }
}
