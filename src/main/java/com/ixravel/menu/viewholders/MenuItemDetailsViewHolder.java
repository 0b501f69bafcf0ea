/*
 * Renders the details card for one menu item: its name, calories, allergen chips, description,
 * size choices, modifier groups and ingredients. bind fills the views from the MenuItem, and it
 * asks the shared presenter how many modifier groups and ingredients there are; the adapters it
 * creates draw their rows from that same presenter. User choices go back to the presenter through
 * selectSize, selectModifierItem, changeModifierItemQuantity and selectIngredient. After each
 * choice the holder rebuilds the sizes or notifies an adapter, so the views reread the presenter's
 * state.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.font.FontHandler;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.adapters.IngredientsRecyclerViewAdapter;
import com.ixravel.menu.adapters.ModifierGroupsRecyclerViewAdapter;
import com.ixravel.menu.adapters.RecyclerListAdapter;
import com.ixravel.menu.adapters.SizesRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Extends the raw ViewHolder type, so bind receives a plain Object and casts it to MenuItem
 * itself.
 */
public class MenuItemDetailsViewHolder extends RecyclerListAdapter.ViewHolder implements MenuContract.View {
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.card)
    public CardView card;

    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.ingredients_label)
    public TextView ingredientsLabel;
    @BindView(R.id.allergens_container)
    public FlowLayout allergensContainer;

    @BindView(R.id.sizes_container)
    public LinearLayout sizesContainer;
    @BindView(R.id.sizes_recycler_view)
    public RecyclerView sizesRecyclerView;
    @BindView(R.id.modifier_groups_recycler_view)
    public RecyclerView modifierGroupsRecyclerView;
    @BindView(R.id.ingredients_recycler_view)
    public RecyclerView ingredientsRecyclerView;

    /**
     * The three adapters are replaced on every bind, and sizesAdapter on every setSizes call, so
     * these fields always point at the adapter that is currently attached.
     */
    public SizesRecyclerViewAdapter sizesAdapter;
    public ModifierGroupsRecyclerViewAdapter modifierGroupsAdapter;
    public IngredientsRecyclerViewAdapter ingredientsAdapter;

    /**
     * Shared with every adapter created here; all selection state is read from it and written to
     * it.
     */
    public MenuContract.Presenter menuPresenter;
    public Context context;

    public MenuItemDetailsViewHolder(View itemView, Context context, MenuContract.Presenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.menuPresenter = presenter;

        setupViews();
        setupFonts();
    }

    @Override
    public void bind(Object item, int position) {
        // The item must be a MenuItem, or this cast throws a ClassCastException.
        MenuItem menuItem = (MenuItem) item;
        shimmer.setVisibility(View.GONE);

        name.setText(menuItem.getName(LocaleUtil.getInstance().getLanguage()));

        String menuItemCalories = menuItem.getCalories();
        int menuItemCalorieCount = menuItem.getCalorieCount();

        // The string value wins unless it is null, empty, or trims to "null" or "0"; otherwise the
        // integer count is shown if it is non-zero. For example, calories " 0 " with count 250
        // shows the translated label followed by "250". If neither value is usable, the view is
        // hidden.
        if (menuItemCalories != null && !menuItemCalories.isEmpty() && !menuItemCalories.trim().equals("null") && !menuItemCalories.trim().equals("0")) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories") + " " + menuItemCalories);
            calories.setVisibility(View.VISIBLE);
        } else if (menuItemCalorieCount != 0) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories") + " " + menuItemCalorieCount);
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }

        // Chips flow right to left for every language other than English.
        allergensContainer.setRtl(!LocaleUtil.getInstance().isEnglish());
        // Holders are rebound, so the old chips are cleared first; without this, each bind would
        // add another copy of every allergen.
        allergensContainer.removeAllViews();
        for (Allergen allergen : menuItem.getAllergens()) {
            View allergenLayout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_allergen, allergensContainer, false);
            ImageView allergenIcon = allergenLayout.findViewById(R.id.icon);

            String image = allergen.getAttributes().getIcon();
            // The remote icon is loaded only when the URL is non-null, non-empty, not the text
            // "null" in any case, and does not point at default-image.png. Otherwise the icon
            // stays hidden and only the name shows.
            if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty() && !image.toLowerCase().contains("default-image.png")) {

                RequestBuilder<Drawable> loadAllergenR = Glide.with(context)
                        .asDrawable()
                        .load(image)
                        .apply(RequestOptions.centerCropTransform())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // The icon stays hidden if loading fails and shows once a drawable arrives.
                // Returning false lets Glide still apply its normal result handling to the
                // ImageView.
                loadAllergenR.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        allergenIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        allergenIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                loadAllergenR.into(allergenIcon);
            } else {
                // The bundled drawable is set, but the icon stays GONE, so no image shows for this
                // chip.
                allergenIcon.setImageResource(R.drawable.allergen);
                allergenIcon.setVisibility(View.GONE);
            }

            TextView allergenName = allergenLayout.findViewById(R.id.value);
            allergenName.setTypeface(FontHandler.instance.regularFont);
            allergenName.setText(allergen.getAttributes().getName());
            allergensContainer.addView(allergenLayout);
        }

        String description = menuItem.getAttributes().getDescription();
        // Same idea as the calories check, but without trimming, and "null" is matched
        // case-sensitively.
        if (description != null && !description.isEmpty() && !description.equals("null")) {
            this.description.setText(description);
            this.description.setVisibility(View.VISIBLE);
        } else {
            this.description.setVisibility(View.GONE);
        }

        setSizes(menuItem);

        // With at least one modifier group, a fresh adapter is attached. Each change is sent to
        // the presenter first; then the sizes are rebuilt from the captured menuItem, and the
        // whole modifier list is refreshed so both reflect the presenter's new state.
        if (menuPresenter.getModifierGroupsCount() > 0) {
            modifierGroupsAdapter = new ModifierGroupsRecyclerViewAdapter(context, menuPresenter);
            modifierGroupsAdapter.onAction = new ModifierItemViewHolder.OnAction() {
                @Override
                public void onCheckedChanged(boolean isChecked, ModifierGroup modifierGroup, ModifierItem modifierItem) {
                    menuPresenter.selectModifierItem(isChecked, modifierGroup, modifierItem);

                    setSizes(menuItem);
                    modifierGroupsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onQuantityChanged(boolean isIncreased, ModifierGroup modifierGroup, ModifierItem modifierItem) {
                    menuPresenter.changeModifierItemQuantity(isIncreased, modifierGroup, modifierItem);

                    setSizes(menuItem);
                    modifierGroupsAdapter.notifyDataSetChanged();
                }
            };
            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);
            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            modifierGroupsRecyclerView.setVisibility(View.GONE);
        }

        // The label and the list are shown or hidden together. A check change updates the
        // presenter, then refreshes only the ingredients list.
        if (menuPresenter.getIngredientsCount() > 0) {
            ingredientsLabel.setText(CacheUtil.getInstance().getTranslations("ingredients"));
            ingredientsAdapter = new IngredientsRecyclerViewAdapter(context, menuPresenter);
            ingredientsAdapter.onCheckedChanged = new IngredientViewHolder.OnCheckedChanged() {
                @Override
                public void onCheckedChanged(boolean isChecked, Ingredient ingredient) {
                    menuPresenter.selectIngredient(isChecked, ingredient);
                    ingredientsAdapter.notifyDataSetChanged();
                }
            };
            ingredientsRecyclerView.setAdapter(ingredientsAdapter);
            ingredientsLabel.setVisibility(View.VISIBLE);
            ingredientsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            ingredientsLabel.setVisibility(View.GONE);
            ingredientsRecyclerView.setVisibility(View.GONE);
        }

        // The card is shown only after every section has been filled in.
        card.setVisibility(View.VISIBLE);

        // scroll down towards the modifier groups after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This scrolls the outer view down 1000 pixels, then scrolls the modifier list
                // toward position 2. Every bind posts another such run on the current thread's
                // looper, so rebinding scrolls again. The Runnable keeps this holder referenced
                // until it runs.
                nestedScrollView.scrollBy(0, 1000);
                modifierGroupsRecyclerView.smoothScrollToPosition(2);
            }
        }, 200);
    }

    /**
     * A size group whose visibility config starts as "hidden" (any case) is not shown. Otherwise,
     * the number of size items picks the layout: 2 or 3 items become fixed cards in
     * sizesContainer; 4 or more use the horizontal sizesRecyclerView; 0 or 1 hide the container.
     * For example, three sizes give three cards with the recycler GONE.
     */
    public void setSizes(MenuItem menuItem) {
        boolean visible = true;
        if (menuItem.getSizes().getAttributes().getVisibilityConfig() != null &&
                menuItem.getSizes().getAttributes().getVisibilityConfig().getInitialValue().equalsIgnoreCase("hidden"))
            visible = false;

        if (visible) {

            // The adapter is replaced even when fixed cards are used, so the click handler below
            // always notifies the adapter that is currently attached.
            sizesAdapter = new SizesRecyclerViewAdapter(context, menuPresenter);
            sizesRecyclerView.setAdapter(sizesAdapter);
            // The container is cleared because this runs on every bind and after every modifier
            // change; otherwise cards would pile up.
            sizesContainer.removeAllViews();

            if (menuItem.getSizes().getModifierItems().size() > 1) {
                if (menuItem.getSizes().getModifierItems().size() <= 3) {
                    for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {
                        View sizeLayout = LayoutInflater.from(context).inflate(R.layout.item_size_fixed, sizesContainer, false);
                        // The outer layout and the clickable container both carry the item id. A
                        // click compares each child's tag with the clicked container's tag to find
                        // the chosen card.
                        sizeLayout.setTag(modifierItem.getId());

                        MaterialCardView card = sizeLayout.findViewById(R.id.card);
                        // The first highlight comes from the item's selected flag: a 2 dp stroke
                        // in the main color, or a transparent stroke of width 0.
                        if (modifierItem.getAttributes().isSelected()) {
                            card.setStrokeColor(AppUtil.getColorMain(context));
                            card.setStrokeWidth(AppUtil.dpToPx(context, 2));
                        } else {
                            card.setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
                            card.setStrokeWidth(0);
                        }

                        ConstraintLayout container = sizeLayout.findViewById(R.id.container);
                        container.setTag(modifierItem.getId());
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Every card is restyled here, before the presenter hears of the
                                // choice, so exactly one card, the clicked one, ends up outlined.
                                for (int i = 0; i < sizesContainer.getChildCount(); i++) {
                                    View layout = sizesContainer.getChildAt(i);
                                    MaterialCardView card = layout.findViewById(R.id.card);
                                    if (layout.getTag().equals(view.getTag())) {
                                        card.setStrokeColor(AppUtil.getColorMain(context));
                                        card.setStrokeWidth(AppUtil.dpToPx(context, 2));
                                    } else {
                                        card.setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
                                        card.setStrokeWidth(0);
                                    }
                                }

                                // The tag is cast to String, so item ids must be Strings or this
                                // throws a ClassCastException.
                                menuPresenter.selectSize((String) view.getTag());
                                sizesAdapter.notifyDataSetChanged();
                            }
                        });

                        TextView modifierItemName = sizeLayout.findViewById(R.id.name);
                        modifierItemName.setTypeface(FontHandler.instance.semiboldFont);
                        modifierItemName.setText(modifierItem.getAttributes().getName());

                        sizesContainer.addView(sizeLayout);
                    }

                    sizesContainer.setVisibility(View.VISIBLE);
                    sizesRecyclerView.setVisibility(View.GONE);
                } else {
                    // Four or more sizes are drawn by the adapter from presenter data, not from
                    // the cards built above.
                    sizesAdapter.notifyDataSetChanged();

                    sizesContainer.setVisibility(View.GONE);
                    sizesRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                sizesContainer.setVisibility(View.GONE);
            }
        } else {
            sizesContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void setupViews() {
        // Sizes scroll sideways; modifier groups and ingredients stack vertically.
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setupFonts() {
        // Only the name gets its font here; allergen and size labels get theirs as each one is
        // inflated in bind and setSizes.
        name.setTypeface(FontHandler.instance.semiboldFont);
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
    public void hideSearchedMenuItems(MenuCategory category) {

    }

    @Override
    public void showMenuCategories(boolean canChangeCategory, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void showStoreOpen(boolean isStoreAvailable, String message) {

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
