/*
 * Shows the ordering menu screen: a collapsing app bar holding a banner slider and an order-type
 * card, category tabs backed by a ViewPager, and a search box that swaps the tab pages for a
 * search result list. Menu and slider presenters are created once in onCreate and survive view
 * recreation because the instance is retained. onViewCreated starts the menu presenter; on first
 * launch it requests categories and slides, and on later launches it redisplays what the
 * presenters already hold. The presenters answer through the view-contract methods, which hide the
 * loading shimmers and rebuild the tab views. buildTabs and refreshTabs keep cardViewList in step
 * with tab indexes, using tabLastPosition to know which tabs to redraw. The app bar offset
 * listener, the search text watcher and lockScrollingOfToolbar share the appBarIsLock and
 * dontAnimate flags to decide when fading and collapsing run.
 */
package com.ixravel.newmenu.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.base.BaseFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.newmenu.NewMenuFragmentCommonListener;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.SliderContract;
import com.ixravel.newmenu.SliderPresenter;
import com.ixravel.newmenu.SliderListener;
import com.ixravel.newmenu.TabModel;
import com.ixravel.newmenu.adapter.NewMenuViewPagerAdapter;
import com.ixravel.newmenu.adapter.SearchMenuRecyclerViewAdapter;
import com.ixravel.newmenu.adapter.SlidesSliderNewAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.calls.CmsApiCall;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Slide;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.ixravel.views.SliderImageLoadingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ss.com.bannerslider.Slider;

/**
 * Implements both view contracts so MenuPresenter and SliderPresenter can call back into this
 * fragment with loaded data, errors and selection requests.
 */
@SuppressWarnings({"ConstantConditions", "MismatchedQueryAndUpdateOfCollection"})
public class NewMenuFragment extends BaseFragment implements MenuContract.View, SliderContract.View, NewMenuTabListener {
    @BindView(R.id.order_type)
    public AppCompatTextView orderType;

    @BindView(R.id.branch_name)
    public AppCompatTextView branchName;

