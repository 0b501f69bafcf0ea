/*
 * Shows the header image for the menu item details and makes it the zoom target of a
 * PullZoomRecyclerView. bind ignores its item argument and takes the image URL from the
 * presenter's current menu item. Glide loads it into the ImageView, and the shimmer placeholder is
 * hidden once loading ends, whether it succeeds or fails. The image and its container are then
 * handed to the list as its zoom view and header container.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.RecyclerListAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.HashMap;
import java.util.LinkedList;

public class MenuItemImageViewHolder extends RecyclerListAdapter.ViewHolder<Object> implements MenuContract.View {
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;

    /**
     * This list is supplied by the caller; bind registers this holder's views with it.
     */
    public PullZoomRecyclerView recyclerView;

    public MenuContract.Presenter menuPresenter;
    public Context context;

    public MenuItemImageViewHolder(View itemView, Context context, PullZoomRecyclerView recyclerView, MenuContract.Presenter menuPresenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.recyclerView = recyclerView;
        this.menuPresenter = menuPresenter;
    }

    @Override
    public void bind(Object item, int position) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // later binds of the same URL can skip the network.
        RequestBuilder<Drawable> loadMenuItemImageR = Glide.with(context).
                load(menuPresenter.getMenuItem().getAttributes().getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Both outcomes end the placeholder. Returning false lets Glide still put the result, or
        // its error handling, into the ImageView.
        loadMenuItemImageR.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                return false;
            }
        });

        loadMenuItemImageR.into(image);

        // The views are registered again on every bind, so the list always zooms the views of the
        // holder that was bound most recently.
        recyclerView.setZoomView(image);
        recyclerView.setHeaderContainer(container);
        recyclerView.scrollBy(0, 0);
        // Focus is moved to the image after the header is set up.
        image.requestFocus();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView image) {

    }

    @Override
    public void setMenuItemTotalPrice(double price) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void showMenuCategories(boolean animate, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void showStoreOpen(boolean isAvailable, String message) {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> eventParameters, String valueToSum, double price) {

    }

    @Override
    public void updateCartItem() {

    }
}
