/*
 * Tests the cart opened from the main screen's bag after signing in for pick-up. Rows show their
 * prices and the bag shows the total. Plus raises a row's quantity and price, and delete with its
 * confirmation removes the row. A total below the pick-up minimum stops checkout with a toast, and
 * no new screen starts.
 */
package com.ixravel.cart;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends CartApiTest {

    @Test
    public void bagItemsShowWithTheirTotalsAndCanBeCountedUpOrRemoved() {
        startSignedInForPickup();
        addToBag("Espresso");
        addToBag("Cappuccino");
        CartFragment cart = openCart();
        // 9 SAR for the espresso plus 12 for the cappuccino gives the 21.00 total.
        waitFor(() -> cart.total.getText().toString().equals("21.00 SAR"));
        assertTrue(texts(cart.cartsList).containsAll(asList("Espresso", "9 SAR", "Cappuccino", "12 SAR")));
        assertTrue(texts(cart.getView()).containsAll(asList("PICKUP FROM", "Olaya")));

        rowOf(cart.cartsList, "Espresso", R.id.plus).findViewById(R.id.plus).performClick();
        // Plus adds a second espresso: 21 + 9 = 30.00.
        waitFor(() -> cart.total.getText().toString().equals("30.00 SAR"));
        // frames lets the screen redraw before the row's new quantity and price are read.
        frames();
        assertTrue(texts(rowOf(cart.cartsList, "Espresso", R.id.plus)).containsAll(asList("2", "18 SAR")));

        rowOf(cart.cartsList, "Cappuccino", R.id.delete).findViewById(R.id.delete).performClick();
        main.deleteCartDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing the cappuccino leaves the two espressos: 30 − 12 = 18.00.
        waitFor(() -> cart.total.getText().toString().equals("18.00 SAR"));
        assertFalse(texts(cart.cartsList).contains("Cappuccino"));
        assertEquals(2, CacheUtil.getInstance().getCartQuantity());
    }

    @Test
    public void checkoutUnderThePickupMinimumIsRefused() {
        startSignedInForPickup();
        addToBag("Espresso");
        CartFragment cart = openCart();
        waitFor(() -> cart.total.getText().toString().equals("9.00 SAR"));
        cart.proceed.performClick();
        // 9.00 is under the 10.00 minimum, so the toast shows and no activity is started.
        assertEquals("The minimum order amount is 10.00 SAR", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
