/*
 * Drives the menu screen. It builds the category list from a local database when that copy is
 * under five minutes old, and otherwise downloads the menu JSON, stores it and shows it. In both
 * cases it keeps only enabled entries that the current order store does not exclude. getMenuItem
 * loads one item with its allergens, ingredients, sizes and modifier groups into the shared
 * menuItem field. The bind, selection, quantity and price methods then read and change that same
 * object. Visibility rules on sizes and groups are stored as the strings "" or "hidden" in each
 * visibility config, and binding, pricing and validation all check them before the item is added
 * to or updated in the cart. Store, address, favourite and search requests run through API
 * listeners that report back to the view.
 */
package com.ixravel.menu;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseView;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.models.AllergenDb;
import com.ixravel.database.models.IngredientDb;
import com.ixravel.database.models.MenuCategoryDb;
import com.ixravel.database.models.MenuItemDb;
import com.ixravel.database.models.ModifierGroupDb;
import com.ixravel.database.models.ModifierItemDb;
import com.ixravel.menu.adapters.ModifierItemsRecyclerViewAdapter;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.IngredientRowClickListener;
import com.ixravel.menu.viewholders.IngredientCheckClickListener;
import com.ixravel.menu.viewholders.IngredientImageLoadListener;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;
import com.ixravel.menu.viewholders.MenuCategoryClickListener;
import com.ixravel.menu.viewholders.MenuCategoryImageLoadListener;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.ModifierItemRowClickListener;
import com.ixravel.menu.viewholders.ModifierItemCheckClickListener;
import com.ixravel.menu.viewholders.ModifierItemImageLoadListener;
import com.ixravel.menu.viewholders.ModifierItemMinusClickListener;
import com.ixravel.menu.viewholders.ModifierItemPlusClickListener;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.menu.viewholders.SizeRowClickListener;
import com.ixravel.menu.viewholders.SizeCheckClickListener;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.solosdk.api.calls.CustomersApiCall;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.calls.MenuApiCall;
import com.ixravel.solosdk.api.calls.UtilitiesApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.IngredientCdn;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.VisibilityConfigRule;
import com.ixravel.solosdk.api.models.requestbodies.AddFavoriteItemBody;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in public fields so that view holders can reach it through holder.menuPresenter,
 * as the modifier group binding does. getMenuItem replaces menuItem with a new object, so any
 * earlier reference to the old item no longer sees selection changes.
 */
public class MenuPresenter implements MenuContract.Presenter {

    /**
     * Receives every result: lists, messages, errors, prices and navigation. The constructor sets
     * it by casting the BaseView it is given.
     */
    public MenuContract.View menuView;
    /**
     * Categories currently shown, each holding its items. selectMenuCategory,
     * getMenuCategory(String), selectMenuItem and the search filter all scan this list, so an item
     * missing from it is treated as not on the menu. getMenuCategories and parseMenu fill it, and
     * the fresh-cache path of getMenuCategories assigns it a new list. reloadMenu refills the
     * existing list object instead.
     */
    public LinkedList<MenuCategory> menuCategories = new LinkedList<>();
    /**
     * Second list holding the same category objects. Only the fresh-cache path of
     * getMenuCategories fills it, and that path hands it to the view.
     */
    public LinkedList<MenuCategory> preloadedMenuCategories = new LinkedList<>();
    /**
     * Results of the last successful search. A null category passed to getMenuItemsCount or
     * onBindMenuItemViewAtPosition selects this list instead of a category's items.
     */
    public LinkedList<MenuItem> searchedMenuItems = new LinkedList<>();

    /**
     * Starts true, so refreshMenuCategories returns at once until getMenuCategories, getMenuCdn or
     * reloadMenu finishes a load and clears it.
     */
    public boolean isRefreshing = true;

    /**
     * Categories returned by the last refresh request, after filtering by store and sorting. Each
     * CategoryItemsListener is given an index into this list.
     */
    public LinkedList<MenuCategory> refreshMenuCategories = new LinkedList<>();

    /**
     * Reset to zero at the start of each refresh.
     */
    public int refreshMenuCategoryItems = 0;

    /**
     * Category of the item being shown. It starts as an empty MenuCategory, but
     * setMenuCategory(MenuCategory) can make it null, and addCartMenuItem treats null as unknown
     * and looks the category up.
     */
    public MenuCategory menuCategory = new MenuCategory();
    /**
     * Item being customised. Selection, quantity and visibility methods change its groups, sizes
     * and ingredients in place, and getMenuItemTotalPrice reads them back.
     */
    public MenuItem menuItem = new MenuItem();
    /**
     * Image view for the add-to-cart animation. addCartMenuItem(ImageView) sets it and addCartItem
     * uses it once, then sets it back to null.
     */
    public ImageView currentImageViewToAnimate = null;

    /**
     * The cast throws ClassCastException if the BaseView does not also implement
     * MenuContract.View. Registering with setPresenter lets the view call back into this instance.
     */
    public MenuPresenter(BaseView menuView) {
        this.menuView = (MenuContract.View) menuView;
        this.menuView.setPresenter(this);
    }

    /**
     * Set-up order: the views are created first, then fonts and translations are applied to them.
     */
    @Override
    public void start() {
        menuView.setupViews();
        menuView.setupFonts();
        menuView.setupTranslations();
    }

    @Override
    public LinkedList<MenuCategory> getMenuCategories() {
        return menuCategories;
    }

    @Override
    public int getMenuCategoriesCount() {
        return menuCategories.size();
    }

    @Override
    public MenuCategory getMenuCategory() {
        return menuCategory;
    }

