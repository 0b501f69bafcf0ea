/*
 * Shows one menu item in detail: image, name, calories, description, allergen chips, size choice,
 * modifier groups, ingredients, quantity and total price, with a button that adds the item to the
 * cart or updates an existing cart line. The fragment is the view side of MenuContract, and the
 * MenuPresenter created in onCreate holds the item being edited. onViewCreated picks where the
 * item comes from: a favorite handed over through CacheUtil, category and item ids in the
 * arguments, or an index into the cached cart. setMenuItem then binds every section and wires each
 * control back to a presenter call. Contract callbacks such as setMenuItemQuantity,
 * setMenuItemTotalPrice, addCartItem and updateCartItem refresh the footer or leave the screen.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mukesh.AppUtil;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.menu.adapters.IngredientsRecyclerViewAdapter;
import com.ixravel.menu.adapters.ModifierGroupsRecyclerViewAdapter;
import com.ixravel.menu.adapters.SizesRecyclerViewAdapter;
import com.ixravel.menu.viewholders.IngredientViewHolder;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.newmenu.NewMenuFragmentCommonListener;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The host must be a MainActivity: several callbacks cast getActivity() to MainActivity, and the
 * favorite click casts it to BaseActivity, without checking the type.
 */
public class MenuItemFragment extends BaseFragment implements MenuContract.View {

