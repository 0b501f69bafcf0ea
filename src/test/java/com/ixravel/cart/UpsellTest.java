/*
 * Follows a bag from the menu to payment through the upsell screen. A cookie chosen there joins
 * the cash order as its third item. The order's upsells report lists only that cookie, not the
 * date cake that was taken from the menu.
 */
package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellActivity;
import com.karazalbun.android.R;

import org.junit.Test;

public class UpsellTest extends CartApiTest {

    @Test
    public void anUpsellTappedBeforePaymentJoinsTheOrder() {
        startSignedInForPickup();
        addToBag("Cappuccino");
        tapText(main.getWindow().getDecorView(), "Desserts");
        frames();
        addToBag("Date Cake"); // an upsell item too, but taken from the menu
        CartFragment cart = openCart();
        // A cappuccino at 12.00 plus a date cake at 15.00 gives 27.00 SAR.
        waitFor(() -> cart.total.getText().toString().equals("27.00 SAR"));
        cart.proceed.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        UpsellActivity upsell = next(main, UpsellActivity.class);
        waitFor(() -> texts(upsell).contains("Chocolate Cookie"));
        // The button reads SKIP THIS until an item is picked and then changes to ADD AND CONTINUE.
        assertTrue(texts(upsell).contains("SKIP THIS"));
        rowOf(upsell.recyclerView, "Chocolate Cookie", R.id.container).findViewById(R.id.container).performClick();
        assertTrue(texts(upsell).contains("ADD AND CONTINUE"));
        // The upsell total counts only the picked cookie, 7.00 SAR, not the bag.
        assertEquals("7.00 SAR", upsell.total.getText().toString());

        upsell.placeOrder.performClick();
        // Payment is read only after the upsell screen has finished.
        waitFor(upsell::isFinishing);
        PaymentActivity payment = next(upsell, PaymentActivity.class);
        JsonArray items = placeCashOrder(payment).getAsJsonArray("items");
        // There are three lines: the two bag items, then the cookie at index 2.
        assertEquals(3, items.size());
        JsonObject cookie = items.get(2).getAsJsonObject();
        assertEquals("110", cookie.get("item-id").getAsString());
        assertEquals(1, cookie.get("quantity").getAsInt());

        // the upsells call reports the cookie taken once on the upsell screen, and nothing else
        waitFor(() -> server.orders().get(0).getAsJsonArray("upsells").size() == 1);
        JsonArray upsold = server.orders().get(0).getAsJsonArray("upsells").get(0).getAsJsonObject().getAsJsonArray("items");
        // The JSON is compared as text, so the key order of id then quantity matters.
        assertEquals("[{\"id\":\"110\",\"quantity\":1}]", upsold.toString());
    }
}
