/*
 * Shows a store's menu as a horizontal strip of categories above a two-column grid of items, with
 * an order-type card, an open/closed banner and a search mode layered on top. The fragment builds
 * a MenuPresenter in onCreate, asks it for categories once the view exists, and then renders
 * whatever the presenter sends back through the MenuContract.View callbacks. Order type, chosen
 * store or address, pending favourites and translated strings all come from the CacheUtil
 * singleton, so the same cached values decide both what onResume shows and what the later
 * callbacks show. Category selection and search work by setting the adapters' public selected and
 * menuCategory fields directly and then calling notifyDataSetChanged.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.menu.adapters.MenuCategoriesRecyclerViewAdapter;
import com.ixravel.menu.adapters.MenuItemsRecyclerViewAdapter;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.LinkedList;

public class MenuFragment extends BaseFragment implements MenuContract.View {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.storeContainer)
    public ConstraintLayout storeContainer;
    @BindView(R.id.openClosedIcon)
    public ImageView openClosedIcon;
    @BindView(R.id.openClosed)
    public TextView openClosed;
    @BindView(R.id.storeMessage)
    public TextView storeMessage;
    @BindView(R.id.searchIcon)
    public ImageButton searchIcon;

    @BindView(R.id.orderType)
    public CardView orderType;
    @BindView(R.id.orderTypeIcon)
    public ImageView orderTypeIcon;
    @BindView(R.id.orderTypeLabel)
    public TextView orderTypeLabel;

    @BindView(R.id.searchContainer)
    public CardView searchContainer;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.close)
    public TextView close;

    @BindView(R.id.menuCategoriesShimmer)
    public ShimmerFrameLayout menuCategoriesShimmer;
    @BindView(R.id.menuItemsShimmer)
    public ShimmerFrameLayout menuItemsShimmer;
    @BindView(R.id.menuCategoriesRecyclerView)
    public RecyclerView menuCategoriesRecyclerView;
    @BindView(R.id.menuItemsRecyclerView)
    public RecyclerView menuItemsRecyclerView;

    @BindView(R.id.empty)
    public TextView empty;

    /**
     * Created in onCreate and may be replaced later through setPresenter; every listener and
     * callback below goes through whichever instance is held here.
     */
    public MenuContract.Presenter menuPresenter;
    /**
     * Stays null until showMenuCategories runs with refresh false. The search watcher,
     * selectMenuCategory and the searched-items callbacks dereference it without a check, so they
     * depend on that first load.
     */
    public MenuCategoriesRecyclerViewAdapter menuCategoriesRecyclerViewAdapter;
    /**
     * Stays null until the first non-refresh showMenuCategories call; only setFavorite checks it
     * for null before use.
     */
    public MenuItemsRecyclerViewAdapter menuItemsRecyclerViewAdapter;
    /**
     * Created in setupViews and kept here because selectMenuCategory needs
     * scrollToPositionWithOffset, so setupViews must run before any category is selected.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        // The presenter receives this view, so its callbacks land in the methods further down.
        menuPresenter = new MenuPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, root);
        setRetainInstance(true);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast and the activity's cart and schedule icons are inside a try block; if anything
        // throws, the stack trace is printed and the rest of onResume still runs.
        try {
            MainActivity activity = (MainActivity) getActivity();

            activity.cartIcon.setVisibility(View.VISIBLE);
            activity.scheduleIcon.setVisibility(View.GONE);

            activity.setCartQuantity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The null checks let this block run even when the bound fields are not yet set. The
        // open/closed banner is hidden until getStoreOpen answers through showStoreOpen.
        if (storeContainer != null) storeContainer.setVisibility(View.GONE);
        if (title != null) title.setVisibility(View.VISIBLE);

        // orderType doubles as a check that the views are bound before the order-type card is
        // refreshed from the cache.
        if (orderType != null) {
            menuPresenter.getStoreOpen();

            // Branches on the cached order type's ordinal. 0 shows the select prompt, 1 the pickup
            // icon with the store name, 2 the dine-in icon with the store name, and 3 the delivery
            // icon with an address. Any other ordinal leaves the card as it was.
            switch (CacheUtil.getInstance().getOrderType().ordinal()) {
                case 0:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    break;
                case 1:
                    if (getActivity() != null) {
                        // Asks the presenter for the store as well; the cached name is shown
                        // straight away, and showStore may overwrite it later.
                        menuPresenter.getStore();

                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderTypeLabel.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                        }
                    }
                    break;
                case 3:
                    if (getActivity() != null) {
                        // Asks the presenter for the address, while the cached value fills the
                        // label now; showAddress may replace it later.
                        menuPresenter.getAddress();

                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        // Label fallback order: first the cached order address's line1, then the
                        // cached delivery address string, and only if both are null the select
                        // prompt with the icon hidden.
                        if (CacheUtil.getInstance().getOrderAddress() != null) {
                            orderTypeLabel.setText(CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            orderTypeLabel.setText(CacheUtil.getInstance().getOrderDeliveryAddress());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                        }
                    }
                    break;
                case 2:
                    if (getActivity() != null) {
                        menuPresenter.getStore();

                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderTypeLabel.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                        }
                    }
                    break;
            }
        }

        // A favourite toggle is carried out here only when both a category and an item are cached.
        // The presenter's current category and item are pointed at them before addRemoveFavorite
        // runs.
        if (CacheUtil.getInstance().getFavoriteMenuCategory() != null && CacheUtil.getInstance().getFavoriteMenuItem() != null) {
            menuPresenter.setMenuCategory(CacheUtil.getInstance().getFavoriteMenuCategory());
            menuPresenter.setMenuItem(CacheUtil.getInstance().getFavoriteMenuItem());
            menuPresenter.getMenuCategory();
            menuPresenter.getMenuItem();

            // Both cache entries are cleared before the request starts, so a later onResume will
            // not repeat the toggle.
            CacheUtil.getInstance().setFavoriteMenuCategory(null);
            CacheUtil.getInstance().setFavoriteMenuItem(null);

            ((MainActivity) getActivity()).showLoadingDialog();
            menuPresenter.addRemoveFavorite(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // start() is called before the category request; showMenuCategories is the callback that
        // creates the adapters.
        menuPresenter.start();
        menuPresenter.getMenuCategories(null, null);
    }

    @Override
    public void setFavorite(MenuItem menuItem) {
        // Redraws the whole grid so the changed favourite state shows; before the first category
        // load the adapter is null and nothing happens.
        if (menuItemsRecyclerViewAdapter != null) menuItemsRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
    }

    @Override
    public void setMenuItemQuantity(int quantity) {
    }

    @Override
    public void setMenuItemTotalPrice(double price) {
    }

    @Override
    public void addCartItem(MenuItem menuItem, ImageView imageView) {
    }

    @Override
    public void addCartItem(MenuItem menuItem) {
        // Gives haptic feedback when an item is added. API 26 and above use a 500 ms one-shot
        // effect at the default amplitude, and older APIs use the plain 100 ms vibrate call. The
        // step is skipped if no Vibrator service is returned.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        if (v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }

        ((MainActivity) getActivity()).dismissDialogs();
        // After any dialogs are dismissed, a toast is shown and the activity's cart badge is set
        // from the cached cart quantity.
        Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).setCartQuantity(CacheUtil.getInstance().getCartQuantity());
    }

    @Override
    public void updateCartItem() {
    }

    @Override
    public void selectMenuCategory(int position, MenuCategory menuCategory) {
        // Logs a CategoryTap analytics event carrying the category id and name before the UI
        // changes.
        HashMap<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("Category ID", menuCategory.getId());
        eventAttributes.put("Category Name", menuCategory.getAttributes().getName());
        logEvent("CategoryTap", eventAttributes, null, 0);

        // Reads the screen width in pixels so the chosen chip can be scrolled toward the middle.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        menuCategoriesRecyclerViewAdapter.selected = position;
        menuCategoriesRecyclerViewAdapter.notifyDataSetChanged();
        // The offset puts the item's start half a 120 dp span left of centre. For example, with a
        // width of 1080 and dpToPx returning 360 for 120 dp, the offset is 540 - 180 = 360 px.
        layoutManager.scrollToPositionWithOffset(position, width / 2 - AppUtil.dpToPx(getActivity(), 120) / 2);

        // The grid may have been hidden by search, so it is made visible again before it is
        // pointed at the chosen category.
        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsRecyclerViewAdapter.menuCategory = menuCategory;
        menuItemsRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
        // Only logs an ItemSearch event while the search bar is open; taps in normal browsing log
        // nothing here.
        if (searchContainer.getVisibility() == View.VISIBLE) {
            HashMap<String, String> eventAttributes = new HashMap<>();
            eventAttributes.put("Item ID", menuItem.getId());
            eventAttributes.put("Item Name", menuItem.getAttributes().getName());
            logEvent("ItemSearch", eventAttributes, null, 0);
        }
    }

    @Override
    public void selectSize() {
    }

    @Override
    public void setCartExpiry() {
        // Skipped when the fragment is detached, because getActivity would be null.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCartExpiry();
        }
    }

    @Override
    public void showError(String error) {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", error);
    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logEvent(String event, HashMap<String, String> attributes, String type, double value) {
        // While detached, getActivity is null and the event is dropped.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).logEventAttributesMetric(event, attributes, type, value);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast needs a MenuContract.Presenter; any other object throws ClassCastException.
        menuPresenter = (MenuContract.Presenter) presenter;
    }

    @Override
    public void setupFonts() {
        orderTypeLabel.setTypeface(FontHandler.instance.semiboldFont);
        close.setTypeface(FontHandler.instance.semiboldFont);
        openClosed.setTypeface(FontHandler.instance.semiboldFont);
        storeMessage.setTypeface(FontHandler.instance.mediumFont);
        title.setTypeface(FontHandler.instance.extraboldFont);
        search.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {
        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
        close.setText(CacheUtil.getInstance().getTranslations("close"));
        title.setText(CacheUtil.getInstance().getTranslations("what_would_you_like_to_eat"));
        // The second argument is the text to fall back to, used if the "zero_results" key gives no
        // translation.
        empty.setText(CacheUtil.getInstance().getTranslations("zero_results", "0 results"));
        search.setHint(CacheUtil.getInstance().getTranslations("search_here"));
    }

    @Override
    public void setupViews() {
        // The card corners are rounded by 10 dp converted to pixels, and the background is the
        // main colour at low opacity.
        orderType.setRadius(AppUtil.dpToPx(getActivity(), 10));
        // Masking with 0xFFFFFF drops the main colour's own alpha, and the "33" prefix sets alpha
        // to 0x33 (51 of 255, about 20%). For example, a main colour of 0xFFE53935 becomes
        // "#33E53935".
        orderType.setCardBackgroundColor(Color.parseColor(String.format("#33%06X", (0xFFFFFF & AppUtil.getColorMain(getActivity())))));

        // Tapping the card opens OrderTypeActivity. The boolean extras mark that it was launched
        // from the menu.
        orderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), OrderTypeActivity.class);
                i.putExtra("home", false);
                i.putExtra("menu", true);
                i.putExtra("cart", false);
                i.putExtra("payment", false);
                // REORDER_TO_FRONT brings an existing OrderTypeActivity instance to the front
                // instead of stacking another one on top.
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        });

        orderTypeIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primary_text));

        // Enters search mode. orderType is set INVISIBLE rather than GONE, so it keeps its layout
        // space, while the banner is removed and the title shown.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType.setVisibility(View.INVISIBLE);
                storeContainer.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);

                searchIcon.setVisibility(View.INVISIBLE);
                searchContainer.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
            }
        });
        // Only afterTextChanged does any work; the other two TextWatcher callbacks are left empty.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored. Because of this, the close button's setText("") does not
                // start a search.
                if (s.length() > 0) {
                    menuItemsRecyclerView.setVisibility(View.GONE);

                    // Before the new query is sent, this resets the UI. No category stays selected
                    // (-1), earlier search results are cleared in the presenter, the grid's
                    // category is set to null and the shimmer is shown. showSearchedMenuItems
                    // later hides the shimmer.
                    menuCategoriesRecyclerViewAdapter.selected = -1;
                    menuCategoriesRecyclerViewAdapter.notifyDataSetChanged();

                    menuPresenter.clearSearchedMenuItems();

                    menuItemsRecyclerViewAdapter.menuCategory = null;
                    menuItemsRecyclerViewAdapter.notifyDataSetChanged();
                    menuItemsShimmer.setVisibility(View.VISIBLE);

                    menuPresenter.search(s.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the keyboard's search action is handled. It closes the soft keyboard and
                // returns true to consume the event, while other actions return false so default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode. The order-type card comes back and getStoreOpen is asked
                // again so the banner can reappear.
                orderType.setVisibility(View.VISIBLE);
                menuPresenter.getStoreOpen();

                searchIcon.setVisibility(View.VISIBLE);

                // The text is cleared first; its length is then 0, so the watcher does not search.
                search.setText("");
                searchContainer.setVisibility(View.GONE);
                close.setVisibility(View.GONE);

                // The presenter restores normal browsing; the view side of that work is in
                // hideSearchedMenuItems(MenuCategory) below.
                menuPresenter.hideSearchedMenuItems();
            }
        });

        // The horizontal manager is kept in a field for centring in selectMenuCategory; the items
        // use a two-column grid.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        menuCategoriesRecyclerView.setLayoutManager(layoutManager);
        menuItemsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void showAddress(String address) {
        if (orderType != null) {
            // Only ordinals 0 and 3 are handled here; for any other order type the card is left
            // unchanged.
            switch (CacheUtil.getInstance().getOrderType().ordinal()) {
                case 0:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    break;
                case 3:
                    // With no activity the drawable can't be loaded, so the card falls back to the
                    // select prompt.
                    if (getActivity() != null) {
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        orderTypeLabel.setText(address);
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    }
                    break;
            }
        }
    }

    @Override
    public void showStore(Store store) {
        if (orderType != null) {
            // Handles ordinals 0, 1 and 2. The store argument is not read: the label comes from
            // the cached order store, and if that is null the card falls back to the prompt.
            switch (CacheUtil.getInstance().getOrderType().ordinal()) {
                case 0:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    break;
                case 1:
                    if (getActivity() != null && CacheUtil.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        orderTypeLabel.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    }
                    break;
                case 2:
                    if (getActivity() != null && CacheUtil.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(getActivity().getDrawable(R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);

                        orderTypeLabel.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(CacheUtil.getInstance().getTranslations("select_order_type"));
                    }
                    break;
            }
        }
    }

    @Override
    public void showStoreOpen(boolean open, String message) {
        // An empty message hides the banner and shows the title, whatever the open flag is.
        if (message.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);
        } else {
            // An open store shows green with its message. A closed store shows red and hides the
            // message even when one is given. The "OPEN" and "CLOSED" arguments are the fallback
            // texts.
            if (open) {
                openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
                openClosed.setText(CacheUtil.getInstance().getTranslations("open_caps", "OPEN"));
                openClosed.setTextColor(Color.parseColor("#227D26"));
                storeMessage.setText(message);
                storeMessage.setVisibility(View.VISIBLE);
            } else {
                openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
                openClosed.setText(CacheUtil.getInstance().getTranslations("closed_caps", "CLOSED"));
                openClosed.setTextColor(Color.parseColor("#EC0E00"));
                storeMessage.setVisibility(View.GONE);
            }

            // Whenever the message is non-empty, the banner takes the title's place.
            title.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMenuCategories(boolean refresh, LinkedList<MenuCategory> menuCategories) {
        // On the first load both adapters are created and attached, and the grid starts on the
        // first category. This needs a non-empty list, because get(0) is read.
        if (!refresh) {
            menuCategoriesRecyclerViewAdapter = new MenuCategoriesRecyclerViewAdapter(getActivity(), menuPresenter);
            menuCategoriesRecyclerView.setAdapter(menuCategoriesRecyclerViewAdapter);

            menuItemsRecyclerViewAdapter = new MenuItemsRecyclerViewAdapter(getActivity(), menuCategories.get(0), menuPresenter);
            menuItemsRecyclerView.setAdapter(menuItemsRecyclerViewAdapter);
        } else {
            menuCategoriesRecyclerViewAdapter.notifyDataSetChanged();

            // On refresh the grid keeps the selected category while its index is still in range. A
            // selection of -1 (after search) or one past the end falls back to index 0; for
            // example, selected 5 with 4 categories shows category 0.
            if (menuCategoriesRecyclerViewAdapter.selected == -1 || menuCategoriesRecyclerViewAdapter.selected >= menuCategories.size()) {
                menuItemsRecyclerViewAdapter.menuCategory = menuCategories.get(0);
                menuItemsRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                menuItemsRecyclerViewAdapter.menuCategory = menuCategories.get(menuCategoriesRecyclerViewAdapter.selected);
                menuItemsRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        // Both loading shimmers are hidden once categories arrive. The category shimmer is set
        // INVISIBLE, so it keeps its space, while the items shimmer is set GONE.
        menuCategoriesShimmer.setVisibility(View.INVISIBLE);
        menuItemsShimmer.setVisibility(View.GONE);

        // Begins a non-touch vertical nested scroll on the grid unless a non-touch nested
        // scrolling parent is already attached, so it is not started twice.
        if (!menuItemsRecyclerView.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            menuItemsRecyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        }

        // A non-empty slider category sends a selection through the presenter. The stored
        // "SliderMenuCategory" preference is then emptied after use.
        if (!CacheUtil.getInstance().getSliderMenuCategory().isEmpty()) {
            menuPresenter.selectMenuCategory(CacheUtil.getInstance().getSliderMenuCategory());

            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("SliderMenuCategory", "").apply();
        }
    }

    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {
        // Keeps no category selected and the grid's category null while results are shown,
        // matching the reset done when the search text changes.
        menuCategoriesRecyclerViewAdapter.selected = -1;
        menuCategoriesRecyclerViewAdapter.notifyDataSetChanged();

        menuItemsRecyclerViewAdapter.menuCategory = null;
        menuItemsRecyclerViewAdapter.notifyDataSetChanged();
        menuItemsShimmer.setVisibility(View.GONE);

        // An empty result list shows the "0 results" text in place of the grid.
        if (menuItems.size() > 0) {
            empty.setVisibility(View.GONE);
            menuItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            menuItemsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {
        // Selects and scrolls to the first category and points the grid at the category passed in,
        // clearing any search-only empty state.
        menuCategoriesRecyclerViewAdapter.selected = 0;
        menuCategoriesRecyclerViewAdapter.notifyDataSetChanged();
        menuCategoriesRecyclerView.scrollToPosition(0);

        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsRecyclerViewAdapter.menuCategory = menuCategory;
        menuItemsRecyclerViewAdapter.notifyDataSetChanged();
        menuItemsShimmer.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);

        // The presenter then reloads categories, which comes back through showMenuCategories with
        // refresh true.
        menuPresenter.refreshMenuCategories();
    }
}