    /**
     * Made visible at the end of setMenuItem, so the item content appears only once every section
     * has been bound.
     */
    @BindView(com.karazalbun.android.R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(com.karazalbun.android.R.id.favorite)
    public FloatingActionButton favorite;
    @BindView(com.karazalbun.android.R.id.image)
    public ImageView image;
    @BindView(com.karazalbun.android.R.id.name)
    public TextView name;
    @BindView(com.karazalbun.android.R.id.calories)
    public TextView calories;
    @BindView(com.karazalbun.android.R.id.description)
    public TextView description;
    /**
     * Holds the quantity controls, total and add button; like the coordinator layout, setMenuItem
     * shows it only after binding.
     */
    @BindView(com.karazalbun.android.R.id.footer)
    public ConstraintLayout footer;
    @BindView(com.karazalbun.android.R.id.add)
    public MaterialButton add;
    @BindView(com.karazalbun.android.R.id.total)
    public TextView total;
    @BindView(com.karazalbun.android.R.id.minus)
    public ImageButton minus;
    @BindView(com.karazalbun.android.R.id.quantity)
    public TextView quantity;
    @BindView(com.karazalbun.android.R.id.plus)
    public ImageButton plus;
    @BindView(com.karazalbun.android.R.id.sizes_recycler_view)
    public RecyclerView sizesRecyclerView;
    @BindView(com.karazalbun.android.R.id.modifier_groups_recycler_view)
    public RecyclerView modifierGroupsRecyclerView;
    @BindView(com.karazalbun.android.R.id.ingredients_recycler_view)
    public RecyclerView ingredientsRecyclerView;
    @BindView(com.karazalbun.android.R.id.allergens_container)
    public FlowLayout allergensContainer;
    /**
     * Used only when the item has two or three sizes; a position in the group maps directly to the
     * index of the size's modifier item.
     */
    @BindView(com.karazalbun.android.R.id.sizes_segmented)
    public SegmentedButtonGroup sizesSegmented;
    @BindView(com.karazalbun.android.R.id.size_first)
    public SegmentedButton sizeFirst;
    @BindView(com.karazalbun.android.R.id.size_second)
    public SegmentedButton sizeSecond;
    @BindView(com.karazalbun.android.R.id.size_third)
    public SegmentedButton sizeThird;
    /**
     * Wraps the segmented size group; setSizes shows it only in the two-or-three-sizes case and
     * hides it in every other branch.
     */
    @BindView(com.karazalbun.android.R.id.sizes_card)
    public MaterialCardView sizesCard;
    @BindView(com.karazalbun.android.R.id.sizes_label)
    public TextView sizesLabel;
    @BindView(com.karazalbun.android.R.id.ingredients_label)
    public TextView ingredientsLabel;
    /**
     * Created in onCreate with this fragment as its view; setPresenter can replace it with another
     * MenuContract.Presenter.
     */
    public MenuContract.Presenter menuPresenter;
    public SizesRecyclerViewAdapter sizesAdapter;
    public ModifierGroupsRecyclerViewAdapter modifierGroupsAdapter;
    public IngredientsRecyclerViewAdapter ingredientsAdapter;
    /**
     * Index of the edited line in CacheUtil's cart, or -1 when a new item is being built; it
     * decides both the add button's label and whether a click updates a line or creates one.
     */
    public int cartMenuItem = -1;
    public boolean fromFavorite = false;
    /**
     * Receives the mini cart request after an add; with the no-argument constructor it stays null,
     * and the call in addCartItem then ends in that method's catch block.
     */
    public NewMenuFragmentCommonListener listener;

    /**
     * The framework recreates fragments through this constructor, which leaves listener unset.
     */
    public MenuItemFragment() {
    }

    public MenuItemFragment(NewMenuFragmentCommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPresenter(Object presenter) {
        menuPresenter = (MenuContract.Presenter) presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so the presenter, cartMenuItem and the adapters, across
        // configuration changes instead of building a new fragment.
        setRetainInstance(true);
        menuPresenter = new MenuPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.karazalbun.android.R.layout.fragment_menu_item, container, false);
        // Fills every @BindView field from the inflated layout; no view field may be used before
        // this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter before any item source is chosen, so later presenter calls act on a
        // started presenter.
        menuPresenter.start();

        // A favorite handed over through the cache takes precedence over the arguments, and both
        // the category and the item must be present for this path.
        if (CacheUtil.getInstance().getFavoriteMenuCategory() != null && CacheUtil.getInstance().getFavoriteMenuItem() != null) {
            menuPresenter.setMenuCategory(CacheUtil.getInstance().getFavoriteMenuCategory());
            menuPresenter.setMenuItem(CacheUtil.getInstance().getFavoriteMenuItem());

            setMenuItem(menuPresenter.getMenuCategory(), menuPresenter.getMenuItem());

            // Clears the handoff after use so the next opening of this screen does not bind the
            // same favorite again.
            CacheUtil.getInstance().setFavoriteMenuCategory(null);
            CacheUtil.getInstance().setFavoriteMenuItem(null);

            // Returns straight after the favorite call, so in this path the arguments, including
            // cart_menu_item, are never read.
            menuPresenter.addRemoveFavorite(true);
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey("favorite")) {
                fromFavorite = bundle.getBoolean("favorite");
            }

            // An order_type flag set to true only asks the presenter to add a cart item; no item
            // is bound here.
            if (bundle.containsKey("order_type") && bundle.getBoolean("order_type")) {
                menuPresenter.addCartItem(true, true);
            } else if (bundle.containsKey("menu_category_id") && bundle.containsKey("menu_item_id")) {
                // With both ids present the presenter resolves the category and loads the item by
                // id; binding the views is left to that load.
                String menuCategoryId = bundle.getString("menu_category_id");
                String menuItemId = bundle.getString("menu_item_id");

                menuPresenter.setMenuCategory(menuCategoryId);
                menuPresenter.getMenuItem(false, menuItemId);
            } else if (bundle.containsKey("cart_menu_item")) {
                // Edit mode: the index selects a cached cart line, and it also switches the add
                // button to its update label and action.
                cartMenuItem = bundle.getInt("cart_menu_item");

                List<MenuItem> cart = CacheUtil.getInstance().getCart();
                // An index at or past the cart's end is skipped, leaving the screen unbound; for a
                // cart of two items, index 2 binds nothing.
                if (cart != null && cartMenuItem < cart.size()) {
                    MenuItem menuItem = cart.get(cartMenuItem);

                    // Both the category and the item are derived from the same cart MenuItem, so
                    // the edited line keeps its chosen size, modifiers and quantity.
                    menuPresenter.setMenuCategory(menuItem);
                    menuPresenter.setMenuItem(menuItem);

                    setMenuItem(menuPresenter.getMenuCategory(), menuPresenter.getMenuItem());
                }
            }
        }
    }

