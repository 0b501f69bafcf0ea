/*
 * Tests the cart's expiry alarm. Adding the first item from the item screen schedules an alarm for
 * CartExpiryBroadcastReceiver about 120 minutes ahead. Firing that alarm while the cart is open
 * empties the cart, shows the expiry dialog and restarts the main screen. Adding an item on the
 * new screen schedules a fresh alarm of the same length.
 */
package com.ixravel.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class CartExpiryTest extends CartApiTest {

    @Test
    public void theFirstItemAddedSetsTheExpiryAlarmAndItsFiringEmptiesTheCart() throws Exception {
        startSignedInForPickup();
        // rowOf climbs from the "Espresso" text to the row that holds a container view; clicking
        // it opens the item screen in the main fragment container.
        rowOf(main.getWindow().getDecorView(), "Espresso", R.id.container).findViewById(R.id.container).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view) instanceof MenuItemFragment);
        MenuItemFragment item = (MenuItemFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        waitFor(() -> item.add != null && texts(item.getView()).contains("Espresso"));
        item.add.performClick();
        waitFor(() -> CacheUtil.getInstance().getCartQuantity() == 1);

        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm expiry = alarms.peekNextScheduledAlarm();
        assertEquals(CartExpiryBroadcastReceiver.class.getName(), shadowOf(expiry.operation).getSavedIntent().getComponent().getClassName());
        // Trigger time minus now, in rounded minutes, so the time the test itself takes does not
        // change the result; for example, 7,199,950 ms is 119.99 minutes and rounds to 120.
        long minutes = Math.round((expiry.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0);
        assertEquals(120, minutes);

        CartFragment cart = openCart();
        waitFor(() -> texts(cart.cartsList).contains("Espresso"));
        // Sending the alarm's PendingIntent stands for the alarm firing.
        expiry.operation.send();
        waitFor(() -> dialogTexts().contains("Order session has expired"));
        assertEquals(0, CacheUtil.getInstance().getCartQuantity());
        clickInDialog("Continue");
        MainActivity menu = next(main, MainActivity.class);
        waitFor(() -> texts(menu).contains("Espresso"));
        // The old main screen finishes, so the menu being checked is on the new screen started
        // after Continue.
        assertTrue(main.isFinishing());

        // addToBag works on the main field, so main must point to the new screen first.
        main = menu;
        addToBag("Espresso");
        ShadowAlarmManager.ScheduledAlarm again = shadowOf(menu.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // A different scheduled alarm shows that a new one was set, rather than the old one still
        // being pending.
        assertNotSame(expiry, again);
        assertEquals(CartExpiryBroadcastReceiver.class.getName(), shadowOf(again.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(120, Math.round((again.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0));
    }
}