    @Override
    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }

    /**
     * Creates a category that holds only the id. That is enough for id comparisons, but it has no
     * items or attributes from the menu data.
     */
    @Override
    public void setMenuCategory(String selectedMenuCategory) {
        MenuCategory menuCategory = new MenuCategory();
        menuCategory.setId(selectedMenuCategory);
        this.menuCategory = menuCategory;
    }

    /**
     * Picks the first category whose items include one with the same id, and leaves the current
     * category unchanged if none matches. breakLoop is needed because the inner break only leaves
     * the item loop.
     */
    @Override
    public void setMenuCategory(MenuItem menuItem) {
        boolean breakLoop = false;
        for (MenuCategory menuCategory: menuCategories) {
            if (breakLoop) {
                break;
            }

            for (MenuItem menuCategoryItem: menuCategory.getMenuItems()) {
                if (menuCategoryItem.getId().equals(menuItem.getId())) {
                    this.menuCategory = menuCategory;
                    breakLoop = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns the first category holding an item with the searched id, or null when the item is
     * not in any shown category.
     */
    @Override
    public MenuCategory getMenuCategoryFromSearch(MenuItem searchedItem) {
        for (MenuCategory menuCategory: menuCategories) {
            for (MenuItem menuItem: menuCategory.getMenuItems()) {
                if (menuItem.getId().equals(searchedItem.getId())) {
                    return menuCategory;
                }
            }
        }

        return null;
    }

    /**
     * Serves the category list from the database when it is fresh, and otherwise clears every
     * table and downloads. Either way the view ends up with sorted categories, each having at
     * least one available item.
     */
    @Override
    public void getMenuCategories(String storeId, String menuId) {
        menuCategories.clear();

        AppDatabase database = AppDatabase.getInstance();

        // True when an order store is set. Each exclusion check below tests this first, so
        // getOrderStore() is dereferenced only when it is non-null.
        boolean routeStore = false;

        if (CacheUtil.getInstance().getOrderStore() != null) {
            routeStore = true;
        }

        // Fresh means stored rows exist and the cache time is under 5 * 60 * 1000 = 300000 ms old.
        // A copy cached 240000 ms ago is reused; one cached 360000 ms ago sends the code to the
        // download branch.
        if (database.menuCategoryDao().has()
                && new Date().getTime() - CacheUtil.getInstance().getMenuCached() < 5 * 60 * 1000) {
            for (MenuCategoryDb menuCategoryDb: database.menuCategoryDao().getAll()) {
                MenuCategory menuCategory = new Gson().fromJson(menuCategoryDb.data, MenuCategory.class);

                // Items are rebuilt from their own rows only for an enabled category that the
                // order store does not exclude. An item must itself be enabled and not excluded
                // for that store.
                if (menuCategory.getEnabled() == 1 && (!routeStore || !menuCategory.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId()))) {
                    List<MenuItemDb> menuItems = database.menuItemDao().findAllByMenuCategoryId(menuCategory.getId());
                    LinkedList<MenuItem> itemsList = new LinkedList<>();
                    for (MenuItemDb menuItemDb : menuItems) {
                        MenuItem menuCategoryItem = new Gson().fromJson(menuItemDb.data, MenuItem.class);

                        if (menuCategoryItem.getEnabled() == 1 && (!routeStore || !menuCategoryItem.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId()))) {
                            itemsList.add(menuCategoryItem);
                        }
                    }

                    // Sorts ascending by displayOrder, using the difference as the comparison
                    // result. For orders 3 and 1 the result is 2, so the item with order 1 comes
                    // first.
                    Collections.sort(itemsList, new Comparator() {
                        @Override
                        public int compare(Object o, Object t1) {
                            return ((MenuItem) o).getDisplayOrder() - ((MenuItem) t1).getDisplayOrder();
                        }
                    });

                    menuCategory.setMenuItems(itemsList);
                }

                // Every parsed category is added, whether or not it passed the check above; the
                // pass below keeps only categories whose item list is non-empty.
                menuCategories.add(menuCategory);
            }

            LinkedList<MenuCategory> mCategoriesWithItems = new LinkedList<>();
            for (MenuCategory category: menuCategories) {
                if (category.getMenuItems().size() > 0) {
                    mCategoriesWithItems.add(category);
                }
            }

            menuCategories = mCategoriesWithItems;

            // The copy is taken before sorting. Since the two are separate lists, each is sorted
            // on its own, though they hold the same category objects.
            preloadedMenuCategories.clear();
            preloadedMenuCategories.addAll(mCategoriesWithItems);

            Collections.sort(menuCategories, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return ((MenuCategory) o).getDisplayOrder() - ((MenuCategory) t1).getDisplayOrder();
                }
            });

            Collections.sort(preloadedMenuCategories, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return ((MenuCategory) o).getDisplayOrder() - ((MenuCategory) t1).getDisplayOrder();
                }
            });

            // Refreshes the cached category-to-item-id map that addCartMenuItem uses to find an
            // item's category.
            cacheMenuCategories();

            menuView.showMenuCategories(false, preloadedMenuCategories);

            // Clearing the flag allows refreshMenuCategories to run.
            isRefreshing = false;
        } else {
            // No usable copy: all seven tables are emptied before getMenuCdn(null, null) checks
            // them again.
            database.menuCategoryDao().deleteAll();
            database.menuItemDao().deleteAll();
            database.modifierGroupDao().deleteAll();
            database.modifierItemDao().deleteAll();
            database.ingredientDao().deleteAll();
            database.allergenDao().deleteAll();
            database.storeDao().deleteAll();

            getMenuCdn(null, null);
        }
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside the shown list.
     */
    @Override
    public MenuCategory getMenuCategoryByPosition(int position) {
        return menuCategories.get(position);
    }

    /**
     * A null category means the list is showing search results, so their count is returned.
     */
    @Override
    public int getMenuItemsCount(MenuCategory menuCategory) {
        if (menuCategory != null) {
            return menuCategory.getMenuItems().size();
        } else {
            return searchedMenuItems.size();
        }
    }

    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * Only forwards to the view; the current category field is not changed here.
     */
    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {
        menuView.selectMenuCategory(position, menuCategory);
    }

    /**
     * Matches ids ignoring case, stores the match and tells the view its index. An unknown id
     * changes nothing and the view is not called.
     */
    @Override
    public void selectMenuCategory(String menuCategoryId) {
        for (MenuCategory menuCategory: menuCategories) {
            if (menuCategory.getId().equalsIgnoreCase(menuCategoryId)) {
                this.menuCategory = menuCategory;
                menuView.selectMenuCategory(menuCategories.indexOf(menuCategory), menuCategory);
                break;
            }
        }
    }

    /**
     * Binds one category row. It sets up a click listener, the image, the name and the selection
     * indicator from the category at that position.
     */
    @Override
    public void onBindMenuCategoryViewAtPosition(int position, MenuCategoryViewHolder holder, boolean selected) {
        MenuCategory menuCategory = menuCategories.get(position);

        holder.setupFonts();

        // A new listener is attached on every bind, so a recycled holder always carries the
        // category now at this position.
        holder.container.setOnClickListener(new MenuCategoryClickListener(holder, menuCategory));

        String categoryImage = menuCategory.getAttributes().getImage();

        // A null, empty or literal "null" image, or one whose path contains default-image.png in
        // any case, gets the shared placeholder. Any other image is passed through AppUtil with
        // 450 and 450.
        if (categoryImage == null || categoryImage.equalsIgnoreCase("null") || categoryImage.isEmpty() || categoryImage.toLowerCase().contains("default-image.png")) {
            categoryImage = "https://cdn.menuhost.example/system/default-image.png";
        } else categoryImage = AppUtil.getCloudflareUrl(450, 450, categoryImage);

        // DiskCacheStrategy.ALL makes Glide keep both the source and the transformed image on
        // disk, and centerInside scales the image to fit without cropping.
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.context)
                .load(categoryImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform());

        requestBuilder.listener(new MenuCategoryImageLoadListener(holder));

        requestBuilder.into(holder.image);

        holder.name.setText(menuCategory.getAttributes().getName());

        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected rows
        // keep the same layout.
        if (selected) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same null rule as getMenuItemsCount: with no category, the position indexes into
     * the search results.
     */
    @Override
    public void onBindMenuItemViewAtPosition(MenuCategory menuCategory, int position, MenuItemViewHolder holder) {
        if (menuCategory != null) {
            holder.setMenuItem(menuCategory, menuCategory.getMenuItems().get(position));
        } else {
            holder.setMenuItem(null, searchedMenuItems.get(position));
        }
    }

    /**
     * Counts only the groups left after getMenuItem's filtering; sizes are held apart and are not
     * included.
     */
    @Override
    public int getModifierGroupsCount() {
        return menuItem.getModifierGroups().size();
    }

    /**
     * Binds one modifier group row: name, visibility, the selected-over-maximum counter, the
     * minimum hint, and a nested list of its items.
     */
    @Override
    public void onBindModifierGroupViewAtPosition(int position, ModifierGroupViewHolder holder) {
        ModifierGroup modifierGroup = menuItem.getModifierGroups().get(position);

        holder.name.setText(modifierGroup.getAttributes().getName());

        boolean shouldShowViews = true;
        VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();
        // Both views are set explicitly in every case because holders are recycled; a null config
        // counts as visible.
        if (visibilityConfig != null) {
            if (visibilityConfig.getInitialValue().equalsIgnoreCase("hidden")) {
                holder.name.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);

                shouldShowViews = false;
            } else {
                holder.name.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.name.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        }

        if (shouldShowViews) {
            // For a group with minimum 1, maximum 3 and one selected item of quantity 2, the
            // counter reads "2/3" with digits localised by AppUtil. Non-English locales use a
            // backslash between the numbers.
            if (modifierGroup.getAttributes().getMinimum() > 0) {
                if (LocaleUtil.getInstance().isEnglish()) {
                    holder.minimumMaximum.setText("(x)/(y)".replace("(x)", AppUtil.localize(String.valueOf(holder.menuPresenter.getModifierGroupSelectedModifierItemsCount(modifierGroup)))).replace("(y)", AppUtil.localize(String.valueOf(modifierGroup.getAttributes().getMaximum()))));
                } else {
                    holder.minimumMaximum.setText("(x)\\(y)".replace("(x)", AppUtil.localize(String.valueOf(holder.menuPresenter.getModifierGroupSelectedModifierItemsCount(modifierGroup)))).replace("(y)", AppUtil.localize(String.valueOf(modifierGroup.getAttributes().getMaximum()))));
                }

                holder.minimumMaximum.setVisibility(View.VISIBLE);

                // The translated hint has its (x) placeholder replaced with the group minimum.
                holder.select.setText(CacheUtil.getInstance().getTranslations("select_atleast", "(Select at least (x))").replace("(x)", AppUtil.localize(String.valueOf(modifierGroup.getAttributes().getMinimum()))));
                holder.select.setVisibility(View.VISIBLE);

            } else if (modifierGroup.getAttributes().getMinimum() == 0) {
                // A minimum of zero hides the counter and keeps the hint's space. A negative
                // minimum matches neither branch, so these two views are left as they were.
                holder.minimumMaximum.setVisibility(View.GONE);

                holder.select.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.minimumMaximum.setVisibility(View.GONE);

            holder.select.setVisibility(View.INVISIBLE);
        }

        // Each bind builds a new layout manager and adapter for the nested list, and copies the
        // holder's onAction to the adapter.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.context));

        ModifierItemsRecyclerViewAdapter adapter = new ModifierItemsRecyclerViewAdapter(holder.context, holder.menuPresenter, modifierGroup);
        adapter.onAction = holder.onAction;
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * A null group asks for the total across all groups; groups of 3 and 2 items give 5.
     */
    @Override
    public int getModifierItemsCount(ModifierGroup modifierGroup) {
        if (modifierGroup != null) {
            return modifierGroup.getModifierItems().size();
        } else {
            int modifierItemsCount = 0;

            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                modifierItemsCount += mGroup.getModifierItems().size();
            }

            return modifierItemsCount;
        }
    }

    /**
     * Binds one modifier item row: check state, clickability, image, name, signed price, quantity
     * stepper and the plus and minus controls.
     */
    @Override
    public void onBindModifierItemViewAtPosition(ModifierGroup modifierGroup, int position, ModifierItemViewHolder holder) {
        ModifierItem modifierItem = modifierGroup.getModifierItems().get(position);

        holder.check.setChecked(modifierItem.getAttributes().isSelected());

        // A selected row is neither focusable nor clickable, so its row listener cannot fire
        // through a tap while it stays selected.
        holder.container.setFocusable(!modifierItem.getAttributes().isSelected());
        holder.container.setClickable(!modifierItem.getAttributes().isSelected());

        if (modifierItem.getAttributes().isSelected()) {
            holder.container.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), android.R.color.transparent));
        } else {
            // Unselected rows get the theme's selectableItemBackground, which gives touch
            // feedback; selected rows get a transparent background.
            TypedValue outValue = new TypedValue();
            holder.itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

            holder.container.setBackgroundResource(outValue.resourceId);
        }

        holder.container.setOnClickListener(new ModifierItemRowClickListener(holder, modifierItem, modifierGroup));
        holder.check.setOnClickListener(new ModifierItemCheckClickListener(holder, modifierGroup, modifierItem));

        String modifierItemImage = modifierItem.getAttributes().getImage();
        // Items without a real image hide the image view instead of loading the placeholder used
        // elsewhere.
        if (modifierItemImage == null || modifierItemImage.equalsIgnoreCase("null") || modifierItemImage.isEmpty() || modifierItemImage.toLowerCase().contains("default-image.png")) {
            holder.image.setVisibility(View.GONE);
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.context)
                    .asDrawable()
                    .load(modifierItemImage)
                    .apply(RequestOptions.centerCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            requestBuilder.listener(new ModifierItemImageLoadListener(holder));

            requestBuilder.into(holder.image);
        }

        holder.name.setText(modifierItem.getAttributes().getName());
        // English shows the sign before the price ("+" then price); other languages put it after.
        if (LocaleUtil.getInstance().isEnglish())
            holder.price.setText("+" + AppUtil.getFormattedPrice(modifierItem.getAttributes().getPrice()));
        else holder.price.setText(AppUtil.getFormattedPrice(modifierItem.getAttributes().getPrice()) + "+");

        holder.quantity.setText(AppUtil.localize(String.valueOf(modifierItem.getAttributes().getQuantity())));
        // The stepper shows only when the group allows more than one, the item is selected and the
        // item's own maximum is over one. Group maximum 3, selected, item maximum 1 gives GONE.
        holder.quantityContainer.setVisibility(modifierGroup.getAttributes().getMaximum() > 1 && modifierItem.getAttributes().isSelected() && modifierItem.getAttributes().getMaximum() > 1 ? View.VISIBLE : View.GONE);

        // Minus is disabled and grey at quantity 1, because a decrement at 1 deselects the item
        // rather than lowering the count.
        holder.minus.setFocusable(modifierItem.getAttributes().getQuantity() != 1);
        holder.minus.setClickable(modifierItem.getAttributes().getQuantity() != 1);

        if (modifierItem.getAttributes().getQuantity() != 1) {
            // Color.parseColor throws IllegalArgumentException if the cached main colour is not a
            // parseable colour string.
            holder.minus.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.minus.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN);
        }

        holder.minus.setOnClickListener(new ModifierItemMinusClickListener(holder, modifierGroup, modifierItem));

        // Plus is enabled only while the item is below its own maximum; the group maximum is
        // enforced separately in changeModifierItemQuantity.
        holder.plus.setFocusable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum());
        holder.plus.setClickable(modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum());
        if (modifierItem.getAttributes().getQuantity() < modifierItem.getAttributes().getMaximum()) {
            holder.plus.setColorFilter(Color.parseColor(CacheUtil.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN);
        } else {
            holder.plus.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN);
        }

        holder.plus.setOnClickListener(new ModifierItemPlusClickListener(holder, modifierItem, modifierGroup));
    }

    /**
     * Applies a tap on a modifier item, then recomputes which sizes and groups are visible and
     * reprices. Groups with maximum 1 act as single choice; others act as multi choice limited by
     * the summed quantities.
     */
    @Override
    public void selectModifierItem(boolean selected, ModifierGroup modifierGroup, ModifierItem modifierItem) {
        // Objects.equals compares against a boxed 1, so a null maximum counts as not single
        // choice.
        if (Objects.equals(modifierGroup.getAttributes().getMaximum(), 1)) {
            boolean selectedValue = selected;

            // For a required single choice (minimum 1), every tap selects. Tapping the item
            // already chosen keeps it chosen instead of leaving the group empty.
            if (Objects.equals(modifierGroup.getAttributes().getMinimum(), 1))
                selectedValue = true;

            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                if (mGroup.getId().equals(modifierGroup.getId())) {
                    for (ModifierItem mItem : mGroup.getModifierItems()) {
                        // Within the matching group, only the tapped item ends up selected; a
                        // deselect clears every item in the group.
                        mItem.getAttributes().setSelected(selectedValue && mItem.getId().equals(modifierItem.getId()));
                    }

                    break;
                }
            }
        } else {
            // Sums the quantities of selected items in the tapped item's group, so one item at
            // quantity 2 counts as 2.
            int selectedModifiers = 0;

            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                if (mGroup.getId().equals(modifierGroup.getId())) {
                    for (ModifierItem mItem : mGroup.getModifierItems()) {
                        if (mItem.getAttributes().isSelected()) {
                            selectedModifiers += mItem.getAttributes().getQuantity();
                        }
                    }

                    break;
                }
            }

            // Only selecting can be refused. With maximum 2 and two items selected at quantity 1,
            // the sum 2 >= 2 blocks a third, while a deselect always passes.
            boolean maximumReached = selected && selectedModifiers >= modifierGroup.getAttributes().getMaximum();

            if (maximumReached) {
                menuView.showMessage(CacheUtil.getInstance().getTranslations("modifier_maximum_limit"));
            } else {
                // Takes the first item with the tapped id across all groups, not only the tapped
                // group.
                for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                    boolean breakLoop = false;
                    for (ModifierItem mItem : mGroup.getModifierItems()) {
                        if (mItem.getId().equals(modifierItem.getId())) {
                            mItem.getAttributes().setSelected(selected);
                            if (!selected) {
                                // Deselecting resets the quantity, so a later selection starts
                                // again at one.
                                mItem.getAttributes().setQuantity(1);
                            }

                            breakLoop = true;

                            break;
                        }
                    }

                    if (breakLoop)
                        break;
                }
            }
        }

        // Sizes shown only when the modifier group named by its rule has a selection
        VisibilityConfig sizesVisibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
        // Only the first rule is read. Writing "" to initialValue shows the sizes and writing
        // "hidden" hides them.
        if (sizesVisibilityConfig != null && sizesVisibilityConfig.getRules() != null && sizesVisibilityConfig.getRules().size() > 0) {
            VisibilityConfigRule rule = sizesVisibilityConfig.getRules().get(0);
            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                for (ModifierGroup currentModifierGroup : menuItem.getModifierGroups()) {
                    // The match here uses the attribute ids of the sizes and of each group.
                    if (!menuItem.getSizes().getAttributes().getId().equals(currentModifierGroup.getAttributes().getId())) {
                        if (rule.getTargetId().equals(currentModifierGroup.getAttributes().getId())) {
                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                int currentModifierGroupSelectedItems = 0;
                                for (ModifierItem currentModifierItem : currentModifierGroup.getModifierItems()) {
                                    if (currentModifierItem.getAttributes().isSelected()) {
                                        currentModifierGroupSelectedItems++;
                                    }
                                }

                                if (currentModifierGroupSelectedItems > 0) {
                                    menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                } else {
                                    menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }

                            break;
                        }
                    }
                }
            }
        }

        // Groups shown only when the sizes or the group named by their rule have a selection
        for (ModifierGroup currentModifierGroup : menuItem.getModifierGroups()) {
            // Each group is checked against the first rule of its own visibility config.
            VisibilityConfig modifierGroupVisibilityConfig = currentModifierGroup.getAttributes().getVisibilityConfig();
            if (modifierGroupVisibilityConfig != null && modifierGroupVisibilityConfig.getRules() != null && modifierGroupVisibilityConfig.getRules().size() > 0) {
                VisibilityConfigRule rule = modifierGroupVisibilityConfig.getRules().get(0);
                if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                    for (ModifierGroup otherModifierGroup : menuItem.getModifierGroups()) {
                        // Rule aimed at the sizes: the group is shown when at least one size is
                        // selected and hidden when none is.
                        if (!currentModifierGroup.getAttributes().getId().equals(menuItem.getSizes().getAttributes().getId()) && rule.getTargetId().equals(menuItem.getSizes().getAttributes().getId())) {
                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                int menuSelectedSizeModifierItems = 0;
                                for (ModifierItem sizeModifierItem : menuItem.getSizes().getModifierItems()) {
                                    if (sizeModifierItem.getAttributes().isSelected()) {
                                        menuSelectedSizeModifierItems++;
                                    }
                                }

                                if (menuSelectedSizeModifierItems > 0) {
                                    currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                } else {
                                    currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }
                        }

                        // Rule aimed at another group: the group is shown when that group has any
                        // selected item, counted by items rather than quantities.
                        if (!currentModifierGroup.getAttributes().getId().equals(otherModifierGroup.getAttributes().getId())) {
                            if (rule.getTargetId().equals(otherModifierGroup.getAttributes().getId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    int currentModifierGroupSelectedItems = 0;
                                    for (ModifierItem otherModifierItem : otherModifierGroup.getModifierItems()) {
                                        if (otherModifierItem.getAttributes().isSelected()) {
                                            currentModifierGroupSelectedItems++;
                                        }
                                    }

                                    if (currentModifierGroupSelectedItems > 0) {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                    } else {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                    }
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }

        // Recomputes the total so that the price matches the new selection and visibility.
        getMenuItemTotalPrice();
    }

    /**
     * Steps a selected modifier item's quantity down or up inside its group, then reprices.
     */
    @Override
    public void changeModifierItemQuantity(boolean increase, ModifierGroup modifierGroup, ModifierItem modifierItem) {
        if (!increase) {
            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                if (mGroup.getId().equals(modifierGroup.getId())) {
                    for (ModifierItem mItem: mGroup.getModifierItems()) {
                        if (mItem.getId().equals(modifierItem.getId())) {
                            // At quantity 1 a decrement deselects the item and leaves its quantity
                            // at 1, which matches the minus button being disabled at 1.
                            if (modifierItem.getAttributes().getQuantity() == 1) {
                                mItem.getAttributes().setSelected(false);
                            } else {
                                mItem.getAttributes().setQuantity(modifierItem.getAttributes().getQuantity() - 1);
                            }

                            break;
                        }
                    }

                    break;
                }
            }
        } else {
            // Increments are checked against the group total. With maximum 3 and selected
            // quantities 2 and 1, the sum 3 >= 3 shows the limit message and nothing changes.
            int selectedModifierItemsQuantity = 0;
            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                if (mGroup.getId().equals(modifierGroup.getId())) {
                    for (ModifierItem mItem: mGroup.getModifierItems()) {
                        if (mItem.getAttributes().isSelected()) {
                            selectedModifierItemsQuantity += mItem.getAttributes().getQuantity();
                        }
                    }

                    break;
                }
            }

            if (selectedModifierItemsQuantity >= modifierGroup.getAttributes().getMaximum()) {
                menuView.showMessage(CacheUtil.getInstance().getTranslations("modifier_maximum_limit"));
            } else {
                for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                    if (mGroup.getId().equals(modifierGroup.getId())) {
                        for (ModifierItem mItem: mGroup.getModifierItems()) {
                            if (mItem.getId().equals(modifierItem.getId())) {
                                // Only the matching item in the matching group is changed; the
                                // item's own maximum is enforced by the plus button's state.
                                mItem.getAttributes().setQuantity(modifierItem.getAttributes().getQuantity() + 1);
                                break;
                            }
                        }

                        break;
                    }
                }
            }
        }

        getMenuItemTotalPrice();
    }

    /**
     * Sums quantities rather than counting items: two selected items at quantities 2 and 1 give 3.
     * The group counter and the minimum checks rely on this sum.
     */
    @Override
    public int getModifierGroupSelectedModifierItemsCount(ModifierGroup modifierGroup) {
        int selectedModifierItemsQuantity = 0;

        for (ModifierItem modifierItem: modifierGroup.getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                selectedModifierItemsQuantity = selectedModifierItemsQuantity + modifierItem.getAttributes().getQuantity();
            }
        }

        return selectedModifierItemsQuantity;
    }

    /**
     * Counts the ingredients set by getMenuItem, which requires menuItem to have been loaded.
     */
    @Override
    public int getIngredientsCount() {
        return menuItem.getIngredients().size();
    }

    /**
     * Changes the passed ingredient object directly and reprices, so it must belong to menuItem's
     * list for the total to change.
     */
    @Override
    public void selectIngredient(boolean selected, Ingredient ingredient) {
        ingredient.getAttributes().setSelected(selected);
        getMenuItemTotalPrice();
    }

    /**
     * Binds one ingredient row: check state, listeners, image, name and signed price.
     */
    @Override
    public void onBindIngredientViewAtPosition(int position, IngredientViewHolder holder) {
        Ingredient ingredient = menuItem.getIngredients().get(position);

        // An ingredient with minimum 1 is always shown checked and its box is disabled, whatever
        // its stored flag says.
        holder.check.setChecked(ingredient.getAttributes().isSelected() || Objects.equals(ingredient.getAttributes().getMinimum(), 1));
        holder.container.setOnClickListener(new IngredientRowClickListener(holder, ingredient));

        holder.check.setEnabled(!Objects.equals(ingredient.getAttributes().getMinimum(), 1));
        holder.check.setOnClickListener(new IngredientCheckClickListener(holder, ingredient));

        String ingredientImage = ingredient.getAttributes().getImage();
        if (ingredientImage == null || ingredientImage.equalsIgnoreCase("null") || ingredientImage.isEmpty() || ingredientImage.toLowerCase().contains("default-image.png")) {
            // Same placeholder rule as category images, but the URL is loaded without the resizing
            // step.
            ingredientImage = "https://cdn.menuhost.example/system/default-image.png";
        }

        // skipMemoryCache(false) leaves Glide's memory cache on, next to the full disk cache.
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.context)
                .asDrawable()
                .load(ingredientImage)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform());

        requestBuilder.listener(new IngredientImageLoadListener(holder));

        requestBuilder.into(holder.image);

        holder.name.setText(ingredient.getAttributes().getName());
        if (LocaleUtil.getInstance().isEnglish())
            holder.price.setText("+" + AppUtil.getFormattedPrice(ingredient.getAttributes().getPrice()));
        else holder.price.setText(AppUtil.getFormattedPrice(ingredient.getAttributes().getPrice()) + "+");
    }

    /**
     * Sizes are an empty ModifierGroup when the item has none, giving 0 here.
     */
    @Override
    public int getSizesCount() {
        return menuItem.getSizes().getModifierItems().size();
    }

    /**
     * Exactly the size whose id matches becomes selected and all others are cleared; an unknown id
     * clears every size.
     */
    @Override
    public void selectSize(String itemId) {
        for (ModifierItem modifierItem: menuItem.getSizes().getModifierItems()) {
            modifierItem.getAttributes().setSelected(modifierItem.getId().equals(itemId));
        }

        menuView.selectSize();

        getMenuItemTotalPrice();
    }

    /**
     * Binds one size row: check state, row and checkbox listeners, and the size name.
     */
    @Override
    public void onBindSizeViewAtPosition(int position, SizeViewHolder holder) {
        ModifierGroup sizes = menuItem.getSizes();

        ModifierItem sizeModifierItem = sizes.getModifierItems().get(position);

        holder.check.setChecked(sizeModifierItem.getAttributes().isSelected());
        holder.container.setOnClickListener(new SizeRowClickListener(holder, sizeModifierItem));
        holder.check.setOnClickListener(new SizeCheckClickListener(holder, sizeModifierItem));

        holder.name.setText(sizeModifierItem.getAttributes().getName());
    }

    /**
     * The quantity never drops below 1 and has no upper bound. A decrease at 1 changes nothing,
     * but the view and price are refreshed anyway.
     */
    @Override
    public void changeMenuItemQuantity(boolean increase) {
        if (!increase && menuItem.getAttributes().getQuantity() != 1) {
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() - 1);
        } else if (increase) {
            menuItem.getAttributes().setQuantity(menuItem.getAttributes().getQuantity() + 1);
        }

        menuView.setMenuItemQuantity(menuItem.getAttributes().getQuantity());

        getMenuItemTotalPrice();
    }

    /**
     * Rebuilds menuItem from stored rows for the given id. It fills allergens, ingredients, sizes
     * and groups, applies default selections and visibility rules, and then either shows the item
     * or validates it and adds it to the cart.
     */
    @Override
    public void getMenuItem(boolean shouldAddToCart, String itemId) {
        AppDatabase database = AppDatabase.getInstance();

        // Requires the item row to exist locally, as parseMenu writes it, because its data is read
        // without a null check.
        MenuItemDb menuItemDb = database.menuItemDao().findById(itemId);

        menuItem = new Gson().fromJson(menuItemDb.data, MenuItem.class);

        LinkedList<Allergen> updatedAllergens = new LinkedList<>();
        // Allergen rows are fetched for the item's ids, converted for the current language and
        // then sorted by display order.
        for (AllergenDb allergenCategory: database.allergenDao().findAll(menuItem.getAllergensIds().toArray(new String[menuItem.getAllergensIds().size()]))) {
            updatedAllergens.add(AllergenCdn.convert(new Gson().fromJson(allergenCategory.data, AllergenCdn.class), LocaleUtil.getInstance().getLanguage()));
        }

        Collections.sort(updatedAllergens, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return ((Allergen) o).getAttributes().getDisplayOrder() - ((Allergen) t1).getAttributes().getDisplayOrder();
            }
        });

        menuItem.setAllergens(updatedAllergens);

        LinkedList<Ingredient> updatedIngredients = new LinkedList<>();

        ArrayList<String> ingredientsIds = new ArrayList<>();
        // The item carries ingredient references; only their ids are used to fetch the full stored
        // ingredients.
        for (Ingredient ingredient: menuItem.getIngredientIds()) {
            ingredientsIds.add(ingredient.getId());
        }

        for (IngredientDb ingredientCategory: database.ingredientDao().findAll(ingredientsIds.toArray(new String[ingredientsIds.size()]))) {
            updatedIngredients.add(IngredientCdn.convert(new Gson().fromJson(ingredientCategory.data, IngredientCdn.class), LocaleUtil.getInstance().getLanguage()));
        }

        Collections.sort(updatedIngredients, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return ((Ingredient) o).getAttributes().getDisplayOrder() - ((Ingredient) t1).getAttributes().getDisplayOrder();
            }
        });

        menuItem.setIngredients(updatedIngredients);

        ModifierGroup updatedSizes = new ModifierGroup();
        LinkedList<ModifierGroup> updatedModifierGroups = new LinkedList<>();

        // Maps each group id to the item's own reference for that group, which carries min, max,
        // defaults, modifiers and exclusions. A repeated id keeps the last reference.
        HashMap<String, ModifierGroup> setMenuModifierGroups = new HashMap<>();
        for (ModifierGroup modifierGroup: menuItem.getModifierGroupIds()) {
            setMenuModifierGroups.put(modifierGroup.getId(), modifierGroup);
        }

        for (ModifierGroupDb menuModifierGroupDb : database.modifierGroupDao().findAll(setMenuModifierGroups.keySet().toArray(new String[setMenuModifierGroups.size()]))) {
            ModifierGroupCdn modifierGroup = new Gson().fromJson(menuModifierGroupDb.data, ModifierGroupCdn.class);

            LinkedList<ModifierItem> updatedModifierItems = new LinkedList<>();

            // The modifiers to load are the reference's list minus its excluded ids; a group
            // listing a, b, c and excluding b fetches a and c.
            ArrayList<ModifierItem> modifierItemsList = setMenuModifierGroups.get(modifierGroup.getId()).getModifiers();

            ArrayList<String> modifierItemsListString = new ArrayList<>();
            Set<String> excludeModifiers = setMenuModifierGroups.get(modifierGroup.getId()).getExcludeModifiers();
            for (ModifierItem modifierItem: modifierItemsList) {
                if (!excludeModifiers.contains(modifierItem.getId()))
                    modifierItemsListString.add(modifierItem.getId());
            }

            for (ModifierItemDb modifierItemDb : database.modifierItemDao().findAll(modifierItemsListString.toArray(new String[modifierItemsListString.size()]))) {
                ModifierItemCdn modifierItem = new Gson().fromJson(modifierItemDb.data, ModifierItemCdn.class);
                updatedModifierItems.add(ModifierItemCdn.convert(modifierItem, LocaleUtil.getInstance().getLanguage()));
            }

            Collections.sort(updatedModifierItems, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return ((ModifierItem) o).getAttributes().getDisplayOrder() - ((ModifierItem) t1).getAttributes().getDisplayOrder();
                }
            });

            // The item's reference overrides the stored group's minimum, maximum and default set,
            // so the same group can carry different limits on different items.
            ModifierGroup updatedModifierGroup = ModifierGroupCdn.convert(modifierGroup, LocaleUtil.getInstance().getLanguage());
            ModifierGroup setMenuModifierGroup = setMenuModifierGroups.get(updatedModifierGroup.getId());
            if (setMenuModifierGroup != null) {
                updatedModifierGroup.getAttributes().setMinimum(setMenuModifierGroup.getMin());
                updatedModifierGroup.getAttributes().setMaximum(setMenuModifierGroup.getMax());
                updatedModifierGroup.setDefaultModifiers(new ArrayList<>(setMenuModifierGroup.getDefaultModifiers()));
            }

            updatedModifierGroup.setModifierItems(updatedModifierItems);

            // The type column written by parseMenu decides the bucket. If several size groups
            // exist, the last one read becomes the sizes.
            if (menuModifierGroupDb.type == ModifierGroupType.SIZES.getValue()) {
                updatedSizes = updatedModifierGroup;
            } else {
                updatedModifierGroups.add(updatedModifierGroup);
            }
        }

        // With no size group, sizes stay an empty new ModifierGroup, so later code can call
        // getModifierItems on it.
        menuItem.setSizes(updatedSizes);

        Collections.sort(updatedModifierGroups, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return ((ModifierGroup) o).getAttributes().getDisplayOrder() - ((ModifierGroup) t1).getAttributes().getDisplayOrder();
            }
        });

        menuItem.setModifierGroups(updatedModifierGroups);

        // Groups left with no items after exclusions are dropped before defaults and rules run.
        LinkedList<ModifierGroup> updatedMenuItemModifierGroups = new LinkedList<>();
        for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
            if (mGroup.getModifierItems().size() > 0) {
                updatedMenuItemModifierGroups.add(mGroup);
            }
        }

        Collections.sort(updatedMenuItemModifierGroups, new ModifierGroupDisplayOrderComparator(this));

        // The first size in stored order starts selected, so sized items always have a price
        // source.
        if (menuItem.getSizes().getModifierItems().size() > 0)
            menuItem.getSizes().getModifierItems().get(0).getAttributes().setSelected(true);

        menuItem.setModifierGroups(updatedMenuItemModifierGroups);

        // Applies defaults only to required groups that have a default set; otherwise a group with
        // minimum exactly 1 gets its first item selected.
        for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
            Set<String> defaultModifiers = mGroup.getDefaultModifiers();

            if (mGroup.getModifierItems().size() > 0 && mGroup.getAttributes().getMinimum() > 0 && defaultModifiers.size() > 0) {
                int selectedItems = 0;
                for (int x = 0; x < mGroup.getModifierItems().size(); x++) {
                    ModifierItem modifierItem = mGroup.getModifierItems().get(x);

                    // Defaults are taken in list order up to the group maximum. With maximum 2 and
                    // defaults a, b, c listed in that order, a and b are selected and c is not.
                    if (selectedItems < mGroup.getAttributes().getMaximum()) {
                        if (defaultModifiers.contains(modifierItem.getId())) {
                            mGroup.getModifierItems().get(x).getAttributes().setSelected(true);

                            selectedItems++;
                        }
                    }
                }
            } else {
                if (mGroup.getModifierItems().size() > 0 && mGroup.getAttributes().getMinimum() == 1) {
                    mGroup.getModifierItems().get(0).getAttributes().setSelected(true);
                }
            }
        }

        // Sizes shown only when the modifier group named by its rule has a selection
        VisibilityConfig sizesVisibilityConfig = menuItem.getSizes().getAttributes().getVisibilityConfig();
        // Same rule as in selectModifierItem, evaluated once after defaults are in place; here
        // group ids are compared with getId.
        if (sizesVisibilityConfig != null && sizesVisibilityConfig.getRules() != null && sizesVisibilityConfig.getRules().size() > 0) {
            VisibilityConfigRule rule = sizesVisibilityConfig.getRules().get(0);
            if (rule.getTargetType() != null && rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                for (ModifierGroup currentModifierGroup : menuItem.getModifierGroups()) {
                    if (!menuItem.getSizes().getId().equals(currentModifierGroup.getId())) {
                        if (rule.getTargetId().equals(currentModifierGroup.getId())) {
                            if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                int currentModifierGroupSelectedItems = 0;
                                for (ModifierItem currentModifierItem : currentModifierGroup.getModifierItems()) {
                                    if (currentModifierItem.getAttributes().isSelected()) {
                                        currentModifierGroupSelectedItems++;
                                    }
                                }

                                if (currentModifierGroupSelectedItems > 0) {
                                    menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("");
                                } else {
                                    menuItem.getSizes().getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Groups shown depending on the selection in the sizes, another group or a single modifier
        for (ModifierGroup currentModifierGroup : menuItem.getModifierGroups()) {
            VisibilityConfig modifierGroupVisibilityConfig = currentModifierGroup.getAttributes().getVisibilityConfig();
            if (modifierGroupVisibilityConfig != null && modifierGroupVisibilityConfig.getRules() != null && modifierGroupVisibilityConfig.getRules().size() > 0) {
                VisibilityConfigRule rule = modifierGroupVisibilityConfig.getRules().get(0);
                // Rules of type modifier-group react to the sizes or to another group; rules of
                // type modifier react to one specific selected item.
                if (rule.getTargetType() != null) {
                    if (rule.getTargetType().equalsIgnoreCase("modifier-group")) {
                        if (!currentModifierGroup.getId().equals(menuItem.getSizes().getId())) {
                            if (rule.getTargetId().equals(menuItem.getSizes().getId())) {
                                if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                    int menuSelectedSizeModifierItems = 0;
                                    for (ModifierItem sizeModifierItem : menuItem.getSizes().getModifierItems()) {
                                        if (sizeModifierItem.getAttributes().isSelected()) {
                                            menuSelectedSizeModifierItems++;
                                        }
                                    }

                                    if (menuSelectedSizeModifierItems > 0) {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                    } else {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                    }
                                }
                            }
                        }

                        for (ModifierGroup otherModifierGroup : menuItem.getModifierGroups()) {
                            if (!currentModifierGroup.getId().equals(otherModifierGroup.getId())) {
                                if (rule.getTargetId().equals(otherModifierGroup.getId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        int currentModifierGroupSelectedItems = 0;
                                        for (ModifierItem otherModifierItem : otherModifierGroup.getModifierItems()) {
                                            if (otherModifierItem.getAttributes().isSelected()) {
                                                currentModifierGroupSelectedItems++;
                                            }
                                        }

                                        if (currentModifierGroupSelectedItems > 0) {
                                            currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                        } else {
                                            currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                        }
                                    }

                                    break;
                                }
                            }
                        }
                    } else if (rule.getTargetType().equalsIgnoreCase("modifier")) {
                        // Collects ids of selected items that could satisfy the rule: the first
                        // selected size, plus every selected item in other groups.
                        Set<String> menuSelectedModifierItems = new HashSet<>();

                        for (ModifierItem selectedSizeItem : menuItem.getSizes().getModifierItems()) {
                            if (selectedSizeItem.getAttributes().isSelected()) {
                                menuSelectedModifierItems.add(selectedSizeItem.getId());
                                break;
                            }
                        }

                        for (ModifierGroup otherModifierGroup : menuItem.getModifierGroups()) {
                            if (!currentModifierGroup.getId().equals(otherModifierGroup.getId())) {
                                for (ModifierItem otherModifierItem : otherModifierGroup.getModifierItems()) {
                                    if (otherModifierItem.getAttributes().isSelected()) {
                                        menuSelectedModifierItems.add(otherModifierItem.getId());
                                    }
                                }
                            }
                        }

                        // The same outcome is written once per other group. With no other groups,
                        // the config is left as it was. A target found with targetIs selected
                        // shows the group, and a target found with any other targetIs hides it. A
                        // non-empty target that is not found hides it.
                        for (ModifierGroup otherModifierGroup : menuItem.getModifierGroups()) {
                            if (!currentModifierGroup.getId().equals(otherModifierGroup.getId())) {
                                if (rule.getTargetId() != null && menuSelectedModifierItems.contains(rule.getTargetId())) {
                                    if (rule.getTargetIs() != null && rule.getTargetIs().equalsIgnoreCase("selected")) {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("");
                                    } else {
                                        currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                    }
                                } else if (rule.getTargetId() != null && !rule.getTargetId().isEmpty()) {
                                    currentModifierGroup.getAttributes().getVisibilityConfig().setInitialValue("hidden");
                                }
                            }
                        }
                    }
                }
            }
        }

        // Without add-to-cart the item is only handed to the view for customising.
        if (!shouldAddToCart) {
            menuView.setMenuItem(menuCategory, menuItem);
        } else {
            boolean allModifiersSet = true;

            // Only visible groups are checked, so a hidden group's minimum never blocks the add.
            LinkedList<ModifierGroup> menuItemModifierGroups = new LinkedList<>();
            for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
                VisibilityConfig visibilityConfig = mGroup.getAttributes().getVisibilityConfig();

                if (visibilityConfig != null) {
                    if (!visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                        menuItemModifierGroups.add(mGroup);
                } else menuItemModifierGroups.add(mGroup);
            }

            for (ModifierGroup m1Group: menuItemModifierGroups) {
                int selectedModifierItemsQuantity = 0;

                for (ModifierItem modifierItem: m1Group.getModifierItems()) {
                    if (modifierItem.getAttributes().isSelected()) {
                        selectedModifierItemsQuantity = selectedModifierItemsQuantity + modifierItem.getAttributes().getQuantity();
                    }
                }

                // Stops at the first visible group below its minimum. A group named Sauce with
                // minimum 2 and one item at quantity 1 gets (x) replaced by 2 and (y) by Sauce.
                if (selectedModifierItemsQuantity < m1Group.getAttributes().getMinimum()) {
                    menuView.showMessage(CacheUtil.getInstance().getTranslations("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(m1Group.getAttributes().getMinimum())).replace("(y)", m1Group.getAttributes().getName()));
                    allModifiersSet = false;
                    break;
                }
            }

            if (allModifiersSet) {
                addCartItem(false, false);
            } else {
                // When a minimum is not met, the item screen opens so that the missing choices can
                // be made.
                menuView.selectMenuItem(menuCategory, menuItem);
            }
        }
    }

    /**
     * Computes the shown total: base or size price, plus single drink and fries picks, plus
     * visible modifiers priced by quantity, plus selected ingredients, all times the item
     * quantity.
     */
    @Override
    public void getMenuItemTotalPrice() {
        double totalPrice = menuItem.getPrice();

        // When sizes exist, the selected size price replaces the base price. If none is selected
        // the start is 0, and only the first selected size counts.
        if (menuItem.getSizes().getModifierItems().size() > 0) {
            totalPrice = 0;
            for (ModifierItem size: menuItem.getSizes().getModifierItems()) {
                if (size.getAttributes().isSelected()) {
                    totalPrice += size.getAttributes().getPrice();

                    break;
                }
            }
        }

        // Drinks and fries add only their first selected item, and that item's quantity is not
        // applied.
        Iterator modifierIterator = menuItem.getDrinks().getModifierItems().iterator();
        while (modifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                totalPrice += modifierItem.getAttributes().getPrice();

                break;
            }
        }

        Iterator otherModifierIterator = menuItem.getFries().getModifierItems().iterator();
        while (otherModifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) otherModifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                totalPrice += modifierItem.getAttributes().getPrice();

                break;
            }
        }

        // Hidden groups add nothing, even if they still hold selected items from before they were
        // hidden.
        for (ModifierGroup modifierGroup: menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();

            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            for (ModifierItem modifierItem: modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    totalPrice += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                }
            }
        }


        // Each selected ingredient adds its price once.
        for (Ingredient ingredient: menuItem.getIngredients()) {
            if (ingredient.getAttributes().isSelected()) {
                totalPrice += ingredient.getAttributes().getPrice();
            }
        }

        // Size 5.00, one visible modifier 1.50 at quantity 2, one ingredient 0.50 and item
        // quantity 2 give (5.00 + 3.00 + 0.50) * 2 = 17.00.
        totalPrice = totalPrice * menuItem.getAttributes().getQuantity();

        menuView.setMenuItemTotalPrice(totalPrice);
    }

    /**
     * Entry point for quick add. Items that must be customised open the item screen; all others go
     * through getMenuItem(true, id), which loads defaults, validates and adds.
     */
    @Override
    public void addCartMenuItem() {
        if (menuCategory == null) {
            // Looks up the cached category-to-item-id pairs. The loop does not stop at a match, so
            // the last matching category in map order wins.
            for (String menuCategoryId: CacheUtil.getInstance().getMenuCategories().keySet()) {
                if (CacheUtil.getInstance().getMenuCategories().get(menuCategoryId) != null && CacheUtil.getInstance().getMenuCategories().get(menuCategoryId).second.contains(menuItem.getId()))
                    menuCategory = CacheUtil.getInstance().getMenuCategories().get(menuCategoryId).first;
            }
        }

        if (menuItem.isMustBeCustomized()) {
            if (menuCategory == null) {
                // Second fallback: scans the shown categories directly, because the cached map may
                // not hold the item.
                for (MenuCategory menuCategory: menuCategories) {
                    boolean breakOuter = false;
                    for (MenuItem menuItem : menuCategory.getMenuItems()) {
                        if (menuItem.getId().equals(this.menuItem.getId())) {
                            this.menuCategory = menuCategory;
                            breakOuter = true;
                            break;
                        }
                    }

                    if (breakOuter)
                        break;
                }
            }

            menuView.selectMenuItem(menuCategory, menuItem);
        } else {
            // A fresh load by id replaces menuItem, so selections made on the current object are
            // not carried into the add.
            getMenuItem(true, menuItem.getId());
        }
    }

    /**
     * Validates the current menuItem as already customised, without reloading it, and adds it only
     * if every visible group meets its minimum.
     */
    @Override
    public void getCartMenuItem() {
        boolean allModifiersSet = true;

        LinkedList<ModifierGroup> menuItemModifierGroups = new LinkedList<>();
        for (ModifierGroup mGroup: menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = mGroup.getAttributes().getVisibilityConfig();

            if (visibilityConfig != null) {
                if (!visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                    menuItemModifierGroups.add(mGroup);
            } else menuItemModifierGroups.add(mGroup);
        }

        for (ModifierGroup m1Group: menuItemModifierGroups) {
            int selectedModifierItemsQuantity = 0;

            for (ModifierItem modifierItem: m1Group.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    selectedModifierItemsQuantity = selectedModifierItemsQuantity + modifierItem.getAttributes().getQuantity();
                }
            }

            if (selectedModifierItemsQuantity < m1Group.getAttributes().getMinimum()) {
                menuView.showMessage(CacheUtil.getInstance().getTranslations("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(m1Group.getAttributes().getMinimum())).replace("(y)", m1Group.getAttributes().getName()));
                allModifiersSet = false;
                break;
            }
        }

        if (allModifiersSet) {
            addCartItem(false, false);
        }
    }

    /**
     * Adds menuItem to the cart. It first refuses items disabled at the order store, then logs an
     * analytics event, stores the item and tells the view, with an animation when an image was
     * set.
     */
    @Override
    public void addCartItem(boolean fromSpecialOffers, boolean cartSuggestions) {
        Store store = CacheUtil.getInstance().getOrderStore();
        // disabledStores is keyed by store id. A match shows the translated availability error
        // with the store name in place of (x), and nothing is added.
        if (store != null && menuItem.getDisabledStores().containsKey(store.getId())) {
            menuView.showError(CacheUtil.getInstance().getTranslations("location_available").replace("(x)", store.getAttributes().getName()));
            return;
        }

        // Event parameters use fixed keys. Because each put on a repeated key replaces the value,
        // only the last modifier and ingredient written remain in the map.
        HashMap<String, String> params = new HashMap<>();
        params.put("Item Name", menuItem.getName(LocaleUtil.getInstance().getLanguage()));
        params.put("Item Quantity", String.valueOf(menuItem.getAttributes().getQuantity()));

        double modifiersTotal = menuItem.getPrice();

        for (ModifierItem modifierItem: menuItem.getSizes().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                params.put("Modifier Name", modifierItem.getAttributes().getName());
                params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                modifiersTotal += modifierItem.getAttributes().getPrice();
            }
        }

        Iterator modifierIterator = menuItem.getDrinks().getModifierItems().iterator();
        while (modifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) modifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                params.put("Modifier Name", modifierItem.getAttributes().getName());
                params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                modifiersTotal += modifierItem.getAttributes().getPrice();
            }
        }

        Iterator otherModifierIterator = menuItem.getFries().getModifierItems().iterator();
        while (otherModifierIterator.hasNext()) {
            ModifierItem modifierItem = (ModifierItem) otherModifierIterator.next();
            if (modifierItem.getAttributes().isSelected()) {
                params.put("Modifier Name", modifierItem.getAttributes().getName());
                params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
                modifiersTotal += modifierItem.getAttributes().getPrice();
            }
        }

        for (ModifierGroup modifierGroup: menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = modifierGroup.getAttributes().getVisibilityConfig();

            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            for (ModifierItem modifierItem: modifierGroup.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    params.put("Modifier Name", modifierItem.getAttributes().getName());
                    params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));

                    modifiersTotal += modifierItem.getAttributes().getPrice() * modifierItem.getAttributes().getQuantity();
                }
            }
        }

        for (ModifierItem modifierItem: menuItem.getModifierItems()) {
            params.put("Modifier Name", modifierItem.getAttributes().getName());
            params.put("Modifier Quantity", String.valueOf(modifierItem.getAttributes().getQuantity()));
            modifiersTotal += modifierItem.getAttributes().getPrice();
        }

        for (Ingredient ingredient: menuItem.getIngredients()) {
            if (!ingredient.getAttributes().isSelected()) {
                params.put("Ingredient Name", ingredient.getAttributes().getName());
                params.put("Ingredient Quantity", String.valueOf(ingredient.getAttributes().getQuantity()));
                modifiersTotal += ingredient.getAttributes().getPrice();
            }
        }

        modifiersTotal += menuItem.getAttributes().getQuantity();

        menuView.logEvent("AddToCart", params, "Price", modifiersTotal);

        // The quantity is read before adding. If the cart was empty, this add is the first, and
        // the view starts the cart expiry.
        int cartMenuQuantity = CacheUtil.getInstance().getCartQuantity();

        CacheUtil.getInstance().addToCart(menuItem);

        if (cartMenuQuantity == 0) {
            menuView.setCartExpiry();
        }

        // The animation image is used once and then cleared, so later adds without one fall back
        // to the plain view call.
        if (currentImageViewToAnimate != null) {
            menuView.addCartItem(menuItem, currentImageViewToAnimate);
            currentImageViewToAnimate = null;
        } else {
            menuView.addCartItem(menuItem);
        }
    }

    @Override
    public int getSearchItemsSize() {
        return searchedMenuItems.size();
    }

    /**
     * Returns the id of the first shown category holding the item, or an empty string; search uses
     * that emptiness to drop items not on the shown menu.
     */
    @Override
    public String getMenuCategory(String menuItemId) {
        for (MenuCategory menuCategory: menuCategories) {
            for (MenuItem menuItem : menuCategory.getMenuItems()) {
                if (menuItem.getId().equals(menuItemId)) {
                    return menuCategory.getId();
                }
            }
        }

        return "";
    }

    /** Caches each shown category with the ids of its items. */
    private void cacheMenuCategories() {
        // Keys are category ids, and each value pairs the category with a set of its item ids for
        // fast contains checks; a repeated category id keeps the later entry.
        HashMap<String, Pair<MenuCategory, Set<String>>> menuCategoriesPair = new HashMap<>();
        for (MenuCategory menuCategory: menuCategories) {
            Set<String> menuCategoryItemsSet = new HashSet<>();
            for (MenuItem menuItem: menuCategory.getMenuItems()) {
                menuCategoryItemsSet.add(menuItem.getId());
            }

            Pair<MenuCategory, Set<String>> menuCategorySet = new Pair<>(menuCategory, menuCategoryItemsSet);
            menuCategoriesPair.put(menuCategory.getId(), menuCategorySet);
        }

        CacheUtil.getInstance().setMenuCategories(menuCategoriesPair);
    }

    @Override
    public void clearSearchedMenuItems() {
        searchedMenuItems.clear();
    }

    /**
     * Expects at least one shown category, because the first one is passed to the view.
     */
    @Override
    public void hideSearchedMenuItems() {
        menuView.hideSearchedMenuItems(menuCategories.get(0));
    }

    /**
     * Three paths: with no stored categories it downloads the menu JSON; with a stale cache it
     * wipes the tables and calls itself; with a fresh cache it builds from the database. A
     * non-null category id turns the fresh path into opening one item.
     */
    public void getMenuCdn(String menuCategoryId, String menuItemId) {
        AppDatabase database = AppDatabase.getInstance();

        if (!database.menuCategoryDao().has()) {
            // The file URL joins the API base URL, the app name and the cached menu id.
            String url = SoloApi.instance.baseUrl + "apps/production/" + SoloApi.instance.soloApp + "-menu-" + CacheUtil.getInstance().getMenuId() + ".json";

            UtilitiesApiCall utilitiesApiCall = new UtilitiesApiCall();

            ApiRequestListener menuRequestListener = new ApiRequestListener() {

                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error.toString());

                    // Server errors carry an error field that is either an object or an array of
                    // objects; the detail of the object, or of the first array entry, becomes the
                    // message.
                    if (error instanceof JSONObject) {
                        try {
                            Object jsonError = ((JSONObject) error).get("error");

                            String errorMessage = CacheUtil.getInstance().getTranslations("an_error_occurred");

                            if (jsonError instanceof JSONObject) {
                                errorMessage = ((JSONObject) jsonError).getString("detail");
                            }
                            else if (jsonError instanceof JSONArray) {
                                errorMessage = ((JSONArray) jsonError).getJSONObject(0).getString("detail");
                            }

                            menuView.showError(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            menuView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                        }
                    } else {
                        menuView.showError(CacheUtil.getInstance().getTranslations("sign_in_error"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject responseObject = new JSONObject(response.toString());

                        // A body that is not valid JSON goes back to onError with an empty string,
                        // which is not a JSONObject and so shows the generic message.
                        parseMenu(responseObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError("");
                    }
                }
            };

            utilitiesApiCall.call(utilitiesApiCall.handler.getMenuCategories(url), menuRequestListener);
        } else if (new Date().getTime() - CacheUtil.getInstance().getMenuCached() >= 5 * 60 * 1000) {
            // A cache 300000 ms old or older is wiped, and the recursive call then runs these
            // checks again on the emptied tables.
            database.menuCategoryDao().deleteAll();
            database.menuItemDao().deleteAll();
            database.modifierGroupDao().deleteAll();
            database.modifierItemDao().deleteAll();
            database.ingredientDao().deleteAll();
            database.allergenDao().deleteAll();
            database.storeDao().deleteAll();

            getMenuCdn(menuCategoryId, menuItemId);
        } else {
            // Fresh path: rebuilds categories and their items from stored rows, then filters them
            // like the other load paths.
            List<MenuItemDb> menuItemDbList;

            ArrayList<MenuCategoryItem> menuCategoryItems = new ArrayList<>();

            for (MenuCategoryDb menuCategoryDb: database.menuCategoryDao().getAll()) {
                MenuCategory menuCategory = new Gson().fromJson(menuCategoryDb.data, MenuCategory.class);

                ArrayList<MenuItem> itemsCategory = new ArrayList<>();

                String categoryId = menuCategory.getId();

                menuItemDbList = database.menuItemDao().findAllByMenuCategoryId(categoryId);

                for (MenuItemDb menuItemDb: menuItemDbList) {
                    MenuItem menuItem = new Gson().fromJson(menuItemDb.data, MenuItem.class);
                    itemsCategory.add(menuItem);
                }

                MenuCategoryItem menuCategoryItem = new MenuCategoryItem();

                menuCategoryItem.getAttributes().setMenuCategory(menuCategory);

                menuCategoryItem.getAttributes().setMenuItems(itemsCategory);

                menuCategoryItems.add(menuCategoryItem);
            }

            boolean routeStore = false;

            if (CacheUtil.getInstance().getOrderStore() != null) {
                routeStore = true;
            }

            menuCategories.clear();

            for (MenuCategoryItem item: menuCategoryItems) {
                MenuCategory menuCategory = item.getAttributes().getMenuCategory();

                LinkedList<MenuItem> mItems = new LinkedList<>(item.getAttributes().getMenuItems());
                menuCategory.setMenuItems(mItems);

                boolean cont = true;

                // Categories that are disabled, or that have no stored items, are skipped.
                if (menuCategory.getEnabled() != 1 || item.getAttributes().getMenuItems().size() <= 0) {
                    cont = false;
                }

                // Categories excluded for the order store are skipped; this check runs only when a
                // store is set.
                if (cont && routeStore && menuCategory.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId())) {
                    cont = false;
                }

                if (cont) {
                    LinkedList<MenuItem> updatedMenuItems = new LinkedList<>();
                    for (MenuItem menuItem: mItems) {
                        // Disabled items and items excluded for the order store are left out of
                        // the shown list.
                        if (menuItem.getEnabled() != 1 || (routeStore && menuItem.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId()))) {
                            continue;
                        }

                        updatedMenuItems.add(menuItem);
                    }

                    Collections.sort(updatedMenuItems, new CachedMenuItemOrderComparator(this));

                    menuCategory.setMenuItems(updatedMenuItems);

                    menuCategories.add(menuCategory);
                }
            }

            // Opening one item: the named category becomes current and its item is loaded for
            // display. The method returns before sorting and showing the list, and isRefreshing is
            // left unchanged.
            if (menuCategoryId != null) {
                boolean breakLoop = false;

                for (MenuCategory menuCategory: menuCategories) {
                    if (menuCategoryId.equals(menuCategory.getId())) {
                        this.menuCategory = menuCategory;
                        getMenuItem(false, menuItemId);
                        breakLoop = true;
                        break;
                    }
                }

                if (!breakLoop) {
                    menuView.showError(CacheUtil.getInstance().getTranslations("item_no_longer_available"));
                }

                return;
            }

            // Only the full-list path sorts, caches the map, shows the categories and clears the
            // refresh flag.
            Collections.sort(menuCategories, new CachedMenuCategoryOrderComparator(this));

            cacheMenuCategories();

            menuView.showMenuCategories(false, menuCategories);

            isRefreshing = false;
        }
    }

    /**
     * Parses the downloaded menu. Each entity is queued for storage as JSON text with its ids,
     * categories are built with their shown items, the view is updated, and the download time is
     * saved.
     */
    public void parseMenu(JSONObject object) {
        boolean routeStore = false;

        if (CacheUtil.getInstance().getOrderStore() != null) {
            routeStore = true;
        }

        // A single-thread executor runs the inserts one at a time in the order they were queued,
        // apart from the thread that calls this method.
        Executor executor = Executors.newSingleThreadExecutor();

        menuCategories.clear();

        AppDatabase database = AppDatabase.getInstance();

        try {
            // data and included are required; if either is missing, getJSONArray or getJSONObject
            // throws JSONException, which is caught at the end.
            JSONArray menuCategoriesArray = object.getJSONArray("data");

            List<MenuCategoryItem> menuCategoryItems = new Gson().fromJson(menuCategoriesArray.toString(), new MenuCategoryItemListTypeToken(this).getType());
            JSONObject included = object.getJSONObject("included");

            JSONArray allergens = new JSONArray();

            // Each included section is optional: a missing or null entry leaves an empty array, so
            // its list parses as empty.
            if (included.has("allergens") && !included.isNull("allergens"))
                allergens = included.getJSONArray("allergens");

            List<AllergenCdn> allergenCdnList = new Gson().fromJson(allergens.toString(), new AllergenCdnListTypeToken(this).getType());

            for (AllergenCdn allergenCdn: allergenCdnList) {
                AllergenDb allergenDb = new AllergenDb();
                allergenDb.itemAllergenId = allergenCdn.getId();
                allergenDb.id = allergenCdn.getId();
                allergenDb.data = new Gson().toJson(allergenCdn);

                executor.execute(new InsertAllergenRunnable(this, database, allergenDb));
            }

            JSONArray ingredients = new JSONArray();

            if (included.has("ingredients") && !included.isNull("ingredients"))
                ingredients = included.getJSONArray("ingredients");

            List<IngredientCdn> ingredientCdnList = new Gson().fromJson(ingredients.toString(), new IngredientCdnListTypeToken(this).getType());

            for (IngredientCdn ingredientCdn: ingredientCdnList) {
                IngredientDb ingredientDb = new IngredientDb();
                ingredientDb.itemIngredientId = ingredientCdn.getId();
                ingredientDb.id = ingredientCdn.getId();
                ingredientDb.data = new Gson().toJson(ingredientCdn);

                executor.execute(new InsertIngredientRunnable(this, database, ingredientDb));
            }

            JSONArray modifierGroups = new JSONArray();

            if (included.has("modifierGroups") && !included.isNull("modifierGroups"))
                modifierGroups = included.getJSONArray("modifierGroups");

            List<ModifierGroupCdn> modifierGroupCdnList = new Gson().fromJson(modifierGroups.toString(), new ModifierGroupCdnListTypeToken(this).getType());

            for (ModifierGroupCdn modifierGroupCdn: modifierGroupCdnList) {
                // A group is sizes when its code, type or label, trimmed and lowercased, equals
                // sizes; a label of " Sizes " matches. Every other group becomes options.
                String modifierGroupAttributeCode = modifierGroupCdn.getAttributes().getCode() != null ? modifierGroupCdn.getAttributes().getCode().trim().toLowerCase() : "";
                String modifierGroupAttributeType = modifierGroupCdn.getAttributes().getType() != null ? modifierGroupCdn.getAttributes().getType().trim().toLowerCase() : "";
                String modifierGroupAttributeLabel = modifierGroupCdn.getAttributes().getLabel() != null ? modifierGroupCdn.getAttributes().getLabel().trim().toLowerCase() : "";

                if (modifierGroupAttributeCode.equals("sizes") || modifierGroupAttributeType.equals("sizes") || modifierGroupAttributeLabel.equals("sizes")) {
                    modifierGroupCdn.setType(ModifierGroupType.SIZES);
                } else {
                    modifierGroupCdn.setType(ModifierGroupType.OPTIONS);
                }

                ModifierGroupDb modifierGroupDb = new ModifierGroupDb();
                modifierGroupDb.itemGroupId = modifierGroupCdn.getId();
                modifierGroupDb.id = modifierGroupCdn.getId();
                // The numeric type is stored in its own column, and getMenuItem compares it with
                // ModifierGroupType.SIZES to pick the sizes group.
                modifierGroupDb.type = modifierGroupCdn.getType().getValue();
                modifierGroupDb.data = new Gson().toJson(modifierGroupCdn);

                executor.execute(new InsertModifierGroupRunnable(this, database, modifierGroupDb));
            }

            JSONArray modifiers = new JSONArray();

            if (included.has("modifiers") && !included.isNull("modifiers"))
                modifiers = included.getJSONArray("modifiers");

            List<ModifierItemCdn> modifierItemCdnList = new Gson().fromJson(modifiers.toString(), new ModifierItemCdnListTypeToken(this).getType());

            for (ModifierItemCdn modifierItemCdn: modifierItemCdnList) {
                ModifierItemDb modifierItemDb = new ModifierItemDb();
                modifierItemDb.itemGroupModifierId = modifierItemCdn.getId();
                modifierItemDb.id = modifierItemCdn.getId();
                modifierItemDb.data = new Gson().toJson(modifierItemCdn);

                executor.execute(new InsertModifierItemRunnable(this, database, modifierItemDb));
            }

            LinkedList<MenuCategoryDb> menuCategoryDbLinkedList = new LinkedList<>();
            LinkedList<MenuItemDb> menuItemDbLinkedList = new LinkedList<>();
            for (MenuCategoryItem menuCategoryItem: menuCategoryItems) {
                MenuCategory menuCategory = menuCategoryItem.getAttributes().getMenuCategory();

                LinkedList<MenuItem> mItems = new LinkedList<>();

                MenuCategoryDb menuCategoryDb = new MenuCategoryDb();
                menuCategoryDb.id = menuCategoryItem.getAttributes().getMenuCategory().getId();
                menuCategoryDb.data = new Gson().toJson(menuCategoryItem.getAttributes().getMenuCategory());
                menuCategoryDbLinkedList.add(menuCategoryDb);
                for (MenuItem menuItem: menuCategoryItem.getAttributes().getMenuItems()) {
                    // Every item is stored; only enabled ones available at the store are shown
                    if (menuItem.getEnabled() == 1 && (!routeStore || !menuItem.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId()))) {
                        // Only enabled items not excluded by the order store go into the shown
                        // list; every item is still stored below.
                        mItems.add(menuItem);
                    }

                    // Each item row records its category id, which findAllByMenuCategoryId later
                    // uses to rebuild the category.
                    MenuItemDb menuItemDb = new MenuItemDb();
                    menuItemDb.id = menuItem.getId();
                    menuItemDb.menuCategoryId = menuCategoryDb.id;
                    menuItemDb.data = new Gson().toJson(menuItem);
                    menuItemDbLinkedList.add(menuItemDb);
                }

                executor.execute(new InsertMenuCategoriesAndItemsRunnable(this, database, menuCategoryDbLinkedList, menuItemDbLinkedList));

                boolean cont = true;

                // mItems is already filtered, so a category whose items are all unavailable is not
                // shown.
                if (menuCategory.getEnabled() != 1 || mItems.size() <= 0) {
                    cont = false;
                }

                if (cont && routeStore && menuCategory.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId())) {
                    cont = false;
                }

                if (cont) {
                    Collections.sort(mItems, new ParsedMenuItemOrderComparator(this));

                    menuCategory.setMenuItems(mItems);

                    menuCategories.add(menuCategory);

                    // The list is re-sorted and sent to the view after each category is added, so
                    // the screen fills in step by step as parsing proceeds.
                    Collections.sort(menuCategories, new ParsedMenuCategoryOrderComparator(this));

                    menuView.showMenuCategories(false, menuCategories);
                }
            }

            // Runs after every category is processed, so the cached map covers the full shown
            // list.
            cacheMenuCategories();

            CacheUtil cacheUtil = CacheUtil.getInstance();
            long time = new Date().getTime();
            // The current time is saved under MenuCached in the cache preferences; apply writes it
            // asynchronously.
            SharedPreferences.Editor editor = cacheUtil.cacheSharedPreferences.edit();
            editor.putLong("MenuCached", time);
            editor.apply();
        } catch (JSONException e) {
            // A JSON error stops parsing at that point; inserts already queued still run, and the
            // cache time is not updated.
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the order store's details from the server, caches them, shows them and then checks
     * opening state; with no order store nothing happens.
     */
    @Override
    public void getStore() {
        Store store = CacheUtil.getInstance().getOrderStore();

        if (store != null) {
            LocationApiCall locationApiCall = new LocationApiCall();

            locationApiCall.getStoreDetails(store.getId(), new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);
                    // On failure the cached store is shown, so the header still has a name.
                    menuView.showStore(store);
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            Store store = Store.parseStore(((JSONObject) response).getJSONObject("data"));

                            CacheUtil.getInstance().setOrderStore(store);

                            menuView.showStore(store);

                            // The open check runs only after the new store has been cached,
                            // because it reads the store id from the cache.
                            getStoreOpen();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    } else {
                        onError("");
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the order store is open now and shows closing hours or a closed
     * label.
     */
    @Override
    public void getStoreOpen() {
        if (CacheUtil.getInstance().getOrderStore() != null) {
            // The time is formatted as yyyy-MM-dd HH:mm in GMT, and Locale.ENGLISH keeps the
            // digits ASCII whatever the device language.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));

            Date now = new Date();

            LocationApiCall locationApiCall = new LocationApiCall();

            locationApiCall.isOpen(CacheUtil.getInstance().getOrderStore().getId(), formatter.format(now), new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);

                    menuView.showStoreOpen(false, "");
                }

                @Override
                public void onSuccess(Object response) {
                    try {
                        Store store = Store.parseStore(((JSONObject) response).getJSONObject("data"));

                        // When open, the view gets the closing hours built from the returned
                        // store; otherwise it gets the translated closed text.
                        if (store.getAttributes().getOpen()) {
                            menuView.showStoreOpen(true, AppUtil.getClosingHours(store));
                        } else {
                            menuView.showStoreOpen(false, CacheUtil.getInstance().getTranslations("closed", "Closed"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onError(e);
                    }
                }
            });
        } else {
            // Without an order store the view is told it is closed, with empty text.
            menuView.showStoreOpen(false, "");
        }
    }

    /**
     * Stores the image for the animation before the normal add, and addCartItem consumes it.
     */
    @Override
    public void addCartMenuItem(ImageView currentImageViewToAnimate) {
        this.currentImageViewToAnimate = currentImageViewToAnimate;
        addCartMenuItem();
    }

    /**
     * A delete request is sent only when remove is false and the item is already a favourite;
     * every other call sends the add request. Either way, the cached favourite set changes only
     * after the server succeeds.
     */
    @Override
    public void addRemoveFavorite(boolean remove) {
        if (!remove && CacheUtil.getInstance().getFavorites().contains(menuItem.getId())) {
            CustomersApiCall customersApiCall = new CustomersApiCall();

            // Requires a signed-in customer, because getCustomer() is dereferenced for the id.
            String customerId = AuthUtil.instance.getCustomer().getId();
            String menuItemId = menuItem.getId();

            ApiRequestListener apiRequestListener = new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);

                    if (error instanceof JSONObject) {
                        try {
                            Object jsonError = ((JSONObject) error).get("error");

                            String errorMessage = CacheUtil.getInstance().getTranslations("error_remove_from_favorites");

                            if (jsonError instanceof JSONObject) {
                                errorMessage = ((JSONObject) jsonError).getString("detail");
                            }
                            else if (jsonError instanceof JSONArray) {
                                errorMessage = ((JSONArray) jsonError).getJSONObject(0).getString("detail");
                            }

                            menuView.showMessage(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            menuView.showMessage(CacheUtil.getInstance().getTranslations("error_remove_from_favorites"));
                        }
                    } else {
                        menuView.showMessage(CacheUtil.getInstance().getTranslations("error_remove_from_favorites"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    Set<String> favoriteItems = CacheUtil.getInstance().getFavorites();
                    // The cached set is edited and written back, then the view refreshes the
                    // favourite state and confirms the removal.
                    favoriteItems.remove(menuItem.getId());
                    CacheUtil.getInstance().setFavorites(favoriteItems);

                    menuView.setFavorite(menuItem);

                    menuView.showMessage(CacheUtil.getInstance().getTranslations("item_removed_from_favorites"));
                }
            };

            customersApiCall.call(customersApiCall.handler.deleteItemFromFavorites(ApiHeaders.instance.getHeaders(), customerId, menuItemId), apiRequestListener);
        } else {
            CustomersApiCall customersApiCall = new CustomersApiCall();

            String customerId = AuthUtil.instance.getCustomer().getId();
            // The request body is built from the current menuItem by AddFavoriteItemBody.
            JsonObject payload = AddFavoriteItemBody.get(menuItem);

            ApiRequestListener apiRequestListener = new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);

                    if (error instanceof JSONObject) {
                        try {
                            Object jsonError = ((JSONObject) error).get("error");

                            String errorMessage = CacheUtil.getInstance().getTranslations("error_add_to_favorites");

                            if (jsonError instanceof JSONObject) {
                                errorMessage = ((JSONObject) jsonError).getString("detail");
                            }
                            else if (jsonError instanceof JSONArray) {
                                errorMessage = ((JSONArray) jsonError).getJSONObject(0).getString("detail");
                            }

                            menuView.showMessage(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            menuView.showMessage(CacheUtil.getInstance().getTranslations("error_add_to_favorites"));
                        }
                    } else {
                        menuView.showMessage(CacheUtil.getInstance().getTranslations("error_add_to_favorites"));
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    Set<String> favoriteItems = CacheUtil.getInstance().getFavorites();
                    favoriteItems.add(menuItem.getId());
                    CacheUtil.getInstance().setFavorites(favoriteItems);

                    HashMap<String, String> params = new HashMap<>();

                    params.put("Item ID", menuItem.getId());
                    params.put("Item Name", menuItem.getAttributes().getName());

                    // The favourite event is logged with no value key and 0.0, unlike the priced
                    // add-to-cart event.
                    menuView.logEvent("AddToFavorites", params, null, 0.0);

                    menuView.setFavorite(menuItem);

                    menuView.showMessage(CacheUtil.getInstance().getTranslations("item_added_to_favorites"));
                }
            };

            customersApiCall.call(customersApiCall.handler.addCustomerFavoriteItem(ApiHeaders.instance.getHeaders(), customerId, payload), apiRequestListener);
        }
    }

    /**
     * Searches the cached menu id on the server and shows only results that are also in the shown
     * categories.
     */
    @Override
    public void search(String value) {
        MenuApiCall menuApiCall = MenuApiCall.getInstance();

        String menuId = CacheUtil.getInstance().getMenuId();

        ApiRequestListener apiRequestListener = new ApiRequestListener() {
            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);

                // On failure the search view closes by returning to the first category, which
                // requires at least one shown category.
                menuView.hideSearchedMenuItems(menuCategories.get(0));
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray menuItemsList = new JSONObject(response.toString()).getJSONArray("data");

                    // Earlier results are cleared only after the body parses; a JSON error keeps
                    // the old results and the view is not updated.
                    searchedMenuItems.clear();

                    for (MenuItem menuItem: (LinkedList<MenuItem>) new Gson().fromJson(menuItemsList.toString(), new TypeToken<LinkedList<MenuItem>>() {}.getType())) {
                        // toCdn converts each search result in place before it is used.
                        menuItem.toCdn();

                        // An item whose id is in no shown category is dropped, so disabled or
                        // excluded items never appear in results.
                        if (!getMenuCategory(menuItem.getId()).isEmpty()) searchedMenuItems.add(menuItem);
                    }

                    menuView.showSearchedMenuItems(searchedMenuItems);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        menuApiCall.call(menuApiCall.handler.searchItems(ApiHeaders.instance.getHeaders(), menuId, value), apiRequestListener);
    }

    /**
     * A signed-in customer with a chosen address gets fresh address data from the server;
     * otherwise the cached delivery address text is shown.
     */
    @Override
    public void getAddress() {
        Address deliveryAddress = CacheUtil.getInstance().getOrderAddress();

        if (AuthUtil.instance.isSignedIn() && deliveryAddress != null) {
            CustomersApiCall customersApiCall = new CustomersApiCall();

            customersApiCall.getCustomerAddress(AuthUtil.instance.getCustomer().getId(), deliveryAddress.getId(), new ApiRequestListener() {
                @Override
                public void onError(Object error) {
                    AppUtil.printRetrofitError(error);

                    // If the fetch fails, the first line of the cached address is shown.
                    menuView.showAddress(deliveryAddress.getAttributes().getLine1());
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof JSONObject) {
                        try {
                            Address deliveryAddress = Address.parseAddress(((JSONObject) response).getJSONObject("data"));

                            CacheUtil.getInstance().setOrderAddress(deliveryAddress);

                            menuView.showAddress(deliveryAddress.getAttributes().getLine1());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }

                    } else {
                        onError("");
                    }
                }
            });
        }
        else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
            // Used when not signed in or when no address object is set; if there is no cached text
            // either, nothing is shown.
            menuView.showAddress(CacheUtil.getInstance().getOrderDeliveryAddress());
        }
    }

    /**
     * With a null category, it finds the first shown category holding the item. The category can
     * stay null if none does, and the view receives it as is.
     */
    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
        if (menuCategory == null) {
            boolean breakLoop = false;
            for (MenuCategory houseCategory: menuCategories) {
                for (MenuItem houseItem: houseCategory.getMenuItems()) {
                    if (houseItem.getId().equals(menuItem.getId())) {
                        menuCategory = houseCategory;
                        breakLoop = true;
                        break;
                    }
                }

                if (breakLoop) break;
            }
        }

        menuView.selectMenuItem(menuCategory, menuItem);
    }

    /**
     * Rebuilds the shown list from stored rows for the current order store, without any network
     * call; it returns at once when no order store is set.
     */
    @Override
    public void reloadMenu() {
        if (CacheUtil.getInstance().getOrderStore() == null) return;

        isRefreshing = true;

        AppDatabase database = AppDatabase.getInstance();

        // This local list hides the field of the same name until the end, where the field is
        // refilled.
        LinkedList<MenuCategory> menuCategories = new LinkedList<>();
        List<MenuItemDb> menuItemDbList;
        for (MenuCategoryDb menuCategoryDb: database.menuCategoryDao().getAll()) {
            MenuCategory menuCategory = new Gson().fromJson(menuCategoryDb.data, MenuCategory.class);

            String categoryId = menuCategory.getId();
            menuItemDbList = database.menuItemDao().findAllByMenuCategoryId(categoryId);
            LinkedList<MenuItem> itemsCategory = new LinkedList<>();

            for (MenuItemDb menuItemDb: menuItemDbList) {
                MenuItem menuItem = new Gson().fromJson(menuItemDb.data, MenuItem.class);
                itemsCategory.add(menuItem);
            }

            menuCategory.setMenuItems(itemsCategory);
            menuCategories.add(menuCategory);
        }

        LinkedList<MenuCategory> updatedCategories = new LinkedList<>();
        for (MenuCategory category: menuCategories) {
            // Categories are filtered by their enabled flag and store exclusion, and items by
            // store exclusion.
            if (category.getEnabled() != 1) continue;
            if (category.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId())) continue;

            LinkedList<MenuItem> items = new LinkedList<>();
            for (MenuItem menuItem: category.getMenuItems()) {
                if (menuItem.getExcludedLocations().contains(CacheUtil.getInstance().getOrderStore().getId()))
                    continue;

                items.add(menuItem);
            }

            Collections.sort(items, new Comparator() {
                @Override
                public int compare(Object o, Object t1) {
                    return ((MenuItem) o).getDisplayOrder() - ((MenuItem) t1).getDisplayOrder();
                }
            });

            category.setMenuItems(items);

            updatedCategories.add(category);
        }

        LinkedList<MenuCategory> filteredCategories = new LinkedList<>();

        for (MenuCategory category: updatedCategories) {
            if (category.getMenuItems().size() > 0) {
                filteredCategories.add(category);
            }
        }

        // Clearing and refilling keeps the same list object, so anyone holding a reference to
        // menuCategories sees the new contents.
        this.menuCategories.clear();
        this.menuCategories.addAll(filteredCategories);

        Collections.sort(this.menuCategories, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return ((MenuCategory) o).getDisplayOrder() - ((MenuCategory) t1).getDisplayOrder();
            }
        });

        cacheMenuCategories();

        menuView.showMenuCategories(false, this.menuCategories);

        isRefreshing = false;
    }

    /**
     * Fetches the category list from the API and requests each category's items. The isRefreshing
     * flag blocks overlapping refreshes and loads that have not finished.
     */
    @Override
    public void refreshMenuCategories() {
        if (isRefreshing) return;

        isRefreshing = true;

        refreshMenuCategories.clear();
        refreshMenuCategoryItems = 0;

        MenuApiCall menuApiCall = MenuApiCall.getInstance();

        String menuId = CacheUtil.getInstance().getMenuId();

        ApiRequestListener apiRequestListener = new ApiRequestListener() {
            @Override
            public void onError(Object error) {
                AppUtil.printRetrofitError(error);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONArray menuCategoriesList = new JSONObject(response.toString()).getJSONArray("data");

                    // The parsed response replaces the list object outright, rather than filling
                    // the existing one.
                    refreshMenuCategories = new Gson().fromJson(menuCategoriesList.toString(), new TypeToken<LinkedList<MenuCategory>>() {}.getType());
                    Store store = CacheUtil.getInstance().getOrderStore();
                    if (store != null) {
                        LinkedList<MenuCategory> houseMenuCategories = new LinkedList<>();
                        for (MenuCategory menuCategory: refreshMenuCategories) {
                            // With an order store set, only categories whose location ids do not
                            // contain that store's id are kept.
                            if (!menuCategory.getLocationIds().contains(CacheUtil.getInstance().getOrderStore().getId())) {
                                houseMenuCategories.add(menuCategory);
                            }
                        }
                        refreshMenuCategories = houseMenuCategories;
                    }

                    Collections.sort(refreshMenuCategories, new Comparator() {
                        @Override
                        public int compare(Object o, Object t1) {
                            return ((MenuCategory) o).getAttributes().getDisplayOrder() - ((MenuCategory) t1).getAttributes().getDisplayOrder();
                        }
                    });

                    // Items are requested per category; each response is matched to its category by index
                    for (int i = 0; i < refreshMenuCategories.size(); i++) {
                        // One request per category, each with its own listener that holds the
                        // category's index into refreshMenuCategories.
                        String categoryId = refreshMenuCategories.get(i).getId();

                        MenuApiCall menuApiCall = MenuApiCall.getInstance();

                        String menuId = CacheUtil.getInstance().getMenuId();

                        CategoryItemsListener getItemsApiRequestListener = new CategoryItemsListener(MenuPresenter.this, i);

                        menuApiCall.call(menuApiCall.handler.getCategoryItems(ApiHeaders.instance.getHeaders(), menuId, categoryId, "1"), getItemsApiRequestListener);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        menuApiCall.call(menuApiCall.handler.getCategories(menuId, ApiHeaders.instance.getHeaders()), apiRequestListener);
    }

    /**
     * Re-validates the edited item and replaces the cart entry at the given position, then saves
     * the cart and tells the view.
     */
    @Override
    public void updateCartItem(int position) {
        boolean allModifiersSet = true;

        for (ModifierGroup m1Group: menuItem.getModifierGroups()) {
            VisibilityConfig visibilityConfig = m1Group.getAttributes().getVisibilityConfig();

            // Hidden groups are skipped here as in the other checks, so only visible minimums can
            // block the update.
            if (visibilityConfig != null && visibilityConfig.getInitialValue().equalsIgnoreCase("hidden"))
                continue;

            int selectedModifierItemsQuantity = 0;

            for (ModifierItem modifierItem: m1Group.getModifierItems()) {
                if (modifierItem.getAttributes().isSelected()) {
                    selectedModifierItemsQuantity = selectedModifierItemsQuantity + modifierItem.getAttributes().getQuantity();
                }
            }

            if (selectedModifierItemsQuantity < m1Group.getAttributes().getMinimum()) {
                menuView.showMessage(CacheUtil.getInstance().getTranslations("modifier_minimum_limit", "Minimum number of extras (x) not reached for (y)").replace("(x)", String.valueOf(m1Group.getAttributes().getMinimum())).replace("(y)", m1Group.getAttributes().getName()));
                allModifiersSet = false;
                break;
            }
        }

        if (allModifiersSet) {
            CacheUtil cacheUtil = CacheUtil.getInstance();
            // compareMenuItem returns a flag and the cart list. The entry at the position is
            // removed, and the edited item is put back at the same index only when the flag is
            // false. The position must be a valid index, or remove throws
            // IndexOutOfBoundsException.
            Pair<Boolean, LinkedList<MenuItem>> lineItems = cacheUtil.compareMenuItem(position, menuItem);
            lineItems.second.remove(position);

            if (!lineItems.first)
                lineItems.second.add(position, menuItem);

            String cartItems = new Gson().toJson(lineItems.second);
            // The whole cart list is serialised with Gson and stored under CartMenuItems.
            cacheUtil.cacheSharedPreferences.edit().putString("CartMenuItems", cartItems).apply();
            menuView.updateCartItem();
        }
    }
}