    @Override
    public void setupViews() {
        //If user is not signed in, favorite will be hidden
        favorite.setVisibility(AuthUtil.instance.isSignedIn() ? View.VISIBLE : View.INVISIBLE);

        // All three lists use a vertical linear layout; their adapters are attached later in
        // setMenuItem and setSizes.
        sizesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Quantity buttons only tell the presenter the direction; the new count reaches the screen
        // through setMenuItemQuantity.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.changeMenuItemQuantity(false);
            }
        });

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPresenter.changeMenuItemQuantity(true);
            }
        });

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        sizesLabel.setText(CacheUtil.getInstance().getTranslations("pick_meal_size_caps", "PICK MEAL SIZE"));
        ingredientsLabel.setText(CacheUtil.getInstance().getTranslations("ingredients"));
    }

    @Override
    public void setCartExpiry() {
        // The null check covers a fragment that is no longer attached, where getActivity() returns
        // null.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCartExpiry();
        }
    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

    }

    @Override
    public void showMenuCategories(boolean isSearch, LinkedList<MenuCategory> menuCategories) {

    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {

    }

    /**
     * Forwards analytics to the host activity; a null metric with a value of 0 is what setMenuItem
     * sends for its item-view event.
     */
    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String metric,
                         double value) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).logEventAttributesMetric(eventName, attributes, metric,
                    value);
        }
    }

    @Override
    public void setFavorite(final MenuItem menuItem) {
        // One tint is used when a signed-in user already has this item id among the cached
        // favorites, the other tint in every other case, including signed-out users.
        if (AuthUtil.instance.isSignedIn() && CacheUtil.getInstance().getFavorites().contains(menuItem.getId())) {
            favorite.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favorite.setColorFilter(Color.parseColor("#DEDEDE"));
        }
    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, final MenuItem menuItem) {
        // Both the main image and the allergen icons use the ALL disk cache strategy, caching the
        // source data and the transformed result.
        DiskCacheStrategy strategy = DiskCacheStrategy.ALL;

        //Item view event
        HashMap<String, String> attributes = new HashMap<>();
        // Builds the ItemView analytics event from the item's id and name each time an item is
        // bound.
        attributes.put("Item ID", menuItem.getId());
        attributes.put("Item Name", menuItem.getAttributes().getName());

        Log.e("AAAAAMenuItem", "AAAA:" + new Gson().toJson(menuItem));
        Log.e("AAAAAMenuCat", "AAAA:" + new Gson().toJson(menuCategory));

        logEvent("ItemView", attributes, null, 0);

        // The tint is flipped at once from the current favorites membership, before the presenter
        // handles the add or remove; a loading dialog is shown while that runs.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).showLoadingDialog();
                if (CacheUtil.getInstance().getFavorites().contains(menuItem.getId())) {
                    favorite.setColorFilter(Color.parseColor("#DEDEDE"));
                } else {
                    favorite.setColorFilter(Color.parseColor("#F22424"));
                }

                menuPresenter.addRemoveFavorite(false);
            }
        });

        String imageUri = menuItem.getImage();

        // A null image, the literal text "null", an empty string, or a path already naming
        // default-image.png all fall back to one fixed default image address.
        if (imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty() || imageUri.toLowerCase().contains("default-image.png")) {
            imageUri = "https://cdn.menu-platform.example/system/default-image.png";
        }

        try {
            final FragmentActivity activity = getActivity();
            // Glide needs a live activity; when the fragment is detached the image is simply not
            // loaded, and any exception from the request is printed rather than thrown.
            if (activity != null) {
                Glide.with(activity)
                        .asDrawable()
                        .load(imageUri)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(strategy)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setFavorite(menuItem);

        // Chips flow right to left for any locale other than English; removing old views first
        // stops a rebind from duplicating the chips.
        allergensContainer.setRtl(!LocaleUtil.getInstance().isEnglish());
        allergensContainer.removeAllViews();
        for (Allergen allergen : menuItem.getAllergens()) {
            final View allergenView = LayoutInflater
                    .from(getActivity())
                    .inflate(com.karazalbun.android.R.layout.item_allergen, allergensContainer, false);
            final ImageView allergenIcon = allergenView.findViewById(com.karazalbun.android.R.id.icon);

            String imageURL = allergen.getAttributes().getIcon();
            // Same checks as for the main image, but a missing icon hides the icon view instead of
            // loading a default; the allergen name is still shown.
            if (imageURL == null || imageURL.equalsIgnoreCase("null") || imageURL.isEmpty() || imageURL.toLowerCase().contains("default-image.png")) {
                allergenIcon.setVisibility(View.GONE);
            } else {
                Glide.with(getActivity())
                        .asDrawable()
                        .load(imageURL)
                        .apply(RequestOptions.centerCropTransform())
                        .diskCacheStrategy(strategy)
                        .listener(new RequestListener<Drawable>() {
                            // Hides the icon if loading fails and shows it on success; returning
                            // false in both callbacks lets Glide go on with its normal handling of
                            // the target.
                            @Override
                            public boolean onLoadFailed(GlideException glideException,
                                                        Object o, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                allergenIcon.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                allergenIcon.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(allergenIcon);

            }

            TextView value = allergenView.findViewById(com.karazalbun.android.R.id.value);
            // Allergen labels always use the regular font from FontHandler, whatever the rest of
            // the layout uses.
            value.setTypeface(FontHandler.instance.regularFont);
            value.setText(allergen.getAttributes().getName());

            allergensContainer.addView(allergenView);
        }

        // Name and description are both taken in the current language from LocaleUtil.
        name.setText(menuItem.getName(LocaleUtil.getInstance().getLanguage()));
        String caloriesString = menuItem.getCalories();
        int caloriesInt = menuItem.getCalorieCount();
        // The calories text wins unless it is null, empty, "null" or "0"; otherwise a nonzero
        // count is used, otherwise the row hides. For example, an empty text with a count of 250
        // shows the calories label followed by 250.
        if (caloriesString != null && !caloriesString.isEmpty() && !caloriesString.trim().equals("null") && !caloriesString.trim().equals("0")) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories")
                    + " " + caloriesString);
            calories.setVisibility(View.VISIBLE);
        } else if (caloriesInt != 0) {
            calories.setText(CacheUtil.getInstance().getTranslations("calories")
                    + " " + caloriesInt);
            calories.setVisibility(View.VISIBLE);
        } else {
            calories.setVisibility(View.GONE);
        }
        String descriptionString = menuItem.getDescription(LocaleUtil.getInstance().getLanguage());
        // The description hides when the localized text is null, empty or the literal "null".
        if (descriptionString != null && !descriptionString.isEmpty() && !descriptionString.equals("null")) {
            description.setText(descriptionString);
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        // Sizes are bound before the modifier groups because the modifier callbacks below call
        // setSizes again after each change.
        setSizes(menuItem);

        //Modifier groups (recyclerview)
        if (menuPresenter.getModifierGroupsCount() > 0) {
            modifierGroupsAdapter = new ModifierGroupsRecyclerViewAdapter(getActivity(),
                    menuPresenter);
            modifierGroupsAdapter.onAction = new ModifierItemViewHolder.OnAction() {
                @Override
                public void onCheckedChanged(boolean isChecked, ModifierGroup modifierGroup, ModifierItem modifierItem) {
                    menuPresenter.selectModifierItem(isChecked, modifierGroup, modifierItem);

                    setSizes(menuItem);
                    modifierGroupsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onQuantityChanged(boolean increase, ModifierGroup modifierGroup, ModifierItem modifierItem) {
                    menuPresenter.changeModifierItemQuantity(increase, modifierGroup, modifierItem);

                    setSizes(menuItem);
                    modifierGroupsAdapter.notifyDataSetChanged();
                }
            };
            modifierGroupsRecyclerView.setAdapter(modifierGroupsAdapter);
            modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            modifierGroupsRecyclerView.setVisibility(View.GONE);
        }

        // The ingredients label and list are shown or hidden together, based on the presenter's
        // ingredient count.
        if (menuPresenter.getIngredientsCount() > 0) {
            ingredientsLabel.setText(CacheUtil.getInstance().getTranslations("ingredients"));

            ingredientsAdapter = new IngredientsRecyclerViewAdapter(getActivity(),
                    menuPresenter);
            // An ingredient toggle updates the presenter and then redraws the whole list, so the
            // rows read their state back from the presenter.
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

        // Quantity 1 is the floor: at 1 the minus button can't be focused or clicked and gets the
        // grey tint; above 1 it takes the main color from CacheUtil.
        minus.setFocusable(menuItem.getAttributes().getQuantity() == 1 ? false : true);
        minus.setClickable(menuItem.getAttributes().getQuantity() == 1 ? false : true);

        if (menuItem.getAttributes().getQuantity() == 1) {
            minus.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN);
        } else {
            minus.setColorFilter(Color.parseColor(CacheUtil.getInstance()
                    .getColorMain()), PorterDuff.Mode.SRC_IN);
        }

        setMenuItemQuantity(menuItem.getAttributes().getQuantity());

        // Any nonnegative cartMenuItem means a cart line is being edited, so the button reads
        // update; -1 gives add.
        if (cartMenuItem >= 0) {
            add.setText(CacheUtil.getInstance().getTranslations("update"));
        } else {
            add.setText(CacheUtil.getInstance().getTranslations("add"));
        }

        // The presenter computes the total for the current choices, and the total text is set
        // through setMenuItemTotalPrice.
        menuPresenter.getMenuItemTotalPrice();

        coordinatorLayout.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When editing, the cart line at cartMenuItem is replaced; otherwise the presenter
                // builds a new cart entry, which ends in addCartItem.
                if (cartMenuItem >= 0) {
                    menuPresenter.updateCartItem(cartMenuItem);
                } else {
                    menuPresenter.getCartMenuItem();
                }
            }
        });
    }

    /**
     * Picks how sizes are offered. With zero or one size, or when the sizes are configured as
     * hidden, the size card is hidden. Two or three sizes use the segmented buttons, and more than
     * three use the list adapter. The list's own visibility is changed only in the more-than-three
     * branch.
     */
    public void setSizes(MenuItem menuItem) {

        VisibilityConfig attributes = menuItem.getSizes().getAttributes().getVisibilityConfig();

        Log.e("AAAAAAAAMnueitem:", "AAA:" + new Gson().toJson(menuItem.getSizes().getAttributes()));


        // Sizes are offered when there is no visibility config, when its initial value is anything
        // other than "hidden", or when the sizes type is "drinks"; a hidden config on a drinks
        // item is still shown.
        boolean showOnlyOptions = attributes == null || !(attributes.getInitialValue().equalsIgnoreCase("hidden")) || menuItem.getSizes().getAttributes().getType().equalsIgnoreCase("drinks");

        //Sizes (segmented)
        if (showOnlyOptions) {
            if (menuItem.getSizes().getModifierItems().size() > 1) {
                if (menuItem.getSizes().getModifierItems().size() <= 3) {
                    // Inside this branch there are two or three sizes, so the second button is
                    // always shown and the third only when there are exactly three.
                    sizeSecond.setVisibility(menuItem.getSizes().getModifierItems().size() >= 2 ? View.VISIBLE : View.GONE);
                    sizeThird.setVisibility(menuItem.getSizes().getModifierItems().size() == 3 ? View.VISIBLE : View.GONE);

                    // Labels are copied by index: modifier item 0 goes to the first button, 1 to
                    // the second and 2 to the third.
                    switch (menuItem.getSizes().getModifierItems().size()) {
                        case 2:
                            sizeSecond.setText(menuItem.getSizes().getModifierItems().get(1).getAttributes().getName());
                            sizeFirst.setText(menuItem.getSizes().getModifierItems().get(0).getAttributes().getName());
                            break;
                        case 3:
                            sizeThird.setText(menuItem.getSizes().getModifierItems().get(2).getAttributes().getName());
                            sizeSecond.setText(menuItem.getSizes().getModifierItems().get(1).getAttributes().getName());
                            sizeFirst.setText(menuItem.getSizes().getModifierItems().get(0).getAttributes().getName());
                            break;
                    }

                    // A tapped position is used directly as an index into the size modifier items,
                    // and the chosen size id is passed to the presenter.
                    sizesSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
                        @Override
                        public void onPositionChanged(int position) {
                            menuPresenter.selectSize(menuItem.getSizes().getModifierItems().get(position).getId());
                        }
                    });
                    sizesCard.setVisibility(View.VISIBLE);

                } else {
                    sizesAdapter = new SizesRecyclerViewAdapter(getActivity(), menuPresenter);
                    // With more than three sizes, each row's action goes through a
                    // MenuItemSizeAction bound to this fragment.
                    sizesAdapter.onAction = new MenuItemSizeAction(this);
                    sizesRecyclerView.setAdapter(sizesAdapter);
                    sizesCard.setVisibility(View.GONE);
                    sizesLabel.setVisibility(View.VISIBLE);
                    sizesRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                sizesCard.setVisibility(View.GONE);
            }
        } else {
            sizesCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMenuItemQuantity(int quantity) {
        minus.setFocusable(quantity == 1 ? false : true);
        minus.setClickable(quantity == 1 ? false : true);

        if (quantity == 1) {
            minus.setColorFilter(Color.parseColor("#BEBEBE"), PorterDuff.Mode.SRC_IN);
        } else {
            minus.setColorFilter(Color.parseColor(CacheUtil.getInstance()
                    .getColorMain()), PorterDuff.Mode.SRC_IN);

        }

        // The count goes through AppUtil.localize before it is displayed.
        this.quantity.setText(AppUtil.localize(String.valueOf(quantity)));
    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {
        // The raw total is formatted by AppUtil before display.
        total.setText(AppUtil.getFormattedPrice(totalPrice));
    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public void selectSize() {

    }

    @Override
    public void addCartItem(final MenuItem menuItem) {
        MainActivity activity = ((MainActivity) getActivity());
        if (activity != null) {
            try {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                //vibrate
                if (vibrator != null) {
                    // API 26 and above use a one-shot effect of 500 ms at default amplitude; older
                    // versions use the plain millisecond vibrate call with 100 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(100);
                    }
                }

                activity.dismissDialogs();

                Toast.makeText(activity, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();

                listener.openMiniCart(menuItem, menuItem.getAttributes().getImage(), (int) AppUtil.dpToPx(getActivity(), 16));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView image) {
    }

    @Override
    public void updateCartItem() {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).onBackPressed();
        Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("item_updated"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreOpen(boolean storeOpen, String storeOpenMessage) {

    }

    @Override
    public void showAddress(String address) {

    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String alertMessage) {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", alertMessage);
    }

}
