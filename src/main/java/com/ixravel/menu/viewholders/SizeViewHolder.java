/*
 * Holds the three bound views of one row in a RecyclerView list: a container, a check box and a
 * name. The constructor fills these through ButterKnife and keeps the presenter; the context
 * argument is accepted but not stored. Like the modifier row holder, it implements
 * MenuContract.View with empty method bodies, so contract calls change nothing on screen. Its
 * OnAction field is only ever set from outside.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.LinkedList;

import com.karazalbun.android.R;

public class SizeViewHolder extends RecyclerView.ViewHolder implements MenuContract.View {

    @BindView(R.id.container)
    public ConstraintLayout container;
    /**
     * Bare R and the fully qualified com.karazalbun.android.R are the same imported class, so all
     * three ids come from one resource set.
     */
    @BindView(com.karazalbun.android.R.id.check)
    public CheckBox check;
    @BindView(com.karazalbun.android.R.id.name)
    public TextView name;

    public MenuContract.Presenter menuPresenter;
    /**
     * Null until a caller assigns it; the interface declares no methods, so a holder can carry one
     * but this code cannot call anything on it.
     */
    public OnAction onAction;

    public SizeViewHolder(Context context, MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        // Binding runs before the presenter is stored and throws if the view lacks any of the
        // three ids, so a holder is never built with a null view field.
        ButterKnife.bind(this, itemView);
        this.menuPresenter = menuPresenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMenuCategories(boolean selectDefault, LinkedList<MenuCategory> items) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory category) {

    }

    @Override
    public void selectMenuItem(MenuCategory category, MenuItem item) {

    }


    @Override
    public void setMenuItem(MenuCategory category, MenuItem item) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void addCartItem(MenuItem menuItem) {

    }

    @Override
    public void updateCartItem() {

    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void showStoreOpen(boolean isOpen, String message) {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> items) {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String eventValue, double totalPrice) {

    }

    /**
     * Ignores its argument; menuPresenter keeps the value given to the constructor.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    public interface OnAction {
    }
}
