/*
 * Tests of the order history and order details screens against orders placed on the test server.
 * OrderingTest's signedInPickupCart and placeCashOrder put a real cash pickup order on the server
 * and return its id. The history screen is then built directly, and its first row's details button
 * opens OrderActivity. server.advanceOrder moves an order one status further and returns the new
 * code, and status() reads the latest code back. Used together, these let a test change the order
 * behind a screen's back, as the branch would.
 */
package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ixravel.history.views.OrderActivity;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;

public class HistoryTest extends OrderingTest {

    /** The order history, then the first order's details as its MORE DETAILS button opens them. */
    private OrderActivity openDetails(String id) {
        // Built directly rather than from the menu, then polled until the row for this order's
        // display id KA-<id> appears.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        waitFor(() -> texts(orders).contains("Order ID KA-" + id));
        // Each test places one order, so row 0 is that order.
        orders.recyclerView.getChildAt(0).findViewById(R.id.details).performClick();
        return next(orders, OrderActivity.class);
    }

    @Test
    public void theHistoryShowsTheOrderItsDetailsAndCancelsIt() throws Exception {
        signedInPickupCart("Espresso", "Kunafa");
        String id = placeCashOrder();
        OrderActivity details = openDetails(id);
        // The seed prices of Espresso and Kunafa add up to the 27.00 SAR shown.
        waitFor(() -> texts(details).containsAll(Arrays.asList("ORDER KA-" + id, "Olaya", "Pickup", "Order confirmed", "Espresso x1", "Kunafa x1", "27.00 SAR", "Cash")));

        details.cancel.performClick();
        // The cancel button disappears once the server accepts the cancellation.
        waitFor(() -> details.cancel.getVisibility() == View.GONE);
        assertEquals("Your order has been cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled-by-customer", status(id));
    }

    @Test
    public void anOrderTheBranchIsPreparingCanNoLongerBeCancelled() throws Exception {
        signedInPickupCart("Kunafa");
        String id = placeCashOrder();
        OrderActivity details = openDetails(id);
        // The screen is loaded while the order is still cancellable before the server moves it on.
        waitFor(() -> details.cancel.getVisibility() == View.VISIBLE);
        // One advance takes the order to in-kitchen while the details screen still shows the
        // cancel button.
        server.advanceOrder(id);
        details.cancel.performClick();
        waitFor(() -> "This order can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the server's status unchanged.
        assertEquals("in-kitchen", status(id));
    }

    @Test
    public void reorderingAFinishedOrderPutsItsItemsBackInTheCart() throws Exception {
        signedInPickupCart("Espresso", "Kunafa");
        String id = placeCashOrder();
        while (!server.advanceOrder(id).equals("finished")) ;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();    // its menu's categories let re-order find the items
        // Each poll advances the clock by 20 ms so delayed posts run, until the menu shows
        // Espresso.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); return texts(main).contains("Espresso"); });

        OrderActivity details = openDetails(id);
        waitFor(() -> details.reorder.getVisibility() == View.VISIBLE);
        details.reorder.performClick();
        // Re-ordering fills the cache's cart asynchronously, so the test waits for both items.
        waitFor(() -> CacheUtil.getInstance().getCart().size() == 2);
        LinkedList<MenuItem> cart = CacheUtil.getInstance().getCart();
        assertEquals(Arrays.asList("Espresso", "Kunafa"), Arrays.asList(cart.get(0).getAttributes().getName(), cart.get(1).getAttributes().getName()));
        // Re-ordered items carry a flag that separates them from items added by hand.
        assertTrue(cart.get(0).getAttributes().isReorder());
        // The started intent asks for the cart with the extra "cart" set to true.
        assertTrue(shadowOf(details).getNextStartedActivity().getBooleanExtra("cart", false));
    }

    @Test
    public void theMainScreenAsksToRateAFinishedOrderAndTheServerStoresTheRatings() throws Exception {
        signedInPickupCart("Kunafa");
        String id = placeCashOrder();
        while (!server.advanceOrder(id).equals("finished")) ;
        // A fresh main screen, opened once the order is finished, shows the ratings sheet under
        // this tag.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment") != null);
        RatingsBottomSheetDialogFragment sheet = (RatingsBottomSheetDialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingsBottomSheetDialogFragment");
        // One row each for food quality, service and app experience.
        waitFor(() -> sheet.recyclerView.getChildCount() == 3);
        assertTrue(texts(sheet.getView()).containsAll(Arrays.asList("Rate your experience", "Food quality", "Service", "App experience")));

        for (int i = 0; i < 3; i++) {    // four stars each, with the keyboard
            RatingBar stars = sheet.recyclerView.getChildAt(i).findViewById(R.id.value);
            // Each right key press raises the bar one step, so four presses from zero give the
            // rating 4 checked below.
            for (int k = 0; k < 4; k++) stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        sheet.submit.performClick();
        // Ratings are posted to the same server feedback list as the feedback form uses.
        waitFor(() -> server.feedback().size() == 1);
        JsonObject feedback = server.feedback().get(0);
        assertEquals(id, feedback.get("order-id").getAsString());
        assertEquals(3, feedback.getAsJsonArray("ratings").size());
        assertEquals(4, feedback.getAsJsonArray("ratings").get(0).getAsJsonObject().get("rating").getAsInt());
        waitFor(() -> "Thank you for rating your order".equals(ShadowToast.getTextOfLatestToast()));
    }
}
