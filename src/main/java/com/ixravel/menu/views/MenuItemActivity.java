/*
 * Shows one menu item, lets the user change its quantity, and adds it to the cart or updates an
 * existing cart entry. A MenuPresenter created in onCreate drives the screen: onResume chooses
 * where the item comes from and asks the presenter to load or set it. The presenter answers
 * through the MenuContract.View callbacks implemented here, which fill the views, update quantity
 * and total, and finish the screen. cartMenuItem switches the screen between add mode and update
 * mode. fromFavorite decides whether leaving returns to MainActivity. The cache singleton carries
 * a pending favorite across the sign-in screen.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.MenuPresenter;
import com.ixravel.menu.adapters.MenuItemRecyclerListAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MenuItemActivity extends BaseActivity implements MenuContract.View {
  public MenuContract.Presenter menuPresenter;

  @BindView(R.id.back)
  public ImageButton back;
  @BindView(R.id.favorite)
  public ImageButton favorite;
  @BindView(R.id.back_container)
  public RelativeLayout backContainer;
  @BindView(R.id.overlay)
  public View overlay;

  @BindView(R.id.image_shimmer)
  public ShimmerFrameLayout imageShimmer;
  @BindView(R.id.details_shimmer)
  public ShimmerFrameLayout detailsShimmer;

  @BindView(R.id.recycler_view)
  public PullZoomRecyclerView recyclerView;
  public LinearLayoutManager layoutManager;

  @BindView(R.id.quantity)
  public TextView quantity;
  @BindView(com.karazalbun.android.R.id.add)
  public TextView add;
  @BindView(R.id.total)
  public TextView total;
  @BindView(R.id.footer)
  public ConstraintLayout footer;
  @BindView(R.id.total_container)
  public ConstraintLayout totalContainer;

  @BindView(R.id.minus)
  public FloatingActionButton minus;
  @BindView(R.id.plus)
  public FloatingActionButton plus;

  /**
   * Index into the cached cart list when an existing cart entry is being edited, otherwise -1. Any
   * value of 0 or more changes the button label, the total-area action and where back navigation
   * lands.
   */
  public int cartMenuItem = -1;
  /**
   * When true, back and a successful add just finish this screen instead of starting MainActivity.
   */
  public boolean fromFavorite = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_menu_item);

    // The views have to be bound before the presenter is created, because later callbacks write to
    // these fields.
    ButterKnife.bind(this, getWindow().getDecorView());

    menuPresenter = new MenuPresenter(this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // onResume reads extras through getIntent, so without this a reused activity would keep acting
    // on the intent that first launched it.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();

    menuPresenter.start();

    // A pending favorite is present only after a signed-out user tapped favorite, which cached the
    // item and opened the sign-in screen. Restoring it takes priority over any intent extras.
    if (CacheUtil.getInstance().getFavoriteMenuCategory() != null &&
        CacheUtil.getInstance().getFavoriteMenuItem() != null) {
      menuPresenter.setMenuCategory(CacheUtil.getInstance().getFavoriteMenuCategory());
      menuPresenter.setMenuItem(CacheUtil.getInstance().getFavoriteMenuItem());

      setMenuItem(menuPresenter.getMenuCategory(), menuPresenter.getMenuItem());

      // Clearing the cache before the request means a later resume does not restore and favorite
      // the same item again.
      CacheUtil.getInstance().setFavoriteMenuCategory(null);
      CacheUtil.getInstance().setFavoriteMenuItem(null);

      showLoadingDialog();

      menuPresenter.addRemoveFavorite(true);
    } else {
      Bundle extras = getIntent().getExtras();

      if (extras != null) {
        // Only a key that is present changes fromFavorite, so a missing key keeps the default of
        // false.
        if (extras.containsKey("favorite"))
          fromFavorite = extras.getBoolean("favorite");

        // The extras are checked in this order and only the first match runs. An order_type key
        // set to false falls through to the id and cart checks.
        if (extras.containsKey("order_type") && extras.getBoolean(("order_type"))) {
          menuPresenter.addCartItem(true, true);
        } else if (extras.containsKey("menu_category_id") && extras.containsKey("menu_item_id")) {
          String menuCategoryId = extras.getString("menu_category_id");
          String menuItemId = extras.getString("menu_item_id");

          // Only ids are passed here, so the item is fetched by the presenter instead of being
          // shown directly as in the other branches.
          menuPresenter.setMenuCategory(menuCategoryId);

          menuPresenter.getMenuItem(false, menuItemId);
        } else if (extras.containsKey("cart_menu_item")) {
          cartMenuItem = extras.getInt("cart_menu_item");

          List<MenuItem> cart = CacheUtil.getInstance().getCart();

          // An index at or past the cart's size, or a null cart, skips the fill, so the shimmer
          // placeholders stay visible.
          if (cart != null && cartMenuItem < cart.size()) {
            MenuItem menuItem = cart.get(cartMenuItem);

            // Uses the overload that takes the item itself, so the category comes from the cart
            // entry rather than from an id.
            menuPresenter.setMenuCategory(menuItem);
            menuPresenter.setMenuItem(menuItem);

            setMenuItem(menuPresenter.getMenuCategory(), menuPresenter.getMenuItem());
          }
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // For a new item, MainActivity is brought forward on the menu; for a cart entry, on the cart.
    // For example, cartMenuItem 2 puts menu=false and cart=true. finish runs on both paths.
    if (!fromFavorite) {
      Intent intent = new Intent(MenuItemActivity.this, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("menu", cartMenuItem == -1);
      intent.putExtra("cart", cartMenuItem != -1);

      startActivity(intent);
    } else
      super.onBackPressed();

    finish();
  }

  @Override
  public void showError(String error) {
    dismissDialogs();

    // The only button on the dialog calls onBackPressed, so any error takes the user off this
    // screen.
    showAlertDialog("", error, CacheUtil.getInstance().getTranslations("ok"), (dialog, which) -> onBackPressed());
  }

  /**
   * These MenuContract.View callbacks are left empty on this screen.
   */
  @Override
  public void setupTranslations() {

  }

  @Override
  public void selectMenuCategory(int position, MenuCategory menuCategory) {

  }

  @Override
  public void showMenuCategories(boolean showAll, LinkedList<MenuCategory> menuCategories) {

  }

  @Override
  public void hideSearchedMenuItems(MenuCategory menuCategory) {

  }

  @Override
  public void showSearchedMenuItems(LinkedList<MenuItem> menuItems) {

  }

  @Override
  public void selectMenuItem(MenuCategory menuCategory, MenuItem menuItem) {

  }

  @Override
  public void setMenuItem(MenuCategory menuCategory, MenuItem menuItem) {
    // Logs an ItemView event with the item's id and name each time an item is shown, including
    // after a favorite is restored.
    HashMap<String, String> params = new HashMap<>();
    params.put("Item ID", menuItem.getId());
    params.put("Item Name", menuItem.getAttributes().getName());
    logEventAttributesMetric("ItemView", params, null, 0.0);

    favorite.setVisibility(AuthUtil.instance.isSignedIn() ? View.VISIBLE : View.INVISIBLE);

    setFavorite(menuItem);

    // A new adapter is built on every call and reads item details through the presenter, so the
    // presenter's item must already be set.
    recyclerView.setAdapter(new MenuItemRecyclerListAdapter(this, recyclerView, menuPresenter));

    // Shows price times quantity right away, for example 4.5 × 2 gives 9.0 before formatting. The
    // presenter is then asked for its own total.
    total.setText(AppUtil.getFormattedPrice(menuItem.getPrice() * menuItem.getAttributes().getQuantity()));

    footer.setVisibility(View.VISIBLE);

    setMenuItemQuantity(menuItem.getAttributes().getQuantity());

    menuPresenter.getMenuItemTotalPrice();

    if (cartMenuItem >= 0)
      add.setText(CacheUtil.getInstance().getTranslations("update"));
    else
      add.setText(CacheUtil.getInstance().getTranslations("add"));

    // The shimmer placeholders are hidden only once an item has been filled in.
    imageShimmer.setVisibility(View.GONE);
    detailsShimmer.setVisibility(View.GONE);
  }

  @Override
  public void setFavorite(MenuItem menuItem) {
    // The filled icon needs both a signed-in user and the item's id in the cached favorites, so a
    // signed-out user always sees the empty icon.
    if (AuthUtil.instance.isSignedIn() && CacheUtil.getInstance().getFavorites().contains(menuItem.getId()))
      favorite.setImageResource(R.drawable.favorite_selected);
    else
      favorite.setImageResource(R.drawable.favorite_unselected);
  }

  @Override
  public void showStore(Store store) {

  }

  @Override
  public void showStoreOpen(boolean open, String message) {

  }

  @Override
  public void showAddress(String address) {

  }

  @Override
  public void selectSize() {

  }

  @Override
  public void setMenuItemQuantity(int quantity) {
    // At quantity 1 the minus button is greyed out and not clickable, which keeps the quantity
    // from going below 1 through this button. At 2 or more it takes the main color and accepts
    // clicks.
    if (quantity == 1) {
      minus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary_text)));
      minus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.primary_text), PorterDuff.Mode.SRC_IN);
    } else {
      minus.setBackgroundTintList(ColorStateList.valueOf(AppUtil.getColorMain(this)));
      minus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
    }

    minus.setClickable(quantity > 1);

    // The number goes through AppUtil.localize before being shown, instead of being displayed as
    // raw digits.
    this.quantity.setText(AppUtil.localize(String.valueOf(quantity)));
  }

  @Override
  public void setMenuItemTotalPrice(double price) {
    total.setText(AppUtil.getFormattedPrice(price));
  }

  @Override
  public void addCartItem(MenuItem menuItem) {
    // vibrate
    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

    if (v != null) {
      // VibrationEffect exists only from API 26 (O). Older devices use the deprecated millisecond
      // call with a shorter 100 ms buzz instead of 500 ms.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
      else
        v.vibrate(100);
    }

    dismissDialogs();

    // show message
    Toast.makeText(this, CacheUtil.getInstance().getTranslations("item_added_to_cart"), Toast.LENGTH_SHORT).show();

    // Unlike updateCartItem, a successful add coming from favorites only closes this screen.
    if (!fromFavorite) {
      Intent intent = new Intent(MenuItemActivity.this, MainActivity.class);
      intent.putExtra("order_type", true);
      intent.putExtra("home", false);
      intent.putExtra("menu", true);
      intent.putExtra("cart", false);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

      startActivity(intent);
    }

    finish();
  }

  @Override
  public void addCartItem(MenuItem menuItem, ImageView imageView) {}

  @Override
  public void updateCartItem() {
    dismissDialogs();

    // show message
    Toast.makeText(this, CacheUtil.getInstance().getTranslations("item_updated"), Toast.LENGTH_SHORT).show();

    // Always returns to the cart view, whatever fromFavorite is.
    Intent intent = new Intent(MenuItemActivity.this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra("home", false);
    intent.putExtra("menu", false);
    intent.putExtra("cart", true);

    startActivity(intent);

    finish();
  }

  @Override
  public void setPresenter(Object presenter) {
    // Throws ClassCastException if the object is not a MenuContract.Presenter.
    menuPresenter = (MenuContract.Presenter) presenter;
  }

  @Override
  public void logEvent(String eventName, HashMap<String, String> params, String keyToSum, double value) {
    logEventAttributesMetric(eventName, params, keyToSum, value);
  }

  @Override
  public void showMessage(String message) {
    dismissDialogs();

    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setupFonts() {
    add.setTypeface(FontHandler.instance.mediumFont);
    total.setTypeface(FontHandler.instance.mediumFont);
  }

  @Override
  public void setupViews() {
    // The arrow itself is hidden, and back clicks are taken by its larger container.
    back.setVisibility(View.INVISIBLE);

    favorite.setVisibility(AuthUtil.instance.isSignedIn() ? View.VISIBLE : View.INVISIBLE);

    backContainer.setVisibility(View.VISIBLE);
    backContainer.setOnClickListener(v -> onBackPressed());

    // A signed-in user toggles the favorite through the presenter. Otherwise the current category
    // and item are cached for onResume to restore after sign-in.
    favorite.setOnClickListener(v -> {
      if (AuthUtil.instance.isSignedIn()) {
        showLoadingDialog();

        menuPresenter.addRemoveFavorite(false);
      } else {
        CacheUtil.getInstance().setFavoriteMenuCategory(menuPresenter.getMenuCategory());
        CacheUtil.getInstance().setFavoriteMenuItem(menuPresenter.getMenuItem());

        Intent intent = new Intent(MenuItemActivity.this, AuthActivity.class);
        intent.putExtra("favorite_menu_item", true);

        startActivity(intent);
      }
    });

    // Draws a top-to-bottom fade from translucent grey to fully transparent over the overlay view.
    GradientDrawable gd = new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[]{Color.parseColor("#AAB2B2B2"), Color.parseColor("#00F2F2F2")});
    overlay.setBackground(gd);

    layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    plus.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
    plus.setOnClickListener(v -> menuPresenter.changeMenuItemQuantity(true));

    minus.setOnClickListener(v -> menuPresenter.changeMenuItemQuantity(false));

    // When editing a cart entry, the update is sent with its index and no loading dialog. When
    // adding, a loading dialog is shown first and the presenter is asked for the cart item.
    totalContainer.setOnClickListener(v -> {
      if (cartMenuItem >= 0) {
        menuPresenter.updateCartItem(cartMenuItem);
      } else {
        showLoadingDialog();

        menuPresenter.getCartMenuItem();
      }
    });
  }
}
