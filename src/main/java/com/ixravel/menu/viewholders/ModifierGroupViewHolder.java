/*
 * Holds one modifier group row: a name label, a minimum and maximum label, a select label and a
 * nested RecyclerView. The constructor binds these views and stores the context and presenter, but
 * sets no text, fonts, listeners or list contents. Every MenuContract.View method here is empty,
 * so the row changes only through its public fields.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.LinkedList;

public class ModifierGroupViewHolder extends RecyclerView.ViewHolder implements MenuContract.View {

    /**
     * context and menuPresenter come from the constructor; onAction is not set there and stays
     * null until something assigns it.
     */
    public Context context;
    public MenuContract.Presenter menuPresenter;
    public ModifierItemViewHolder.OnAction onAction;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.minimum_maximum)
    public TextView minimumMaximum;
    @BindView(R.id.select)
    public TextView select;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * ButterKnife.bind fills the annotated fields from itemView before anything else can touch
     * them.
     */
    public ModifierGroupViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;
    }

    /**
     * setupViews, setupFonts and setupTranslations are empty too, so unlike the menu item row this
     * one gets no typefaces or translated labels when built.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {

    }

    @Override
    public void showMenuCategories(boolean clearItems, LinkedList<MenuCategory> menuCategories) {

    }

    /**
     * Unlike in the menu item row, setMenuItem does nothing here, so passing an item through the
     * contract leaves these views as the layout defines them.
     */
    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void addCartItem(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void updateCartItem() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void logEvent(String event_name, HashMap<String, String> event_params, String type, double value) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showStoreOpen(boolean status, String message) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showAddress(String address) {

    }
}
