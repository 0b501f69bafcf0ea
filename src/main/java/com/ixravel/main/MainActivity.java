/*
 * Hosts the app's main screen: a header bar, a side drawer and one fragment container that
 * switches between the menu, subscription home, cart, menu item and order type screens. setupViews
 * wires the drawer and header and ends with showMenu, which places the root fragment without a
 * back-stack entry. showCart, showMenuItem and showOrderType then replace it and push entries
 * named after the previous fragment's tag. onResume reads intent extras and cached flags to jump
 * to the cart or menu, while onBackPressed pops the stack and rebuilds the header from the class
 * of the fragment left on top. Public boolean fields carry pending navigation between these
 * callbacks, and the cached MODE_KEY chooses between the quick-order and subscription flows.
 */
package com.ixravel.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.auth.views.GuestActivity;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.NewMenuFragmentCommonListener;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.SoloAuth;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.AuthUtil;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the presenter's view and as the listener that menu fragments call back into, for
 * example through openMiniCart and logEvent.
 */
public class MainActivity extends BaseActivity implements MainContract.View, NewMenuFragmentCommonListener {

    /**
     * Records which drawer tile was last highlighted: quickOrderSelected sets it to false and
     * subscriptionSelected sets it to true.
     */
    public boolean isSubMode = false;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    // HEADER
    @BindView(R.id.menu)
    public ImageButton menu;
    @BindView(R.id.titleName)
    public TextView title;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.cartIcon)
    public ImageView cartIcon;
    @BindView(R.id.scheduleIcon)
    public ImageView scheduleIcon;
    @BindView(R.id.scheduleOrderLabel)
    public TextView scheduleOrderLabel;
    @BindView(R.id.tv_cart_num)
    public TextView cartQuantity;
    /**
     * Last count passed to setCartQuantity(int). The no-argument overload redraws the badge from
     * it whenever the header is rebuilt.
     */
    public int cQuantity = 0;

    // SIDE BAR
    @BindView(R.id.drawer_main)
    public ConstraintLayout drawerMain;
    @BindView(R.id.concept)
    public ImageView concept;
    @BindView(R.id.welcome)
    public TextView welcome;
    @BindView(R.id.customerName)
    public TextView customerName;
    @BindView(R.id.signin)
    public TextView signin;
    @BindView(R.id.register)
    public TextView register;
    @BindView(R.id.guest)
    public TextView guest;
    @BindView(R.id.loyalty)
    public TextView loyalty;
    @BindView(R.id.feedback)
    public TextView feedback;
    @BindView(R.id.favorites)
    public TextView favorites;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.history)
    public TextView history;
    @BindView(R.id.activeSubscription)
    public TextView activeSubscription;
    @BindView(R.id.quickOrderContainer)
    public MaterialCardView quickOrderContainer;
    @BindView(R.id.quickOrderLabel)
    public TextView quickOrderLabel;
    @BindView(R.id.subscriptionsContainer)
    public MaterialCardView subscriptionsContainer;
    @BindView(R.id.subscritionsLabel)
    public TextView subscritionsLabel;

    @BindView(R.id.quickOrder)
    public LinearLayout quickOrder;
    @BindView(R.id.subscriptions)
    public LinearLayout subscriptions;

    @BindView(R.id.selectionLayout)
    public LinearLayout selectionLayout;

    @BindView(R.id.languageContainer)
    public ConstraintLayout languageContainer;
    @BindView(R.id.languageSegmented)
    public SegmentedButtonGroup languageSegmented;
    @BindView(R.id.versionBuild)
    public TextView versionBuild;

    @BindView(R.id.bubbleOrderLayout)
    public ConstraintLayout bubbleOrderLayout;


    /**
     * Created in onCreate and replaceable through setPresenter. onResume, onPause and the language
     * switch call it, so it must be set before the first resume.
     */
    public MainContract.Presenter mainPresenter;

    /**
     * A new instance is created each time the quick-order menu is shown. onActivityResult and
     * onBackPressed use it to refresh the menu and check it for null first.
     */
    public NewMenuFragment newMenuFragmentClass;
    /**
     * Cached cart screen that showCart reuses. onBackPressed sets it to null when the cart is
     * popped, so the next visit builds a new one.
     */
    public CartFragment cartFragment;
    /**
     * Cached order type screen that showOrderType refreshes in place. onBackPressed sets it to
     * null when that screen is popped.
     */
    public OrderTypeFragment orderTypeFragment;

    /**
     * Pending drawer choice. quickOrderSelected or subscriptionSelected sets one of these flags,
     * and onDrawerClosed swaps the root fragment to match and then clears both.
     */
    public boolean goToSubs = false;
    public boolean goToMenu = false;

    /**
     * Copied from intent extras in onResume. When either is true, back leaves for OrderActivity
     * (order wins) or OrdersActivity instead of popping fragments.
     */
    public boolean orders = false;
    public boolean order = false;
    /**
     * Arguments that showOrderType hands to the order type fragment; initializeLocation stores
     * them.
     */
    public Bundle orderTypeArgs;

    /**
     * Set by the permission result, so the onResume that follows the permission dialog skips the
     * menu and cart extras. onResume clears it at its end.
     */
    public boolean fromShowOrderType = false;

    /**
     * Set when the cart extras carry a fromReOrder key. showCart consumes it to clear the cached
     * location and, on a reused cart, the coupon and schedule.
     */
    public boolean fromReOrder = false;
    /**
     * fromFavorites marks that favorites was opened from the drawer. fromFavoritesCart marks that
     * the cart was reached from the header afterwards, which stops back from returning to
     * favorites.
     */
    public boolean fromFavorites = false;
    public boolean fromFavoritesCart = false;


    /**
     * Entry point into the order type flow. It keeps the given arguments for showOrderType and
     * either asks for fine location first or opens the screen at once.
     */
    public void initializeLocation(Bundle orderType) {
        orderTypeArgs = orderType;
        // Runtime permissions exist only from API 23. Below that level, or when the permission is
        // already granted, the order type screen opens directly.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Zero coordinates are cached as strings before asking, so no earlier order location
            // survives while the user decides.
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putString("OrderLatitude", "0.0");
            editor.apply();
            CacheUtil.getInstance().cacheSharedPreferences.edit().putString("OrderLongitude", "0.0").apply();

            // Request code 1 is the code that onRequestPermissionsResult and onActivityResult
            // match to continue into the order type screen.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            showOrderType();
        }
    }

    /**
     * Passes analytics from the presenter to the base activity's metric logger unchanged.
     */
    @Override
    public void logEvent(String eventType, HashMap<String, String> attributes, String attributeCheck, double attributeValue) {
        logEventAttributesMetric(eventType, attributes, attributeCheck, attributeValue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds every @BindView field against the decor view. All view fields stay null until this
        // runs.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The presenter is given this view and started before any intent extras are read.
        MainPresenter mainPresenter = new MainPresenter(this);
        this.mainPresenter = mainPresenter;
        this.mainPresenter.start();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("home"))
                b.getBoolean("home");

            if (b.containsKey("settings"))
                b.getBoolean("settings");

            if (b.containsKey("payment"))
                b.getBoolean("payment");
        }

        // When launched from a notification with this flag set, the order id from the second extra
        // is passed to OrderActivity, which opens on top of the main screen.
        Boolean getOrderFromNotif = getIntent().getBooleanExtra("orderIdFromNotifYeah", false);
        if (getOrderFromNotif) {
            Intent intent = new Intent(MainActivity.this, OrderActivity.class);
            intent.putExtra("order", getIntent().getStringExtra("orderIdFromNotif"));
            startActivity(intent);
            overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that the following onResume reads the new extras rather
        // than those of the launch intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the presenter's subscription while the screen is not in the foreground.
        mainPresenter.unsubscribeAbly();
    }

    @Override
    public void onResume() {
        super.onResume();

        dismissDialogs();
        // A cart marked as expired is cleared exactly once. The flag is reset first so the next
        // resume takes the normal path, and this pass skips the count and order refresh.
        if (CacheUtil.getInstance().cacheSharedPreferences.getBoolean("CartExpired", false)) {
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putBoolean("CartExpired", false);
            editor.apply();
            clearCart();
        } else {
            // On a normal resume the presenter refreshes the header badge count and the orders.
            mainPresenter.getCartQuantity();
            mainPresenter.getOrders();
            Bundle b = getIntent().getExtras();
            if (b != null) {
                if (b.containsKey("sign_in"))
                    b.getBoolean("sign_in");

                if (b.containsKey("order_type"))
                    b.getBoolean("order_type");

                // orders and order are not removed from the intent, so they are read again on
                // every resume until back resets the fields.
                if (b.containsKey("orders"))
                    orders = b.getBoolean("orders");

                if (b.containsKey("order"))
                    order = b.getBoolean("order");

                // Skipped right after a permission result, because that path is already opening
                // the order type screen.
                if (!fromShowOrderType) {
                    if (b.containsKey("menu"))
                        if (b.getBoolean("menu"))
                            showMenu();

                    if (b.containsKey("cart"))
                        if (b.getBoolean("cart")) {
                            // Only the presence of the key matters; its value is never read.
                            if (b.containsKey("fromReOrder"))
                                fromReOrder = true;
                            else fromReOrder = false;
                            showCart();
                        }
                    // Removing the consumed extras keeps a later resume, for example after
                    // returning from another activity, from opening the menu or cart again.
                    getIntent().removeExtra("menu");
                    getIntent().removeExtra("cart");
                }

            }
        }
        fromShowOrderType = false;

        // Update part of side bar with dynamic variables
        setupSideBar();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as after an interrupted request, changes nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 1:
                        fromShowOrderType = true;
                        if (cartFragment != null) {
                            cartFragment.showOrderType();
                        }
                }
            } else if (requestCode == 1) {
                fromShowOrderType = true;
                showOrderType();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 105 is used when FavoritesActivity is started. Its result refreshes the menu's
        // saved adapters, then may ask to go to the cart or to one menu item.
        if (requestCode == 105) {
            // A failure while refreshing the adapters is printed and does not stop the navigation
            // below.
            try {
                if (newMenuFragmentClass != null) {
                    newMenuFragmentClass.notifyAllSavedAdapters();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (data != null) {
                if (data.getBooleanExtra("goToCart", false)) {
                    showCart();
                } else if (data.getBooleanExtra("goToMenuItem", false)) {
                    // The item screen receives the category and item ids under menu_category_id
                    // and menu_item_id.
                    Bundle menuItemArgs = new Bundle();
                    menuItemArgs.putString("menu_category_id", data.getStringExtra("menuCategoryId"));
                    menuItemArgs.putString("menu_item_id", data.getStringExtra("menuItemId"));
                    showMenuItem(menuItemArgs);
                }
            }
        } else if (requestCode == 1) {
            showOrderType();
        }
    }

    @Override
    public void setupTranslations() {
        back.setText(CacheUtil.getInstance().getTranslations("back", "Back"));
        signin.setText(CacheUtil.getInstance().getTranslations("sign_in"));
        register.setText(CacheUtil.getInstance().getTranslations("register", "Register"));
        scheduleOrderLabel.setText(CacheUtil.getInstance().getTranslations("tap_here_to_schedule_your_order", "Tap here to schedule your order"));
        guest.setText(CacheUtil.getInstance().getTranslations("sign_in_as_guest", "Sign in as guest"));
        history.setText(CacheUtil.getInstance().getTranslations("order_history"));
        loyalty.setText(CacheUtil.getInstance().getTranslations("loyalty", "Loyalty"));
        feedback.setText(CacheUtil.getInstance().getTranslations("feedback_title", "Feedback"));
        account.setText(CacheUtil.getInstance().getTranslations("account"));
        favorites.setText(CacheUtil.getInstance().getTranslations("favorites"));
        activeSubscription.setText(CacheUtil.getInstance().getTranslations("active_subscription", "Active Subscription"));
        quickOrderLabel.setText(CacheUtil.getInstance().getTranslations("quick_order", "Quick Order"));
        subscritionsLabel.setText(CacheUtil.getInstance().getTranslations("subscriptions", "Subscriptions"));
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        // Picks the drawer header image by exact match on the cached concept key. Any key not
        // listed falls back to the same image as the first branch.
        String conceptKey = CacheUtil.getInstance().getConceptKey();
        if (conceptKey.equals("I2nax3mpGgq")) {
            concept.setImageResource(R.drawable.header_solo);
        } else if (conceptKey.equals("pPWdMm48Uft")) {
            concept.setImageResource(R.drawable.splash_four_twins);
        } else if (conceptKey.equals("9u6llY2ksk6")) {
            concept.setImageResource(R.drawable.splash_zawyt_alshawarma);
        } else if (conceptKey.equals("KLr4tADQ9XV")) {
            concept.setImageResource(R.drawable.splash_house_of_jasmine);
        } else if (conceptKey.equals("lhURUZcT9C6")) {
            concept.setImageResource(R.drawable.splash_brothers);
        } else if (conceptKey.equals("CGqbTzpyKa9")) {
            concept.setImageResource(R.drawable.splash_wayback_burgers);
        } else if (conceptKey.equals("XEZwh9xS8kj")) {
            concept.setImageResource(R.drawable.splash_olayan_food_services);
        } else if (conceptKey.equals("f3HiKzfFg5g")) {
            concept.setImageResource(R.drawable.splash_biscotti);
        } else if (conceptKey.equals("n6HIZy7vOoX")) {
            concept.setImageResource(R.drawable.splash_tawouk);
        } else if (conceptKey.equals("iOeTpxh9n9U")) {
            concept.setImageResource(R.drawable.header_lava_java);
        } else if (conceptKey.equals("JMLiBc6B3cM")) {
            concept.setImageResource(R.drawable.splash_pizzarati);
        } else if (conceptKey.equals("CQcFAwgLDA0")) {
            concept.setImageResource(R.drawable.splash_burgerizzr);
        } else if (conceptKey.equals("EyPZDk4Blxr")) {
            concept.setImageResource(R.drawable.splash_karazalbun);
        } else {
            concept.setImageResource(R.drawable.header_solo);
        }


        // A transparent scrim leaves the content undimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // The two string resources are the toggle's open and close accessibility descriptions. The
        // toggle is used here only as a drawer listener.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.otp_cancel_payment_message, R.string.otp_cancel_payment_title) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                if (goToSubs) {
                    FragmentManager fm = getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fragment_container_view, new SubscriptionHomeFragment(), SubscriptionHomeFragment.class.getSimpleName());
                    ft.commit();
                } else if (goToMenu) {
                    cart.setVisibility(View.VISIBLE);
                    setCartQuantity();
                    newMenuFragmentClass = new NewMenuFragment(MainActivity.this);
                    FragmentManager fm = getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.fragment_container_view, newMenuFragmentClass, NewMenuFragment.class.getSimpleName());
                    ft.commit();
                }
                // Both flags are cleared on every close, so a second close does not rebuild the
                // root fragment.
                goToSubs = false;
                goToMenu = false;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Reset the position so it doesn't "drift"
                super.onDrawerSlide(drawerView, slideOffset);

                // Shifts drawerMain by the open part of the drawer. For example, a 300 px drawer
                // at slideOffset 0.5 moves it 150 px, and it returns to 0 when closed.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                drawerMain.setTranslationX(moveFactor);
            }
        };
        Objects.requireNonNull(drawerLayout).addDrawerListener(toggle);

        // Sign-in and register both open AuthActivity and differ only in the sign_in extra (true
        // here, false for register). settings and fromNormal are passed to that screen as well.
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, AuthActivity.class);
                intent.putExtra("sign_in", true);
                intent.putExtra("settings", true);
                intent.putExtra("fromNormal", true);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, AuthActivity.class);
                intent.putExtra("sign_in", false);
                intent.putExtra("settings", true);
                intent.putExtra("fromNormal", true);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        // Guest, history, feedback and account each close the drawer and then start their own
        // activity with the same enter animation.
        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, GuestActivity.class);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, OrdersActivity.class);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        // Loyalty starts hidden, setupSideBar hides it in every state, and its click only closes
        // the drawer.
        loyalty.setVisibility(View.GONE);
        loyalty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                startActivity(intent);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                // The flag makes back return to favorites later. Request code 105 routes the
                // favorites result to onActivityResult.
                fromFavorites = true;
                Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
                startActivityForResult(intent, 105);
                overridePendingTransition(AnimUtil.inF(), AnimUtil.inS());
            }
        });

        // The tile is highlighted and the pending flag set before the drawer closes, so
        // onDrawerClosed finds the choice.
        quickOrder.setOnClickListener(view -> {
            quickOrderSelected();
            drawerLayout.closeDrawer(Gravity.START);
        });

        subscriptions.setOnClickListener(view -> {
            subscriptionSelected();
            drawerLayout.closeDrawer(Gravity.START);
        });

        activeSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        languageContainer.setVisibility(View.VISIBLE);
        // Position 1 is English and 0 is Arabic. The initial position matches the current
        // language, and the empty-string check below makes selecting the current language do
        // nothing.
        languageSegmented.setPosition(LocaleUtil.getInstance().isEnglish() ? 1 : 0, true);
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // An empty value means the tapped segment is already the active language. For
                // example, with English active, position 1 gives "" and position 0 gives "ar".
                String selectedLanguage = "";
                switch (position) {
                    case 0:
                        selectedLanguage = LocaleUtil.getInstance().isEnglish() ? "ar" : "";
                        break;
                    case 1:
                        selectedLanguage = LocaleUtil.getInstance().isEnglish() ? "" : "en";
                        break;
                }
                if (!selectedLanguage.isEmpty()) {
                    drawerLayout.closeDrawer(Gravity.START);
                    HashMap<String, String> attributes = new HashMap<>();
                    // The new language is saved first and then applied to the locale helper, the
                    // resources configuration and the SDK (en-us or ar-sa). The presenter is told
                    // before the activity restarts itself, so every view is rebuilt in the new
                    // language.
                    SharedPreferences.Editor editor = LocaleUtil.getInstance().mPreferences.edit();
                    editor.putString("languageSetting", selectedLanguage);
                    editor.apply();
                    // The analytics attribute holds the upper-cased code, for example AR.
                    attributes.put("ChangeLanguage", selectedLanguage.toUpperCase());
                    logEventAttributesMetric("ChangeLanguage", attributes, null, 0);
                    LocaleUtil.getInstance().setLocale(MainActivity.this);
                    Configuration configuration = new Configuration();
                    configuration.locale = new Locale(selectedLanguage);
                    getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                    SoloAuth.ourInstance.setLanguage(LocaleUtil.getInstance().isEnglish() ? "en-us" : "ar-sa");
                    mainPresenter.changeLanguage();
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Replaces the (x) in the translated template with the localized versionName. If the
        // package info cannot be read, the label keeps its layout visibility.
        try {
            PackageInfo pInfo = MainActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            String versionCode = String.valueOf(pInfo.versionCode);
            String versionText = CacheUtil.getInstance().getTranslations("version", "Version (x)").replace("(x)", AppUtil.localize(version));
            versionBuild.setText(versionText);
            versionBuild.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        // The header back button shares all navigation logic with the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The schedule icon also works as a mode marker. It is visible on the cart screen and in
        // subscription mode, where a tap opens the cart's date panel if a cart fragment is cached.
        // Otherwise the tap opens the cart, and if favorites was opened earlier it sets
        // fromFavoritesCart so back no longer returns there.
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scheduleIcon.getVisibility() == View.VISIBLE) {
                    if (cartFragment != null) {
                        cartFragment.setupNewDate();
                        cartFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }

                } else {
                    if (fromFavorites) {
                        fromFavoritesCart = true;
                    }
                    showCart();
                }
            }
        });

        // Runs last, after every view is wired, to place the first root fragment in the container.
        showMenu();
    }


    /**
     * Recomputes drawer texts and visibility from the sign-in state, the account type and MODE_KEY
     * (1 is the default, 2 is subscription mode). onResume calls it every time.
     */
    public final void setupSideBar() {
        final Customer customer = AuthUtil.instance.getCustomer();
        int activeMode = CacheUtil.getInstance().cacheSharedPreferences.getInt("MODE_KEY", 1);
        boolean isSubcription = (activeMode == 2);

        boolean isSignedIn = AuthUtil.instance.isSignedIn();
        boolean isGuest = false;
        // A signed-in customer whose account type is not "full" (ignoring case) counts as a guest.
        // Customer attributes are read whenever isSignedIn is true, so a customer object must
        // exist then.
        if (isSignedIn) {
            if (customer.getAttributes().getAccountType().equalsIgnoreCase("full")) {
                isGuest = false;
            } else {
                isGuest = true;

            }
        }


// CURRENTLY NOT SIGNED IN OR CURRENTLY SIGNED IN AS A GUEST
        String curNotSignedIn = CacheUtil.getInstance().getTranslations("you_are_currently_not_signed_in", "You are currently not signed in");
        String welcomingBack = CacheUtil.getInstance().getTranslations("welcome_back", "Welcome back,");
        String curSignedInGuest = CacheUtil.getInstance().getTranslations("you_are_currently_signed_in_as_a_guest", "You are currently signed in as a guest");
        // Signed out shows the not-signed-in text, a signed-in guest gets the guest text, and a
        // full account gets the welcome-back text with the name below it.
        welcome.setText(isSignedIn ? (isGuest ? curSignedInGuest : welcomingBack) : curNotSignedIn);

// CUSTOMER NAME
        customerName.setVisibility((isSignedIn && !isGuest) ? View.VISIBLE : View.GONE);
        // The name is also built for guests but stays hidden by the line above.
        customerName.setText(isSignedIn ? customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName() : "");

// VISIBILITY OF SOME VIEWS
        account.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
        activeSubscription.setVisibility((isSubcription && isSignedIn) ? View.VISIBLE : View.GONE);
        guest.setVisibility((isSignedIn) ? View.GONE : View.VISIBLE);
        signin.setVisibility((isSignedIn) ? View.GONE : View.VISIBLE);
        register.setVisibility((isSignedIn && !isGuest) ? View.GONE : View.VISIBLE);
        history.setVisibility((isSignedIn && !isSubcription) ? View.VISIBLE : View.GONE);
        loyalty.setVisibility((isSignedIn && !isSubcription) ? View.GONE : View.GONE);
        favorites.setVisibility(!isSignedIn || isSubcription ? View.GONE : View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the root screen for the cached mode. Mode 1, which is also the default when unset,
     * highlights quick order and replaces the container with a new menu fragment. Any other value
     * highlights subscriptions and adds a subscription home fragment. Neither branch pushes a
     * back-stack entry, so back from here reaches the home-screen branch of onBackPressed.
     */
    public void showMenu() {
        drawerLayout.setEnabled(false);
        title.setText(CacheUtil.getInstance().getTranslations("menu"));
        menu.setVisibility((View.VISIBLE));
        back.setVisibility((View.GONE));

        if (CacheUtil.getInstance().cacheSharedPreferences.getInt("MODE_KEY", 1) == 1) {
            quickOrderSelected();

            cart.setVisibility(View.VISIBLE);
            setCartQuantity();

            // The selection methods above leave a pending drawer flag set. Clearing both here
            // stops the next drawer close from rebuilding the screen shown now.
            goToMenu = false;
            goToSubs = false;

            newMenuFragmentClass = new NewMenuFragment(MainActivity.this);
            FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fragment_container_view, newMenuFragmentClass, NewMenuFragment.class.getSimpleName());
            ft.commit();
        } else {
            subscriptionSelected();

            goToMenu = false;
            goToSubs = false;

            FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            // Uses add rather than replace, so any fragment already in the container stays
            // attached beneath the subscription home.
            ft.add(R.id.fragment_container_view, new SubscriptionHomeFragment(), SubscriptionHomeFragment.class.getSimpleName());
            ft.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
            ft.commit();
        }


    }

    /**
     * Switches the header to the cart state and opens the cart, pushing a back-stack entry that
     * onBackPressed later pops.
     */
    public void showCart() {
        drawerLayout.setEnabled(false);
        cartIcon.setVisibility(View.GONE);
        cartQuantity.setVisibility((View.GONE));

        String conceptKey = CacheUtil.getInstance().getConceptKey();
        // The schedule icon is shown on the cart screen for every concept except one key.
        scheduleIcon.setVisibility(conceptKey.equalsIgnoreCase("CQcFAwgLDA0") ? View.GONE : View.VISIBLE);

        title.setText(CacheUtil.getInstance().getTranslations("bag", "BAG"));
        menu.setVisibility((View.GONE));
        back.setVisibility((View.VISIBLE));


        // The cart fragment is created once and then reused, and a reused one is refreshed through
        // update(). A pending re-order clears the cached location in both cases, and on a reused
        // cart it also drops the coupon and schedule left from before.
        if (cartFragment == null) {
            cartFragment = new CartFragment();
            Log.e("AAAAACARTFRAGMENT", "AAAA:");
            if (fromReOrder) {
                fromReOrder = false;
                CacheUtil.getInstance().clearLocationOnly();
            }
        } else {
            if (fromReOrder) {
                CacheUtil.getInstance().clearLocationOnly();
                fromReOrder = false;
                cartFragment.cartPresenter.removeCoupon();
                cartFragment.removeSchedTotally();
            }
            cartFragment.update();
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_view, cartFragment, CartFragment.class.getSimpleName());
        // The back-stack entry is named after the tag of the fragment being replaced. getTag is
        // called on whatever findFragmentById returns, so a fragment must already be in the
        // container.
        fragmentTransaction.addToBackStack(getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getTag());
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.commit();

    }

    /**
     * Redraws the badge from cQuantity. Zero hides it, while a positive count is shown localized
     * only if the cart icon is visible at that moment; otherwise the badge is left unchanged. For
     * example, cQuantity 3 with the icon visible shows a localized 3.
     */
    public void setCartQuantity() {
        try {
            if (cQuantity == 0) {
                cartQuantity.setVisibility(View.GONE);
            } else {
                if (cartIcon.getVisibility() == View.VISIBLE) {
                    cartQuantity.setText(AppUtil.localize(String.valueOf(cQuantity)));
                    cartQuantity.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the count for later redraws, then applies the same rule as the no-argument version.
     */
    public void setCartQuantity(int count) {
        try {
            this.cQuantity = count;
            if (count == 0) {
                cartQuantity.setVisibility(View.GONE);
            } else {
                if (cartIcon.getVisibility() == View.VISIBLE) {
                    cartQuantity.setText(AppUtil.localize(String.valueOf(count)));
                    cartQuantity.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the item customization screen with b as its arguments, such as the ids built in
     * onActivityResult. It shows the cart icon, hides the schedule icon and pushes a back-stack
     * entry.
     */
    public void showMenuItem(Bundle b) {
        drawerLayout.setEnabled(false);

        setCartQuantity();
        cartIcon.setVisibility(View.VISIBLE);
        scheduleIcon.setVisibility((View.GONE));

        title.setText(CacheUtil.getInstance().getTranslations("customize"));
        menu.setVisibility((View.GONE));
        back.setVisibility((View.VISIBLE));


        final MenuItemFragment menuItemFragment = new MenuItemFragment(MainActivity.this);
        menuItemFragment.setArguments(b);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_view, menuItemFragment, MenuItemFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getTag());
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.commit();

    }

    /**
     * Shows a loading dialog, hides the whole cart area and opens the order type screen with
     * orderTypeArgs. A cached fragment is refreshed in place: its order types are reloaded, the
     * empty-address view is hidden for signed-out users and the cached order type is preselected.
     * A failure there is printed and the screen is still shown.
     */
    public void showOrderType() {
        showLoadingDialog();
        drawerLayout.setEnabled(false);

        setCartQuantity();
        cartIcon.setVisibility(View.GONE);
        cart.setVisibility(View.GONE);
        scheduleIcon.setVisibility((View.GONE));

        title.setText(CacheUtil.getInstance().getTranslations("address_caps"));
        menu.setVisibility((View.GONE));
        back.setVisibility((View.VISIBLE));

        if (orderTypeFragment == null) {
            orderTypeFragment = new OrderTypeFragment();
        } else {
            try {
                orderTypeFragment.orderPresenter.getOrderTypes();
                if (!AuthUtil.instance.isSignedIn()) {
                    orderTypeFragment.emptyAddresses.setVisibility(View.GONE);
                }
                orderTypeFragment.selectOrderType(CacheUtil.getInstance().getOrderType());

            }catch(Exception e){
                e.printStackTrace();
            }
        }
        orderTypeFragment.setArguments(orderTypeArgs);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_view, orderTypeFragment, OrderTypeFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(getSupportFragmentManager().findFragmentById(R.id.fragment_container_view).getTag());
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.slide_out_right, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Orders screens opened this screen, so back returns to them with CLEAR_TOP. Both flags
        // are reset first, so the next back takes the normal path.
        if (orders || order) {
            final Intent intent;
            if (order)
                intent = new Intent(MainActivity.this, OrderActivity.class);
            else
                intent = new Intent(MainActivity.this, OrdersActivity.class);

            orders = false;
            order = false;
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
            return;
        } else {
            // After a visit from the drawer's favorites, back reopens FavoritesActivity for result
            // 105, unless the cart was opened from the header in the meantime.
            if (fromFavorites && !fromFavoritesCart) {
                fromFavorites = false;
                Intent intent2 = new Intent(MainActivity.this, FavoritesActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent2, 105);
                overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
                return;
            } else {
                fromFavoritesCart = false;
                // With no back-stack entries, the root fragment is on screen. The device home
                // screen is brought up instead of finishing this activity.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // The class on top is noted before popping. If the same class is on top after
                    // the pop, as with two cart entries pushed in a row, back runs again and pops
                    // the duplicate as well.
                    String pastFragment = Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).getClass().getSimpleName();

                    getSupportFragmentManager().popBackStackImmediate();
                    String currentFragment = Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).getClass().getSimpleName();
                    if (pastFragment.equals(currentFragment)) {
                        onBackPressed();
                    } else {
                        try {
                            // Dropping the cached cart or order type fragment once it has been
                            // popped makes showCart and showOrderType build fresh ones next time.
                            if (pastFragment.equalsIgnoreCase(CartFragment.class.getSimpleName()))
                                cartFragment = null;

                            if (pastFragment.equalsIgnoreCase(OrderTypeFragment.class.getSimpleName()))
                                orderTypeFragment = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The drawer and menu button are enabled only when the menu fragment is
                        // back on top; every other screen gets the back button.
                        drawerLayout.setEnabled(currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()));
                        menu.setVisibility((currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()) ? View.VISIBLE : View.GONE));
                        back.setVisibility((currentFragment.equalsIgnoreCase(NewMenuFragment.class.getSimpleName()) ? View.GONE : View.VISIBLE));

                        // The header is first reset to the cart icon with its badge, and the
                        // branches below then adjust the title and icons for the fragment now on
                        // top.
                        cartIcon.setVisibility((View.VISIBLE));
                        cart.setVisibility(View.VISIBLE);
                        scheduleIcon.setVisibility((View.GONE));
                        setCartQuantity();

                        // Back on the cart screen, the cart icon and badge are hidden and the
                        // schedule icon is shown, except for the one concept key.
                        if (currentFragment.equalsIgnoreCase(CartFragment.class.getSimpleName())) {
                            cartIcon.setVisibility(View.GONE);
                            cartQuantity.setVisibility((View.GONE));

                            String conceptKey = CacheUtil.getInstance().getConceptKey();
                            scheduleIcon.setVisibility(conceptKey.equalsIgnoreCase("CQcFAwgLDA0") ? View.GONE : View.VISIBLE);

                            title.setText(CacheUtil.getInstance().getTranslations("bag", "BAG"));
                        } else if (currentFragment.equalsIgnoreCase(MenuItemFragment.class.getSimpleName())) {
                            title.setText(CacheUtil.getInstance().getTranslations("customize"));
                        } else if (currentFragment.equalsIgnoreCase(OrderTypeFragment.class.getSimpleName())) {
                            title.setText(CacheUtil.getInstance().getTranslations("address_caps"));
                        } else {
                            title.setText(CacheUtil.getInstance().getTranslations("menu"));

                            if(newMenuFragmentClass != null) {
                                cartIcon.setVisibility((View.VISIBLE));
                                scheduleIcon.setVisibility((View.GONE));
                                setCartQuantity();

                                newMenuFragmentClass.menuPresenter.reloadMenu();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Refreshes the badge from the cached cart count, then shows the order bubble, which
     * HideOrderBubbleRunnable hides again 3000 ms later.
     */
    @Override
    public void openMiniCart(MenuItem menuItem, String image, int margin) {
        setCartQuantity(CacheUtil.getInstance().getCartQuantity());
        bubbleOrderLayout.setVisibility(View.VISIBLE);
        bubbleOrderLayout.postDelayed(new HideOrderBubbleRunnable(this), 3000);
    }

    /**
     * Open dialogs are dismissed before the toast so they do not cover it.
     */
    public void showMessage(String message) {
        dismissDialogs();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Throws ClassCastException if the object is not a MainContract.Presenter.
        this.mainPresenter = (MainContract.Presenter) presenter;
    }

    /**
     * Highlights the quick-order tile with the cached main color, which Color.parseColor must be
     * able to parse, and greys the other label. It records goToMenu for onDrawerClosed and sets
     * the header for the menu.
     */
    public final void quickOrderSelected() {
        isSubMode = false;
        quickOrderContainer.setStrokeColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        quickOrderLabel.setTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        subscriptionsContainer.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        subscritionsLabel.setTextColor(Color.parseColor("#1E1E1E"));

        goToSubs = false;
        goToMenu = true;

        setCartQuantity();
        cartIcon.setVisibility(View.VISIBLE);
        scheduleIcon.setVisibility(View.GONE);

        title.setText(CacheUtil.getInstance().getTranslations("menu"));
    }

    /**
     * Mirror of quickOrderSelected for subscriptions. It hides the cart icon and badge and shows
     * the schedule icon except for the one concept key, so later header taps take the date-panel
     * path in the cart click handler.
     */
    public final void subscriptionSelected() {
        isSubMode = true;
        quickOrderContainer.setStrokeColor(ContextCompat.getColor(this, android.R.color.transparent));
        quickOrderLabel.setTextColor(Color.parseColor("#1E1E1E"));
        subscriptionsContainer.setStrokeColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));
        subscritionsLabel.setTextColor(Color.parseColor(CacheUtil.getInstance().getColorMain()));

        goToSubs = true;
        goToMenu = false;

        cartIcon.setVisibility(View.GONE);
        cartQuantity.setVisibility((View.GONE));

        String conceptKey = CacheUtil.getInstance().getConceptKey();
        scheduleIcon.setVisibility(conceptKey.equalsIgnoreCase("CQcFAwgLDA0") ? View.GONE : View.VISIBLE);

        title.setText(CacheUtil.getInstance().getTranslations("subscription_menu", "SUBSCRIPTION MENU"));
    }
}
