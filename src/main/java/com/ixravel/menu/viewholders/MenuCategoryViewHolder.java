/*
 * Holds the views of one RecyclerView row: a container, an image, a name label, an indicator view
 * and a shimmer layout, all bound by ButterKnife when the holder is built. Right after binding,
 * the constructor applies the shared semibold typeface to the name label, so FontHandler.instance
 * must be ready before any row is created. It implements MenuContract.View, and setupFonts is the
 * only contract method with a body; the others do nothing when a presenter calls them.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.font.FontHandler;
import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import com.karazalbun.android.R;

import java.util.HashMap;
import java.util.LinkedList;

public class MenuCategoryViewHolder extends RecyclerView.ViewHolder implements MenuContract.View {

    public Context context;

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(com.karazalbun.android.R.id.name)
    public TextView name;
    /**
     * Declared as a plain View, so the binding assigns it without a cast.
     */
    @BindView(com.karazalbun.android.R.id.indicator)
    public View indicator;
    @BindView(com.karazalbun.android.R.id.shimmer)
    public ShimmerFrameLayout shimmer;

    public MenuContract.Presenter menuPresenter;

    public MenuCategoryViewHolder(Context context, MenuContract.Presenter presenter, View itemView) {
        super(itemView);

        // Must come before setupFonts, which reads name; with the order reversed, name would still
        // be null and the constructor would throw.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.menuPresenter = presenter;

        // Calls the overridable setupFonts from the constructor, after the fields it uses are
        // bound.
        setupFonts();
    }

    /**
     * Ignores its argument; menuPresenter stays whatever the constructor received.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

        // Reads the static FontHandler.instance on each call; if that instance is null, building a
        // holder throws here.
        name.setTypeface(FontHandler.instance.semiboldFont);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showMenuCategories(boolean success, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> attr, String key, double amount) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void updateCartItem() {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showStoreOpen(boolean open, String message) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView cartImage) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }
}
