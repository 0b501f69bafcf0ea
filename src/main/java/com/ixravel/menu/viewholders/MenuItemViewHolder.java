/*
 * Shows one menu item as a list row and turns taps on it into presenter calls. The constructor
 * binds the views, then applies fonts and the add-to-cart label. setMenuItem fills the image,
 * price, currency, name, calories and favorite icon for one item and installs the click listeners.
 * Before calling addRemoveFavorite or addCartMenuItem, which take no item argument, the favorite
 * and add listeners hand the item and its category to the shared MenuContract.Presenter. Of the
 * MenuContract.View methods, only setFavorite, setMenuItem, setupFonts and setupTranslations do
 * anything.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.font.FontHandler;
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

public class MenuItemViewHolder extends RecyclerView.ViewHolder implements MenuContract.View {
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.price)
    public TextView price;
    @BindView(R.id.currency)
    public TextView currency;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.add)
    public TextView add;
    @BindView(R.id.favorite)
    public ImageButton favorite;

    /**
     * Both are set once in the constructor and captured by every listener setMenuItem installs;
     * context is cast to MainActivity when the favorite button is tapped, so the row must be built
     * with that activity.
     */
    public MenuContract.Presenter menuPresenter;
    public Context context;

    /**
     * ButterKnife.bind has to run before setupFonts and setupTranslations, since both write to
     * bound text views that are null until then.
     */
    public MenuItemViewHolder(final Context context, final MenuContract.Presenter menuPresenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
        this.menuPresenter = menuPresenter;

        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews() {

    }

    /**
     * The filled icon needs a signed-in user and the item id in the cached favorites; the sign-in
     * test runs first, so a guest gets the empty icon without the cache being read.
     */
    @Override
    public void setFavorite(MenuItem menuItem) {
        if (AuthUtil.instance.isSignedIn() && CacheUtil.getInstance().getFavorites().contains(menuItem.getId()))
            favorite.setImageResource(R.drawable.favorite_selected);
        else
            favorite.setImageResource(R.drawable.favorite_unselected);
    }

    /**
     * Runs on every bind, so listeners are replaced each time, and calories and favorite
     * visibility are set in every branch so a recycled row does not keep the previous item's
     * state.
     */
    @Override
    public void setMenuItem(final MenuCategory menuCategory, final MenuItem menuItem) {

        // The row and its image both select the item; the final parameters are captured, so each
        // listener keeps the item it was bound with.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.selectMenuItem(menuCategory, menuItem);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.selectMenuItem(menuCategory, menuItem);
            }
        });

        String menuImage = menuItem.getAttributes().getImage();
        // The null test comes first and guards the later calls; "null" and default-image.png match
        // in any case, and any other value is sized to 450 by 450 through
        // AppUtil.getCloudflareUrl.
        String url;

        // Items without a usable image fall back to the shared default image
        if (menuImage == null || menuImage.equalsIgnoreCase("null") || menuImage.isEmpty() || menuImage.toLowerCase().contains("default-image.png"))
            url = "https://cdn.menu-assets.example/system/default-image.png";
        else
            url = AppUtil.getCloudflareUrl(450, 450, menuImage);

        // The shimmer stays until Glide reports a result; both callbacks return false, so Glide
        // still applies the result or failure to the ImageView itself.
        Glide.with(context)
                .load(url).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        shimmer.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the image's space in the row after a
                        // failed load.
                        image.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        shimmer.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

        price.setText(AppUtil.getFormattedAmount(menuItem.getPrice()));

        // The translation key is the concept's currency symbol in lower case, so a symbol "USD"
        // looks up "usd".
        currency.setText(CacheUtil.getInstance().getTranslations(CacheUtil.getInstance().getConcept().getCurrencySymbol().toLowerCase()));

        name.setText(menuItem.getName(LocaleUtil.getInstance().getLanguage()));

        // Text beats count: calories "250" shows the calories translation, a space and 250; empty,
        // "null" or "0" text falls back to a count such as 180, and a count of 0 hides the label
        // while keeping its space.
        String sCalories = menuItem.getCalories();
        int iCalories = menuItem.getCalorieCount();

        if (sCalories != null && !sCalories.isEmpty() && !sCalories.trim().equals("null") && !sCalories.trim().equals("0")) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories") + " " + sCalories);
            calories.setVisibility(View.VISIBLE);
        } else if (iCalories != 0) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories") + " " + iCalories);
            calories.setVisibility(View.VISIBLE);
        } else
            calories.setVisibility(View.INVISIBLE);

        // Guests see no favorite button; setFavorite then picks the icon, so visibility and image
        // are both refreshed on each bind.
        favorite.setVisibility(AuthUtil.instance.isSignedIn() ? View.VISIBLE : View.INVISIBLE);
        setFavorite(menuItem);

        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before either branch, because addRemoveFavorite takes only a flag and the
                // guest branch reads them back through getMenuCategory and getMenuItem.
                menuPresenter.setMenuCategory(menuCategory);
                menuPresenter.setMenuItem(menuItem);

                if (AuthUtil.instance.isSignedIn()) {
                    ((MainActivity) context).showLoadingDialog();
                    menuPresenter.addRemoveFavorite(false);
                } else {
                    // Guests have the chosen category and item cached, then move to AuthActivity
                    // with favorite_home set to true.
                    CacheUtil.getInstance().setFavoriteMenuCategory(menuPresenter.getMenuCategory());
                    CacheUtil.getInstance().setFavoriteMenuItem(menuPresenter.getMenuItem());

                    Intent authIntent = new Intent(context, AuthActivity.class);
                    authIntent.putExtra("favorite_home", true);
                    context.startActivity(authIntent);
                }
            }
        });

        // Uses itemView's context, which must also be a MainActivity, and sets category and item
        // on the presenter before the argument-less addCartMenuItem.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) itemView.getContext()).showLoadingDialog();
                menuPresenter.setMenuCategory(menuCategory);
                menuPresenter.setMenuItem(menuItem);
                menuPresenter.addCartMenuItem();
            }
        });
    }

    /**
     * Like setupViews, this and every override below is empty, so presenter calls to them leave
     * the row unchanged.
     */
    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    /**
     * Runs from the constructor, so the typefaces FontHandler holds at that moment are the ones
     * every row gets.
     */
    @Override
    public void setupFonts() {
        price.setTypeface(FontHandler.instance.semiboldFont);
        currency.setTypeface(FontHandler.instance.mediumFont);
        name.setTypeface(FontHandler.instance.semiboldFont);
        calories.setTypeface(FontHandler.instance.semiboldFont);
        add.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupTranslations() {
        // Read from the translation cache once at construction and not refreshed on later binds.
        add.setText(CacheUtil.getInstance().getTranslations("add_to_cart"));
    }

    @Override
    public void addCartItem(MenuItem menuItem) {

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
    public void setPresenter(Object presenter) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {
    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void showMenuCategories(boolean clearItems, LinkedList<MenuCategory> menuCategories) {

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

    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }
}
