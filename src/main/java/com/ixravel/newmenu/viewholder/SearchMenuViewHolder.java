/*
 * Binds one row of menu search results to the same views and presenter calls as the regular menu
 * row. Here the item's category is not supplied by the caller; it is resolved on each tap through
 * getMenuCategoryFromSearch. The constructor binds views and sets the bag label, and setMenuItem,
 * called per shown item, sets text, image, favorite tint and fresh listeners. When the category
 * lookup returns null, a favorite tap does nothing and a bag tap only opens and then dismisses the
 * loading dialog. Favorite state is shared through the CacheUtil favorites set and AuthUtil
 * sign-in state.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Only setFavorite, setMenuItem and setupTranslations change anything; the other MenuContract.View
 * methods have empty bodies, and setPresenter only casts its argument.
 */
public class SearchMenuViewHolder extends RecyclerView.ViewHolder implements MenuContract.View {


    @BindView(R.id.card_fav)
    public FloatingActionButton cardFav;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.add_to_bag)
    public AppCompatButton addToBag;
    @BindView(R.id.image_item)
    public ImageView itemImage;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.container)
    public ConstraintLayout container;
    /**
     * Set once in the constructor; every tap handler, including the category lookup, goes through
     * it.
     */
    public MenuContract.Presenter menuPresenter;
    /**
     * Cast to MainActivity on the signed-in favorite path, so that path needs a MainActivity here.
     */
    public Context context;

    public SearchMenuViewHolder(Context context, MenuContract.Presenter menuPresenter,
                                View v) {
        super(v);
        // Must run before setupTranslations, because addToBag is null until ButterKnife fills it.
        ButterKnife.bind(this, v);
        this.context = context;
        this.menuPresenter = menuPresenter;
        setupTranslations();
    }

    @Override
    public void updateCartItem() {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreOpen(boolean isOpen, String message) {

    }

    @Override
    public void showMenuCategories(boolean needReload, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    @Override
    public void setFavorite(MenuItem menuItem) {
        // Favorited means signed in and the id is present in the cached favorites; every other
        // case gets #DEDEDE.
        if (AuthUtil.instance.isSignedIn() && CacheUtil.getInstance().getFavorites().contains(menuItem.getId()))
            cardFav.setColorFilter(Color.parseColor("#F22424"));
        else
            cardFav.setColorFilter(Color.parseColor("#DEDEDE"));

    }

    @Override
    public void selectMenuItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
        // Listeners are replaced on each bind and capture this call's item and category, so a
        // reused row cannot act on the item it showed before.
        container.setOnClickListener(view -> menuPresenter.selectMenuItem(menuCategory, menuItem));
        itemImage.setOnClickListener(v -> menuPresenter.selectMenuItem(menuCategory, menuItem));
        String url;
        // The null check guards the calls after it. "NULL", "", or any path containing
        // default-image.png ignoring case all use the fixed default URL; other paths go through
        // AppUtil.getCloudflareUrl at 450 by 450.
        if (menuItem.getImage() != null && !menuItem.getImage().equalsIgnoreCase("null") && !menuItem.getImage().isEmpty() && !menuItem.getImage().toLowerCase().contains("default-image.png"))
            url = AppUtil.getCloudflareUrl(450, 450, menuItem.getImage());
        else url = "https://cdn.app-assets.example/system/default-image.png";

        // Memory cache stays enabled and DiskCacheStrategy.ALL keeps both the source and the
        // transformed image, so rows revisited while scrolling can come from cache.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(this.context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Returning false lets Glide still place the result or error drawable into itemImage.
        // INVISIBLE on failure keeps the row's layout, and on a reused row only a later successful
        // load restores VISIBLE.
        thumbnailRequest.apply(RequestOptions.centerCropTransform()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                itemImage.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                itemImage.setVisibility(View.VISIBLE);
                return false;
            }
        }).
                into(itemImage);

        // Text is read in the language LocaleUtil reports when the row is bound.
        itemDescription.setText(menuItem.getDescription(LocaleUtil.getInstance().getLanguage()));

        itemPrice.setText(AppUtil.getFormattedPrice(menuItem.getPrice()));
        itemName.setText(menuItem.getName(LocaleUtil.getInstance().getLanguage()));

        // Signed-out users get an INVISIBLE favorite button that still takes space; setFavorite
        // then sets its tint for this item.
        if (AuthUtil.instance.isSignedIn())
            cardFav.setVisibility(View.VISIBLE);
        else
            cardFav.setVisibility(View.INVISIBLE);

        setFavorite(menuItem);
        cardFav.setOnClickListener(v -> {

            // The category is looked up on every tap rather than stored at bind time, so the
            // presenter's current search data decides it.
            MenuCategory menuCategoryFromSearch = menuPresenter.getMenuCategoryFromSearch(menuItem);
            // With no category found, the tap does nothing: no presenter state changes, no dialog
            // is shown and no sign-in screen opens.
            if (menuCategoryFromSearch != null) {

                menuPresenter.setMenuCategory(menuCategoryFromSearch);
                menuPresenter.setMenuItem(menuItem);


                // The presenter is set before this branch; the signed-out path reads the category
                // and item back from it.
                if (AuthUtil.instance.isSignedIn()) {
                    ((MainActivity) this.context).showLoadingDialog();

                    // Flips the tint ahead of the presenter call using the cached state: an id
                    // already in favorites turns #DEDEDE, otherwise #F22424.
                    if (CacheUtil.getInstance().getFavorites().contains(menuItem.getId()))
                        cardFav.setColorFilter(Color.parseColor("#DEDEDE"));
                    else
                        cardFav.setColorFilter(Color.parseColor("#F22424"));

                    menuPresenter.addRemoveFavorite(false);
                } else {
                    // Saves the pending category and item in CacheUtil and opens sign-in with
                    // favorite_home set to true, without changing any favorite here.
                    CacheUtil.getInstance().setFavoriteMenuCategory(menuPresenter.getMenuCategory());
                    CacheUtil.getInstance().setFavoriteMenuItem(menuPresenter.getMenuItem());
                    Intent i = new Intent(this.context, SignInActivity.class);
                    i.putExtra("favorite_home", true);
                    this.context.startActivity(i);
                }
            }

        });
        // The loading dialog opens before the lookup, so both outcomes must end it: the found
        // branch hands off to addCartMenuItem, and the null branch calls dismissDialogs. This
        // handler casts itemView's context, not the stored context field.
        addToBag.setOnClickListener(v -> {
            ((MainActivity) itemView.getContext()).showLoadingDialog();
            MenuCategory menuCategoryFromSearch = menuPresenter.getMenuCategoryFromSearch(menuItem);
            // For a found category, presenter state is set in the same order as the favorite
            // button, then itemImage goes to addCartMenuItem.
            if (menuCategoryFromSearch != null) {
                menuPresenter.setMenuCategory(menuCategoryFromSearch);
                menuPresenter.setMenuItem(menuItem);
                menuPresenter.addCartMenuItem(itemImage);
            } else {
                ((MainActivity) itemView.getContext()).dismissDialogs();
            }
        });
    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    @Override
    public void addCartItem(MenuItem menuItem) {

    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView itemImage) {

    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> searchedMenuItems) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void setPresenter(@NonNull Object presenter) {
        // Throws ClassCastException for other types; the result is discarded, so menuPresenter is
        // unchanged.
        MenuContract.Presenter menuContractPresenter = (MenuContract.Presenter) presenter;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Sets the bag label from CacheUtil's add_to_bag translation, passing "Add to Bag" as the
        // second argument.
        addToBag.setText(CacheUtil.getInstance().getTranslations("add_to_bag", "Add to Bag"));
    }

    @Override
    public void logEvent(String eventString, HashMap<String, String> params, String contentType, double value) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showAddress(String address) {

    }
}