    @BindView(R.id.tabs_layout)
    public TabLayout tabsLayout;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.main_toolbar)
    public CollapsingToolbarLayout mainToolbar;

    @BindView(R.id.search_text)
    public AppCompatEditText searchText;

    @BindView(R.id.menu_items_search_list)
    public RecyclerView menuItemsSearchList;

    @BindView(R.id.card_pickup_container)
    public CardView orderTypeContainer;

    @BindView(R.id.search_box)
    public ConstraintLayout searchBox;

    // Per-tab item adapters, cleared whenever a new view is inflated and notified together by
    // notifyAllSavedAdapters after a favorite changes.
    public List<RecyclerView.Adapter<NewMenuViewHolder>> tabAdapters = new ArrayList<>();

    public int lastNewBottom = -1;
    // Cleared after the first onViewCreated; with the instance retained, later view recreations
    // reuse presenter data instead of fetching again.
    public boolean firstLaunch = true;
    // Mirrors the value last passed to lockScrollingOfToolbar; the drag callback returns it, so
    // the app bar can be dragged only while it is true.
    public boolean appBarIsLock = false;
    // When true, the offset listener skips its fading work; it is set before the search is closed
    // from an emptied text box and cleared before a page change closes it.
    public boolean dontAnimate = false;

    // One card per tab, indexed like the tabs; filled by buildTabs and faded by the offset
    // listener and changeCategoryIconsAlpha.
    public final List<CardView> cardViewList = new ArrayList<>();

    // Index of the tab drawn as selected last time; -1 makes buildTabs and refreshTabs redraw
    // every tab, and makes buildTabs refill cardViewList from scratch.
    public int tabLastPosition = -1;
    // Last card alpha worked out from the scroll; the offset listener never stores a value below
    // 0.7.
    public float latestButtonAlpha = 1.0f;

    public LinearLayoutManager searchLinearLayoutManager;


    public NewMenuViewPagerAdapter pagerAdapter;
    public SearchMenuRecyclerViewAdapter searchAdapter;


    public NewMenuFragmentCommonListener listener;

    // Public no-argument constructor the framework uses when it recreates the fragment; listener
    // stays null on this path.
    public NewMenuFragment() {
    }

    public NewMenuFragment(NewMenuFragmentCommonListener listener) {
        this.listener = listener;
    }

    // Delegates to the one-argument version; the image view is not used for the feedback.
    @Override
    public void addCartItem(MenuItem menuItem, ImageView image) {
        addCartItem(menuItem);
        menuItem.getAttributes().getImage();
    }

    // Gives add-to-cart feedback: vibration, closing open dialogs, a translated toast and a
    // refreshed cart badge from the cached quantity. The host activity must be a MainActivity and
    // the fragment attached.
    @Override
    public void addCartItem(MenuItem menuItem) {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // VibrationEffect exists only from API 26, so older devices fall back to the plain 100
            // ms vibrate call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).setCartQuantity(CacheUtil.getInstance().getCartQuantity());
    }

    // Forwards to the host only while attached, since the presenter can call this after the
    // fragment has left its activity.
    @Override
    public void setCartExpiry() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCartExpiry();
        }
    }

    @Override
    public void setMenuItem(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void setMenuItemQuantity(int quantity) {

    }

    @Override
    public void setMenuItemTotalPrice(double totalPrice) {

    }

    @Override
    public void selectSize() {

    }


    @Override
    public void hideSearchedMenuItems(MenuCategory menuCategory) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters, String itemType, double itemCount) {
    }

    @Override
    public void updateCartItem() {

    }

    // Retaining the instance keeps firstLaunch, cardViewList and both presenters across
    // configuration changes; creating presenters here rather than in onCreateView means they are
    // built once per instance.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        menuPresenter = new MenuPresenter(this);
        sliderPresenter = new SliderPresenter(this);
    }

    // Inflates and binds the layout; tabAdapters is emptied so adapters from a previous view are
    // not notified later.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_new, container, false);
        ButterKnife.bind(this, view);

        try {
            if (tabAdapters != null) tabAdapters.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRetainInstance(true);
        return view;
    }

    // Refreshes the header card from the cached order type on every resume, then handles a
    // favorite request left pending in the cache.
    @Override
    public void onResume() {
        super.onResume();

        // orderType is null until ButterKnife has bound the views, so the header is refreshed only
        // after onCreateView.
        if (orderType != null) {
            menuPresenter.getStoreOpen();

            // ordinal 0: no order type, 1: pick-up, 2: dine-in, 3: delivery, 4: curbside
            switch (CacheUtil.getInstance().getOrderType().ordinal()) {
                case 0:
                    branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                    orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                    break;
                // Pick-up: asks the presenter for the store but labels with the store already
                // cached right now, falling back to the select prompt when none is cached.
                case 1:
                    if (getActivity() != null) {
                        menuPresenter.getStore();

                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("pick_up_from", "PICK UP FROM").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                case 2:
                    if (getActivity() != null) {
                        menuPresenter.getStore();

                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("dine_in_at_caps", "DINE-IN AT").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                // Delivery: prefers the first line of a saved address, then the free-form delivery
                // address text, and otherwise shows the select prompt.
                case 3:
                    if (getActivity() != null) {
                        menuPresenter.getAddress();

                        if (CacheUtil.getInstance().getOrderAddress() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("deliver_to_caps", "DELIVER TO").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderAddress().getAttributes().getLine1());
                        } else if (CacheUtil.getInstance().getOrderDeliveryAddress() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("deliver_to_caps", "DELIVER TO").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderDeliveryAddress());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
                case 4:
                    if (getActivity() != null) {
                        menuPresenter.getStore();

                        if (CacheUtil.getInstance().getOrderStore() != null) {
                            orderType.setText(CacheUtil.getInstance().getTranslations("curbside_pickup_from_caps", "CURBSIDE PICKUP FROM").toUpperCase());
                            branchName.setText(CacheUtil.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            branchName.setText(CacheUtil.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                            orderType.setText(CacheUtil.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE").toUpperCase());
                        }
                    }
                    break;
            }

        }

        // A pending favorite needs both a category and an item; the presenter is loaded with them
        // and asked to add the favorite behind a loading dialog.
        if (CacheUtil.getInstance().getFavoriteMenuCategory() != null && CacheUtil.getInstance().getFavoriteMenuItem() != null) {
            menuPresenter.setMenuCategory(CacheUtil.getInstance().getFavoriteMenuCategory());
            menuPresenter.setMenuItem(CacheUtil.getInstance().getFavoriteMenuItem());
            menuPresenter.getMenuCategory();
            menuPresenter.getMenuItem();

            // Cleared before the request is sent so the same favorite is not applied again on the
            // next resume.
            CacheUtil.getInstance().setFavoriteMenuCategory(null);
            CacheUtil.getInstance().setFavoriteMenuItem(null);

            ((MainActivity) requireActivity()).showLoadingDialog();
            menuPresenter.addRemoveFavorite(true);
        }
    }

    // Starts the presenter each time a view is created; the first launch fetches data, while later
    // launches rebuild the tabs from cached categories and redraw the slider from the presenter's
    // slides.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuPresenter.start();

        if (firstLaunch) {
            // The blocker stays over the screen until hideShimmers runs from showMenuCategories or
            // showError.
            blocker.setVisibility(View.VISIBLE);
            firstLaunch = false;
            menuPresenter.getMenuCategories(null, null);

            // The cast relies on onCreate having created a SliderPresenter; the SliderListener
            // passes the slider API response to it.
            SliderPresenter presenter = (SliderPresenter) sliderPresenter;
            CmsApiCall call = new CmsApiCall();
            String sliderId = CacheUtil.getInstance().cacheSharedPreferences.getString("SliderId", "");
            call.call(call.handler.getSlider(sliderId, ApiHeaders.instance.getHeaders()), new SliderListener(presenter));
        } else {
            // skipGet is false, so the tabs are rebuilt from scratch via buildTabs(0).
            showMenuCategories(false, menuPresenter.getMenuCategories());
            showSlides(((SliderPresenter) sliderPresenter).slides);
        }
    }

    // Animates the search card from its current width to the width passed in as from, over 600 ms
    // with deceleration, applying each frame through the layout params. At the end it focuses or
    // clears the search field, which makes the focus listener show or hide the keyboard.
    public final void animateCard(int from, boolean expand) {
        ValueAnimator animator = ValueAnimator.ofInt(searchCardContainer.getWidth(), from);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            searchCardContainer.getLayoutParams().width =
                    (Integer) valueAnimator.getAnimatedValue();
            searchCardContainer.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (expand) searchText.requestFocus();
                else searchText.clearFocus();
            }
        });
        animator.start();
    }

    // Fades the order-type card out or in over 600 ms; fillAfter keeps the end state on screen
    // once the animation stops.
    public final void animateOrderTypeContainer(boolean disapear) {
        final AlphaAnimation action;

        if (disapear) action = new AlphaAnimation(1.0f, 0f);
        else action = new AlphaAnimation(0f, 1.0f);

        action.setDuration(600);
        action.setFillAfter(true);

        orderTypeContainer.startAnimation(action);
    }

    @Override
    public void setupViews() {

        // Placeholder adapter over an empty list; showSearchedMenuItems builds a new adapter for
        // each result set and attaches it.
        searchAdapter = new SearchMenuRecyclerViewAdapter(getActivity(), this.menuPresenter, new LinkedList<>());
        searchLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        menuItemsSearchList.setLayoutManager(searchLinearLayoutManager);


        // The slider, its empty placeholder and its shimmer are half the screen width tall, and
        // the collapsing toolbar adds the no-slider app bar height. For example, a 1080 px wide
        // screen gives 540 px for the slider and 540 px plus that dimension for the toolbar.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels / 2;

        int height = width + getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider);
        mainToolbar.getLayoutParams().height = height;
        slider.getLayoutParams().height = width;
        emptySlider.getLayoutParams().height = width;
        menuBannerShimmer.getLayoutParams().height = width;

        // Only the visible page reaches resumed; the adapter gets the presenter before it is
        // attached so its pages can use it.
        pagerAdapter = new NewMenuViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, getActivity(), this);
        pagerAdapter.presenter = this.menuPresenter;
        viewPager.setAdapter(pagerAdapter);
        // Links tabs to pages so selecting a tab moves the pager; custom tab views are set later
        // by buildTabs and refreshTabs.
        tabsLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page while search is open closes it first, with dontAnimate false so
                // the offset fading still runs, then redraws the old and new tabs.
                if (cardClose.getVisibility() == View.VISIBLE) {
                    dontAnimate = false;
                    cardClose.performClick();
                }
                refreshTabs(position);
            }
        });

        appBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (viewPager.getCurrentItem() != -1) {
                // While the flag is set, each callback returns early; the flag is cleared only
                // when the app bar is locked, and stays set while it is unlocked.
                if (dontAnimate) {
                    dontAnimate = !appBarIsLock;
                    return;
                }

                // Converts the offset to a percentage of the scroll range; for a range of 600 and
                // an offset of -300 this gives 50.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int scrollPercentage = Math.abs(offset * 100 / totalScrollRange);

                // Past 30 percent the app bar is unlocked and alpha becomes p / (100 - p): 30
                // gives about 0.43, 40 gives about 0.67, 50 gives 1.0.
                if (scrollPercentage >= 30) {
                    if (appBarIsLock) {
                        appBarIsLock = false;
                        lockScrollingOfToolbar(appBarIsLock);
                    }

                    float alphaPerc = 100F / (float) scrollPercentage - 1f;
                    float alpha = 1.0f / alphaPerc;

                    // When the current page has no card yet, the alpha is only stored (at least
                    // 0.7); otherwise the current card gets it, floored at 0.7.
                    if (viewPager.getCurrentItem() >= cardViewList.size()) {
                        latestButtonAlpha = Math.max(alpha, 0.7F);
                    } else if (alpha >= 0.7F) {
                        latestButtonAlpha = alpha;

                        cardViewList.get(viewPager.getCurrentItem()).setAlpha(latestButtonAlpha);

                        cardViewList.get(viewPager.getCurrentItem()).invalidate();

                    } else if (alpha < 0.7F) {
                        latestButtonAlpha = 0.7F;

                        cardViewList.get(viewPager.getCurrentItem()).setAlpha(latestButtonAlpha);

                        cardViewList.get(viewPager.getCurrentItem()).invalidate();

                    }

                    // The header text fades inversely to the cards; at 30 percent, alpha about
                    // 0.43 gives the text about 0.57.
                    if (alpha <= 0.7F) {
                        branchName.setAlpha(1.0f - alpha);
                        orderType.setAlpha(1.0f - alpha);
                    }


                    if (orderTypeContainer.getAlpha() == 1.0f) animateOrderTypeContainer(true);
                } else if (scrollPercentage <= 1) {

                    changeCategoryIconsAlpha();
                }

                // At 70 percent or less the order-type card fades back in; between 30 and 70
                // percent both this and the fade-out check above run.
                if (scrollPercentage <= 70) {
                    if (orderTypeContainer.getAlpha() < 1.0f) animateOrderTypeContainer(false);
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only acts while search is open, which the visibility of cardClose signals
                // throughout this class.
                if (s.toString().length() > 0) {
                    if (cardClose.getVisibility() == View.VISIBLE) {

                        // Collapses the app bar with animation unless it is locked, then unlocks
                        // scrolling and swaps the tab pages for the search layout.
                        if (!appBarIsLock)
                            appBarLayout.setExpanded(false, true);

                        lockScrollingOfToolbar(false);

                        noSearchLayout.setVisibility(View.GONE);
                        withSearchLayout.setVisibility(View.VISIBLE);

                        // The shimmer shows only when no results are held yet; later searches keep
                        // the old list visible until showSearchedMenuItems replaces it.
                        if (menuPresenter.getSearchItemsSize() == 0) {
                            searchEmptyLayout.setVisibility(View.GONE);
                            menuItemSearchShimmer.setVisibility(View.VISIBLE);
                        }

                        menuPresenter.search(s.toString());
                    }
                } else {
                    if (cardClose.getVisibility() == View.VISIBLE) {
                        // Emptying the text closes search, with dontAnimate set so the offset
                        // change caused by closing skips the fading work.
                        dontAnimate = true;
                        cardClose.performClick();
                    }
                }
            }
        });

        // Shows the keyboard when the field gains focus and hides it on loss; animateCard drives
        // this through requestFocus and clearFocus.
        searchText.setOnFocusChangeListener((v, hasFocus) -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (hasFocus)
                    imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
                else imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void setupFonts() {

    }

    // Skips null entries and logs any exception, so one broken adapter doesn't crash the favorite
    // refresh.
    public void notifyAllSavedAdapters() {
        try {
            if (tabAdapters != null) {
                int size = tabAdapters.size();
                for (int i = 0; i < size; i++) {
                    if (tabAdapters.get(i) != null)
                        tabAdapters.get(i).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showStoreOpen(boolean open, String message) {

    }

    // Hides the shimmers, which also removes the blocker, then shows the error in an alert with an
    // empty title.
    @Override
    public void showError(String error) {
        try {
            BaseActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                hideShimmers();
                activity.dismissDialogs();
                activity.showAlertDialog("", error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddress(String address) {
    }

    @Override
    public void showStore(Store store) {

    }

    // Selects the tab only when the index is below the tab count; selecting it also moves the
    // linked pager.
    @Override
    public void selectMenuCategory(int position, MenuCategory category) {
        try {
            if (tabsLayout != null && position < tabsLayout.getTabCount()) {
                tabsLayout.selectTab(tabsLayout.getTabAt(position), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the item screen, passing the category and item ids under the menu_category_id and
    // menu_item_id keys.
    @Override
    public void selectMenuItem(MenuCategory category, MenuItem menuItem) {
        Bundle bundle = new Bundle();
        bundle.putString("menu_category_id", category.getId());
        bundle.putString("menu_item_id", menuItem.getId());
        ((MainActivity) getActivity()).showMenuItem(bundle);
    }

    // Sets tabLastPosition to -1 so refreshTabs redraws every tab with the previous page still
    // selected, then refreshes saved adapters and, if search is open, the search list.
    @Override
    public void setFavorite(MenuItem menuItem) {
        if (pagerAdapter != null) {
            int last = tabLastPosition;
            tabLastPosition = -1;
            refreshTabs(last);
            notifyAllSavedAdapters();
            if (cardClose.getVisibility() == View.VISIBLE)
                searchAdapter.notifyDataSetChanged();
        }
    }

    // Called by the presenter once categories are loaded, and directly from onViewCreated on later
    // launches. It hides loading state, rebuilds the tabs unless skipGet is true, and applies a
    // category picked from the slider.
    @Override
    public void showMenuCategories(boolean skipGet, LinkedList<MenuCategory> menuOriginal) {
        BaseActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            try {
                hideShimmers();
                activity.dismissDialogs();
                // The pager is notified first because a linked TabLayout repopulates its tabs on
                // adapter changes, and buildTabs walks the current tabs.
                pagerAdapter.notifyDataSetChanged();

                if (!skipGet) {
                    tabLastPosition = -1;
                    buildTabs(0);
                }
                // A category stored from a slide is selected once; the SliderMenuCategory
                // preference is then emptied so it isn't selected again.
                if (!CacheUtil.getInstance().getSliderMenuCategory().isEmpty()) {
                    menuPresenter.selectMenuCategory(CacheUtil.getInstance().getSliderMenuCategory());
                    SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
                    editor.putString("SliderMenuCategory", "");
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Also hides the blocker, so any load outcome that calls this makes the screen usable again.
    public void hideShimmers() {
        menuItemSearchShimmer.setVisibility(View.GONE);
        menuTabsShimmer.setVisibility(View.GONE);
        menuItemShimmer.setVisibility(View.GONE);
        menuBannerShimmer.setVisibility(View.GONE);
        blocker.setVisibility(View.GONE);
    }


    // With tabLastPosition at -1, it clears cardViewList and adds one card per tab so indices
    // match. Otherwise it redraws only the previous and new tabs and replaces their cards in
    // place: with last 2 and position 5, tabs 2 and 5 are rebuilt and 5 is drawn selected. The
    // in-place path needs cardViewList to already have an entry for each tab.
    public final void buildTabs(int position) {

        if (tabLastPosition == -1) cardViewList.clear();

        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabsLayout.getTabAt(i);

            if (tabLastPosition != -1) {
                if ((i == tabLastPosition || i == position)) {
                    // The old custom view is detached before the new one from getTabView is
                    // attached.
                    tab.setCustomView(null);

                    TabModel tabModel = pagerAdapter.getTabView(i, (position == i));
                    cardViewList.set(i, tabModel.card);

                    tab.setCustomView(tabModel.tab);
                }
            } else {
                tab.setCustomView(null);

                TabModel tabModel = pagerAdapter.getTabView(i, (position == i));
                cardViewList.add(tabModel.card);

                tab.setCustomView(tabModel.tab);
            }
        }

        // Re-applies the stored alpha to the fresh cards before recording the new selection.
        changeCategoryIconsAlpha();
        tabLastPosition = position;
    }

    // Same redraw rule as buildTabs, but cardViewList keeps the cards it holds.
    public final void refreshTabs(int position) {
        for (int i = 0; i < tabsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabsLayout.getTabAt(i);

            if (tabLastPosition != -1) {
                if ((i == tabLastPosition || i == position)) {
                    tab.setCustomView(null);

                    TabModel tabModel = pagerAdapter.getTabView(i, (position == i));
                    tab.setCustomView(tabModel.tab);
                }
            } else {
                tab.setCustomView(null);

                TabModel tabModel = pagerAdapter.getTabView(i, (position == i));
                tab.setCustomView(tabModel.tab);
            }
        }

        changeCategoryIconsAlpha();
        tabLastPosition = position;
    }

    // Applies latestButtonAlpha to every card, so the tabs match the current scroll fade.
    public final void changeCategoryIconsAlpha() {
        int size = cardViewList.size();

        for (int i = 0; i < size; i++) {
            cardViewList.get(i).setAlpha(latestButtonAlpha);
            cardViewList.get(i).invalidate();
        }
    }

    // Stores the flag and makes sure the app bar has a Behavior to take the drag callback. The
    // callback reads appBarIsLock each time a drag starts, so later changes to the field take
    // effect without installing it again. The cast requires the app bar to sit in a
    // CoordinatorLayout.
    public final void lockScrollingOfToolbar(boolean lock) {
        this.appBarIsLock = lock;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();

        if (behavior == null) {
            layoutParams.setBehavior(new AppBarLayout.Behavior());
        }
        ((AppBarLayout.Behavior) layoutParams.getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return appBarIsLock;
            }
        });
    }

    // An empty result shows the empty-state layout; otherwise a new adapter over the results
    // replaces the previous one.
    @Override
    public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {
        menuItemSearchShimmer.setVisibility(View.GONE);
        if (menuItems.isEmpty()) {
            menuItemsSearchList.setVisibility(View.GONE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            menuItemsSearchList.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.GONE);

            searchAdapter = new SearchMenuRecyclerViewAdapter(getActivity(), this.menuPresenter, menuItems);
            menuItemsSearchList.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    // Registers the image loader with the slider library before setting the adapter, advances
    // slides every 5000 ms, and falls back to the empty placeholder when there are no slides.
    public void showSlides(LinkedList<Slide> slides) {
        menuBannerShimmer.setVisibility(View.GONE);
        if (slides.size() > 0) {
            Slider.init(new SliderImageLoadingService());
            slider.setAdapter(new SlidesSliderNewAdapter(sliderPresenter));
            slider.setInterval(5000);
            slider.setOnSlideClickListener(new SlideClickListener(this));
            slider.setVisibility(View.VISIBLE);
            emptySlider.setVisibility(View.GONE);
        } else {
            emptySlider.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupTranslations() {
        // Texts for the empty search state, with English fallbacks when a translation is missing.
        searchEmptyText.setText(CacheUtil.getInstance().getTranslations("no_item_found", "No item found"));

        searchEmptyTextDesc.setText(CacheUtil.getInstance().getTranslations("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
    }

    // Sets 'pixel_ten' horizontal margins, no top margin and the given bottom margin, only when
    // the view's params support margins.
    public final void setSearchBoxBottomMargin(View searchCardContainer, int bottomMargin) {
        try {
            if (searchCardContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) searchCardContainer.getLayoutParams()).setMargins(getResources().getDimensionPixelSize(R.dimen.pixel_ten), 0, getResources().getDimensionPixelSize(R.dimen.pixel_ten), bottomMargin);
                searchCardContainer.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // Replaces the presenter built in onCreate; the cast fails if given anything but a
        // MenuContract.Presenter.
        this.menuPresenter = (MenuContract.Presenter) presenter;
    }

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.with_search_layout)
    public FrameLayout withSearchLayout;

    @BindView(R.id.no_search_layout)
    public FrameLayout noSearchLayout;

    // Its visibility is the signal, shared by the page, text and favorite handlers, that search is
    // open; performClick on it closes search.
    @BindView(R.id.card_close)
    public FrameLayout cardClose;

    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;

    @BindView(R.id.search_empty_text)
    public AppCompatTextView searchEmptyText;

    @BindView(R.id.search_empty_text_desc)
    public AppCompatTextView searchEmptyTextDesc;

    // Width is animated by animateCard and margins set by setSearchBoxBottomMargin.
    @BindView(R.id.card_search_container)
    public CardView searchCardContainer;

    @BindView(R.id.slider)
    public Slider slider;

    @BindView(R.id.empty_slider)
    public View emptySlider;

    @BindView(R.id.new_menu_item_shimmer)
    public ShimmerFrameLayout menuItemShimmer;

    @BindView(R.id.new_menu_item_search_shimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;

    @BindView(R.id.new_menu_tabs_shimmer)
    public ShimmerFrameLayout menuTabsShimmer;

    @BindView(R.id.new_menu_banner_shimmer)
    public ShimmerFrameLayout menuBannerShimmer;

    // Overlay shown during the first load and hidden by hideShimmers.
    @BindView(R.id.blocker)
    public View blocker;

    // Created in onCreate and possibly replaced through setPresenter; search and tab adapters get
    // this instance.
    public MenuContract.Presenter menuPresenter;
    // Created in onCreate as a SliderPresenter, whose slides list onViewCreated reuses on later
    // launches.
    public SliderContract.Presenter sliderPresenter;
}
