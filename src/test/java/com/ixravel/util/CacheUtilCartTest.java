/*
 * Checks how CacheUtil merges cart lines and counts items. A burger equal in id, chosen size and
 * chosen cheese to an existing line raises that line's quantity; any difference starts a new line.
 * getCartQuantity sums the quantities of all lines. The second test shows that the promotion item
 * counts in the cart only once a coupon is also set, and that clearOrder empties the cart.
 */
package com.ixravel.util;

import static org.junit.Assert.assertEquals;

import com.ixravel.ApiTest;
import com.ixravel.solosdk.api.models.objects.Coupon;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Promotion;

import org.junit.Test;

import java.util.LinkedList;

public class CacheUtilCartTest extends ApiTest {

    private final CacheUtil cache = CacheUtil.getInstance();

    /**
     * Builds a size or modifier option whose selected flag takes part in deciding whether two cart
     * items are equal.
     */
    private static ModifierItem option(String id, boolean selected) {
        ModifierItem item = new ModifierItem();
        item.setId(id);
        item.getAttributes().setSelected(selected);
        return item;
    }

    /** A burger with the sizes S and L (one of them chosen) and a cheese modifier, quantity 1. */
    private static MenuItem burger(String size, boolean cheese) {
        MenuItem item = new MenuItem();
        item.setId("burger");
        item.getAttributes().setQuantity(1);
        item.getSizes().getModifierItems().add(option("S", size.equals("S")));
        item.getSizes().getModifierItems().add(option("L", size.equals("L")));
        ModifierGroup extras = new ModifierGroup();
        extras.getModifierItems().add(option("cheese", cheese));
        item.getModifierGroups().add(extras);
        return item;
    }

    @Test
    public void anEqualItemMergesIntoTheCartLineAndADifferentOneDoesNot() {
        cache.addToCart(burger("S", true));
        cache.addToCart(burger("S", true));
        // Two S burgers with cheese merge into one line with quantity 2.
        assertEquals(1, cache.getCart().size());
        assertEquals(2, cache.getCartQuantity());

        cache.addToCart(burger("L", true));
        cache.addToCart(burger("S", false));
        LinkedList<MenuItem> cart = cache.getCart();
        // L with cheese and S without cheese each start a new line: 3 lines with quantities 2, 1
        // and 1, which sum to 4.
        assertEquals(3, cart.size());
        assertEquals(2, cart.get(0).getAttributes().getQuantity());
        assertEquals(4, cache.getCartQuantity());
    }

    @Test
    public void theAppliedPromotionItemCountsInTheCartUntilTheOrderIsCleared() {
        cache.addToCart(burger("S", true));
        MenuItem free = burger("L", false);
        // The free item reuses the burger shape but gets its own id so it can be recognised at the
        // end of the cart.
        free.setId("free-fries");
        cache.setPromotionMenuItem(free);
        cache.setPromotion(new Promotion());
        // With a promotion but no coupon, getCart still holds only the burger.
        assertEquals(1, cache.getCart().size());

        cache.setCoupon(new Coupon());
        // Once a coupon is set, the promotion item appears as the last line, giving 2 lines and a
        // quantity of 2.
        assertEquals(2, cache.getCart().size());
        assertEquals("free-fries", cache.getCart().getLast().getId());
        assertEquals(2, cache.getCartQuantity());

        cache.clearOrder();
        assertEquals(0, cache.getCart().size());
        assertEquals(0, cache.getCartQuantity());
    }
}
