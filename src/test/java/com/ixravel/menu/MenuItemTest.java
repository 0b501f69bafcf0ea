/*
 * Checks the item customisation screen and the add-to-bag button on the menu list. The choices and
 * the quantity set the price, and the cart line in CacheUtil keeps the item id, the quantity and
 * the selected choices. chosen gathers the names of a cart line's selected sizes and modifier
 * items.
 */
package com.ixravel.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MenuItemTest extends MenuTestBase {

    static List<String> chosen(MenuItem line) {
        // The sizes are copied into a new list first, so addAll leaves the line's own list
        // untouched. The names then follow the order sizes, then each modifier group.
        List<ModifierItem> all = new ArrayList<>(line.getSizes().getModifierItems());
        for (ModifierGroup group : line.getModifierGroups()) all.addAll(group.getModifierItems());
        List<String> names = new ArrayList<>();
        // Only the selected items are kept, and ingredients are not read here.
        for (ModifierItem modifier : all) if (modifier.getAttributes().isSelected()) names.add(modifier.getAttributes().getName());
        return names;
    }

    @Test
    public void aCustomisedItemGoesToTheBagWithItsChoicesAtThePriceShown() {
        MainActivity main = openMain();
        click(main, "Cappuccino");
        MenuItemFragment item = itemScreen(main);
        View screen = item.getView();
        assertEquals("12.00 SAR", item.total.getText().toString()); // the first size, small
        // Syrup shows only once a milk is chosen, so it is absent on first view.
        assertFalse(texts(screen).contains("Syrup")); // shown once a milk is chosen

        click(screen, "Large");
        click(screen, "Oat milk");
        assertTrue(texts(screen).contains("Syrup"));
        click(screen, "Vanilla syrup");
        click(screen, "Whipped cream"); // left out
        item.plus.performClick();
        assertEquals("2", item.quantity.getText().toString());
        assertEquals("42.00 SAR", item.total.getText().toString()); // 2 x (16 + 3 + 2)

        item.add.performClick();
        List<MenuItem> cart = CacheUtil.getInstance().getCart();
        assertEquals(1, cart.size());
        assertEquals("102", cart.get(0).getId());
        assertEquals(2, cart.get(0).getAttributes().getQuantity());
        assertEquals(asList("Large", "Oat milk", "Vanilla syrup"), chosen(cart.get(0)));
        // The first ingredient, the one tapped above, is no longer selected in the cart line.
        assertFalse(cart.get(0).getIngredients().get(0).getAttributes().isSelected());
        // The badge counts the quantity, 2, not the single cart line.
        assertEquals("2", main.cartQuantity.getText().toString());

        main.cart.performClick();
        until(() -> texts(main).contains("Subtotal"));
        assertTrue(texts(main).containsAll(asList("Cappuccino", "42.00 SAR")));
    }

    @Test
    public void addToBagOnTheListAddsAPlainItemButOpensOneThatMustBeCustomised() {
        MainActivity main = openMain();
        // Espresso needs no choices, so its list button adds it straight to the cart.
        row(main, "Espresso").findViewById(R.id.add_to_bag).performClick();
        assertEquals("Item added to your cart", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CacheUtil.getInstance().getCart().size());
        assertEquals("101", CacheUtil.getInstance().getCart().get(0).getId());
        until(() -> "1".equals(main.cartQuantity.getText().toString()));
        row(main, "Cappuccino").findViewById(R.id.add_to_bag).performClick();
        assertEquals(asList("Small"), chosen(CacheUtil.getInstance().getCart().get(1))); // the menu file's default size: the first

        click(main, "Sandwiches");
        until(() -> texts(main).contains("Halloumi Sandwich"));
        row(main, "Halloumi Sandwich").findViewById(R.id.add_to_bag).performClick();
        // The sandwich must be customised, so its list button opens the item screen with the bread
        // group instead of adding it.
        assertTrue(texts(itemScreen(main).getView()).containsAll(asList("Halloumi Sandwich", "Bread", "White bread", "22.00 SAR")));
        // The cart still holds only the espresso and the cappuccino.
        assertEquals(2, CacheUtil.getInstance().getCart().size());
    }
}
