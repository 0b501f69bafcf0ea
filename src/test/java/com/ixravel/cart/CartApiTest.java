package com.ixravel.cart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.ApiTest;
import com.ixravel.SplashActivity;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart area's arrange steps: the app started as a returning user, signed in as the seed customer with pick-up
 * from store 1 chosen (stored as the sign-in and order-type screens store them), items added with the menu's
 * add-to-bag buttons, and the cart opened from the main screen's bag.
 */
public abstract class CartApiTest extends ApiTest {

    protected MainActivity main;
    protected ActivityController<MainActivity> mainScreen;

    protected MainActivity startSignedInForPickup() {
        SplashActivity splash = startApp();
        signIn();
        CacheUtil.getInstance().setOrderType(OrderType.PICKUP);
        CacheUtil.getInstance().setOrderStore(Store.parseStore(call(l -> new LocationApiCall().getStoreDetails("1", l)).optJSONObject("data")));
        mainScreen = nextScreen(splash, MainActivity.class);
        main = mainScreen.get();
        waitFor(() -> texts(main).contains("Espresso"));
        return main;
    }

    /** Clicks the add-to-bag button of the menu row that shows the item's name. */
    protected void addToBag(String item) {
        int before = CacheUtil.getInstance().getCartQuantity();
        rowOf(main.getWindow().getDecorView(), item, R.id.add_to_bag).findViewById(R.id.add_to_bag).performClick();
        waitFor(() -> CacheUtil.getInstance().getCartQuantity() > before);
    }

    /** Opens the cart with the main screen's bag, as a person does. */
    protected CartFragment openCart() {
        main.findViewById(R.id.cart).performClick();
        waitFor(() -> main.cartFragment != null && main.cartFragment.isResumed());
        return main.cartFragment;
    }

    /** Lets the screen draw a second of frames (layout passes, animations), as the clock moves on. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    /** Clicks the button of the dialog shown last that shows the text. */
    protected static void clickInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Places the order on the payment screen, paying cash, and waits for the server to store it. */
    protected JsonObject placeCashOrder(PaymentActivity payment) {
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.place_order).performClick();
        waitFor(() -> server.orders().size() == 1);
        return server.orders().get(0);
    }

    /** The closest parent of the view showing the text that holds a view of the given id. */
    protected static View rowOf(View root, String text, int id) {
        View view = withText(root, text);
        assertNotNull("no " + text, view);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view;
    }
}
