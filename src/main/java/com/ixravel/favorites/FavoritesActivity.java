/*
 * Shows the signed-in customer's favorites in a list with a search box and a cart badge, and hands
 * every data request to a FavoritesContract presenter, which answers through the show and set
 * callbacks here. onCreate binds the views, creates and starts the presenter, logs a view event
 * and asks for favorites while a shimmer and a blocker cover the screen. Those covers stay up
 * until showFavorites, showError or showMessage hides them. Typing in the box switches the
 * presenter between the full list and search results. Back and the cart icon both return to
 * MainActivity by reordering it to the front.
 */
package com.ixravel.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.tubb.smrv.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Both the adapter and the activity are built around the same presenter, and each list callback
 * only refreshes the adapter. The presenter's search flag decides which list is shown.
 */
public class FavoritesActivity extends BaseActivity implements FavoritesContract.View {

    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.search_empty_text)
    public TextView empty;
    @BindView(R.id.search_empty_text_desc)
    public TextView searchEmptyDesc;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.search_empty_layout)
    public LinearLayout searchEmptyLayout;
    @BindView(R.id.cart_quantity)
    public TextView cartQuantity;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.new_menu_item_search_shimmer)
    public ShimmerFrameLayout menuItemSearchShimmer;

    /**
     * Set in onCreate and may be replaced through setPresenter.
     */
    public FavoritesContract.Presenter favoritesPresenter;

    @BindView(R.id.blocker)
    public View blockerView;

    public FavoritesRecyclerViewAdapter adapter;

    /**
     * ButterKnife.bind must run before anything touches a bound field, so it comes straight after
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        ButterKnife.bind(this, getWindow().getDecorView());

        favoritesPresenter = new FavoritesPresenter(this);
        favoritesPresenter.start();

        // The customer id is read from AuthUtil, so a signed-in customer must already be set when
        // this screen opens.
        HashMap<String, String> myFavoritesViewAttrs = new HashMap<>();
        myFavoritesViewAttrs.put("User ID", AuthUtil.instance.getCustomer().getId());

        logEvent("MyFavoritesView", myFavoritesViewAttrs, null, 0);

        // The blocker and shimmer cover the screen until the first answer arrives. The 1 passed to
        // getFavorites is forwarded unchanged.
        blockerView.setVisibility(View.VISIBLE);
        menuItemSearchShimmer.setVisibility(View.VISIBLE);
        favoritesPresenter.getFavorites(1);

    }

    /**
     * The adapter is created here, so this must run before the presenter delivers any list.
     * Otherwise showFavorites would call notifyDataSetChanged on a null adapter.
     */
    @Override
    public void setupViews() {
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> FavoritesActivity.this.onBackPressed());

        adapter = new FavoritesRecyclerViewAdapter(FavoritesActivity.this, favoritesPresenter);

        // Opens MainActivity with a "cart" extra. REORDER_TO_FRONT brings an existing MainActivity
        // instance forward instead of stacking a new one. This screen is not finished, so it stays
        // in the task.
        cart.setOnClickListener(v -> {
            Intent intent = new Intent(FavoritesActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("cart", true);
            startActivity(intent);
            overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(FavoritesActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // An empty box clears the search flag and redraws the presenter's full list. Any other
            // text starts a search, so every keystroke searches again. For example, typing "pa"
            // runs searches for "p" and then "pa", and deleting both restores the full list.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    favoritesPresenter.setToSearch(false);
                    showFavorites(favoritesPresenter.getFavorites());
                } else {
                    favoritesPresenter.searchFavorites(s.toString());
                }
            }
        });

        // Searching already follows the text, so the search key only hides the keyboard. It
        // returns true for that action alone, and any other action goes on to its default
        // handling.
        search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                handled = true;
            }
            return handled;
        });

    }

    @Override
    public void setupTranslations() {
        // The last two lookups pass a fallback text. The first two do not.
        title.setText(CacheUtil.getInstance().getTranslations("favorites"));
        empty.setText(CacheUtil.getInstance().getTranslations("no_favorites_available"));
        search.setHint(CacheUtil.getInstance().getTranslations("search_through_your_favorites", "Search through your favorites"));
        searchEmptyDesc.setText(CacheUtil.getInstance().getTranslations("no_item_found_description", "Sorry, we were unable to find something that matches your search."));
    }

    @Override
    public void setupFonts() {

    }

    /**
     * The cart count is fetched each time the screen resumes, so changes made in MainActivity show
     * up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        favoritesPresenter.getCartQuantity();
    }

    @Override
    public void deleteFavoriteSuccess() {

    }

    /**
     * The vibration lasts 500 ms on API 26 and later and 100 ms on older versions. The badge is
     * then refreshed from the cached cart quantity.
     */
    @Override
    public void addToCartFavorite(MenuItem menuItem, ImageView closeButton) {
        dismissDialogs();

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
        Toast.makeText(FavoritesActivity.this, CacheUtil.getInstance().getTranslations("favorite_added_to_cart"), Toast.LENGTH_SHORT).show();
        setCartQuantity(CacheUtil.getInstance().getCartQuantity());
    }

    /**
     * The ids go back to the caller as result extras on the launching intent with RESULT_OK, and
     * the screen then closes.
     */
    @Override
    public void showMenuItem(String categoryId, String itemId) {
        setResult(RESULT_OK, getIntent().putExtra("goToMenuItem", true).putExtra("menuCategoryId", categoryId).putExtra("menuItemId", itemId));
        finish();
    }

    /**
     * This path always leaves search mode, even when called from the text watcher with the cached
     * list. An empty list swaps the recycler for the empty layout.
     */
    @Override
    public void showFavorites(LinkedList<Favorite> favorites) {
        dismissDialogs();
        favoritesPresenter.setToSearch(false);
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        if (favorites.size() > 0) {
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * With no matches the empty layout and its description are shown, and the search flag is left
     * unchanged. With matches the flag is set before the refresh so the adapter reads the search
     * results.
     */
    @Override
    public void showSearchFavorites(LinkedList<Favorite> favorites) {
        if (favorites.size() == 0) {
            searchEmptyDesc.setVisibility(View.VISIBLE);
            searchEmptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            favoritesPresenter.setToSearch(true);
            adapter.notifyDataSetChanged();
            searchEmptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A count of 0 hides the badge. A count of 3 is shown as the localized string for "3".
     */
    @Override
    public void setCartQuantity(int quantity) {
        if (quantity == 0) {
            cartQuantity.setVisibility(View.GONE);
        } else {
            cartQuantity.setText(AppUtil.localize(String.valueOf(quantity)));
            cartQuantity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is a failure path, so the covers are removed here so the screen is not left blocked.
     */
    @Override
    public void showError(String reason) {
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        dismissDialogs();
        showAlertDialog("", reason);
    }

    @Override
    public void showMessage(String msg) {
        blockerView.setVisibility(View.GONE);
        menuItemSearchShimmer.setVisibility(View.GONE);
        dismissDialogs();
        Toast.makeText(FavoritesActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Any object that is not a FavoritesContract.Presenter throws ClassCastException here.
     */
    @Override
    public void setPresenter(Object presenter) {
        favoritesPresenter = (FavoritesContract.Presenter) presenter;
    }

    /**
     * Instead of the default back behavior, MainActivity is brought to the front with a "menu"
     * extra and this activity finishes, using the outgoing animations.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FavoritesActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("menu", true);
        startActivity(intent);
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
        finish();
    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String appsFlyerEvent, double price) {
        logEventAttributesMetric(event, params, appsFlyerEvent, price);
    }

}
