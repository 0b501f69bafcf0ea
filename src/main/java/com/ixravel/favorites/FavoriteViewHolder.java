/*
 * RecyclerView row holder that shows one saved favorite: its image, name, formatted price and
 * comma-joined modifier names, with buttons to remove the favorite or add it to the bag. Views are
 * bound by ButterKnife in the constructor, and then fonts and translated button text are applied
 * once. setFavorite is called for each row to fill in the data and wire the click handlers to the
 * presenter given at construction. It implements the favorites View contract, but most callbacks
 * are left empty.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;
import com.mukesh.AppUtil;

import java.util.HashMap;
import java.util.LinkedList;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements FavoritesContract.View {

    public Context context;
    public FavoritesContract.Presenter favoritesPresenter;

    @BindView(R.id.card_fav)
    public FloatingActionButton heart;

    @BindView(R.id.image_item)
    public ImageView image;

    @BindView(R.id.progress)
    public ProgressBar progress;


    @BindView(R.id.item_name)
    public TextView name;

    @BindView(R.id.item_price)
    public TextView price;

    @BindView(R.id.item_description)
    public TextView extras;

    @BindView(R.id.add_to_bag)
    public AppCompatButton add;

    public FavoriteViewHolder(Context context, FavoritesContract.Presenter manager, View v) {
        super(v);
        // Binding must come first, because setupFonts and setupTranslations touch the bound views,
        // which are null before this call.
        ButterKnife.bind(this, v);

        this.context = context;
        this.favoritesPresenter = manager;

        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews(){

    }

    @Override
    public void setupFonts(){
        name.setTypeface(FontHandler.Companion.getInstance().getSemiboldFont());

        price.setTypeface(FontHandler.Companion.getInstance().getSemiboldFont());

    }

    @Override
    public void setupTranslations() {
        // The second argument is the default text passed for the add_to_bag key.
        add.setText(CacheUtil.getInstance().getTranslations("add_to_bag", "Add to Bag"));
    }

    @Override
    public void setPresenter(Object presenter) {
        // the presenter used by this holder is the one passed to the constructor
        FavoritesContract.Presenter castPresenter = (FavoritesContract.Presenter)presenter;
    }

    /**
     * These contract callbacks do nothing in a single row; only setupFonts, setupTranslations and
     * setFavorite have an effect here.
     */
    @Override
    public void showFavorites(LinkedList<Favorite> result) {
    }

    @Override
    public void showSearchFavorites(LinkedList<Favorite> result) {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showMenuItem(String itemId, String itemName) {

    }

    @Override
    public void deleteFavoriteSuccess() {

    }

    @Override
    public void logEvent(String action, HashMap<String, String> param, String category, double revenue) {

    }

    @Override
    public void setCartQuantity(int quantity) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void addToCartFavorite(MenuItem task, ImageView img) {

    }

    public void setFavorite(Favorite favorite){
        // The heart is always tinted red, since every row holds a favorite; tapping it asks the
        // presenter to delete this one.
        heart.setColorFilter(Color.parseColor("#F22424"));
        heart.setOnClickListener(v -> {
            favoritesPresenter.deleteFavorite(favorite);
        });

        String image_uri = favorite.getAttributes().getImageUri();
        // The fixed default image address replaces the value when it is null, the text null in any
        // case, empty, or already a default-image.png path.
        if (image_uri == null || image_uri.equalsIgnoreCase("null") || image_uri.isEmpty() || image_uri.toLowerCase().contains("default-image.png")) {
            image_uri = "https://cdn.vendor.example/system/default-image.png";
        }

        RequestOptions options = RequestOptions.centerCropTransform();

        // Images are cached both in memory and on disk and are center-cropped. Both listener
        // methods return false, so Glide still sets the image or runs its own failure handling.
        Glide.with(context)
                .asDrawable()
                .load(image_uri)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure, the spinner and the image view are both hidden.
                        progress.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

        name.setText(favorite.getAttributes().getName());
        price.setText(AppUtil.getFormattedPrice(favorite.getAttributes().getPrice()));

        // Passes the row's ImageView to the presenter's addToCartFavorite along with the favorite.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favoritesPresenter.addToCartFavorite(favorite, image);
            }
        });

        // Non-empty modifier names are joined with commas; for example, Cheese, an empty name and
        // Bacon give Cheese, Bacon. With no names, the field is set to empty text.
        StringBuilder extrasText = new StringBuilder();
        for (FavoriteModifier f : favorite.getAttributes().getModifiers()) {

            if (!f.getName().isEmpty()) {
                if (TextUtils.isEmpty(extrasText)) {
                    extrasText.append(f.getName());
                } else {
                    extrasText.append(", ").append(f.getName());
                }
            }
        }

        extras.setText(extrasText);
    }
}
