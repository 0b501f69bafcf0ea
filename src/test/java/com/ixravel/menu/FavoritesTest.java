/*
 * Tests favourites for a signed-in customer. An item is marked from its own screen or from the
 * heart on the menu list, listed in the Favorites screen reached from the side menu, and removed.
 * Favourites are also added back to the bag: one whose choices were already picked goes straight
 * into the cart, while one that must be customised ends the Favorites screen and opens its item
 * screen on main.
 */
package com.ixravel.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.favorites.FavoritesActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.util.AuthUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavoritesTest extends MenuTestBase {

    @Test
    public void aFavouriteMarkedOnTheItemIsStoredListedAndRemoved() {
        signIn();
        MainActivity main = openMain();
        click(main, "Cappuccino");
        MenuItemFragment item = itemScreen(main);
        click(item.getView(), "Large");
        item.favorite.performClick();
        until(() -> "Item added to your favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.favorites().size());
        JsonObject stored = server.favorites().get(0);
        // The stored favourite belongs to the signed-in customer and keeps the chosen size as its
        // first modifier.
        assertEquals(AuthUtil.getInstance().getCustomer().getId(), stored.get("customer-id").getAsString());
        assertEquals("102", stored.get("item-id").getAsString());
        assertEquals("303", stored.getAsJsonArray("modifiers").get(0).getAsJsonObject().get("id").getAsString()); // large

        main.back.performClick();
        main.menu.performClick();
        // Once a customer is signed in, the side menu offers the favourites entry.
        assertEquals(View.VISIBLE, main.favorites.getVisibility());
        main.favorites.performClick();
        FavoritesActivity favorites = next(main, FavoritesActivity.class);
        // The listed favourite shows its name, its size and the large price of 16.00 SAR.
        until(() -> texts(favorites).containsAll(asList("Cappuccino", "Large", "16.00 SAR")));

        // Tapping the card's heart in the list removes the favourite on the server before the
        // empty message shows.
        favorites.findViewById(R.id.card_fav).performClick();
        waitFor(() -> server.favorites().isEmpty());
        until(() -> texts(favorites).contains("No favorites available"));
    }

    @Test
    public void theHeartOnTheMenuListMarksAndUnmarksTheItem() {
        signIn();
        MainActivity main = openMain();
        // The same heart on a menu row toggles: the first tap adds Espresso and the second removes
        // it.
        row(main, "Espresso").findViewById(R.id.card_fav).performClick();
        until(() -> "Item added to your favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.favorites().size());
        assertEquals("101", server.favorites().get(0).get("item-id").getAsString());

        row(main, "Espresso").findViewById(R.id.card_fav).performClick();
        until(() -> "Item removed from your favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.favorites().size());
    }

    /** Marks the item of the tab, with the choice tapped on its screen, as a favourite, opens Favourites from the side menu and taps Add to Bag. */
    private static FavoritesActivity addToBagFromFavourites(MainActivity main, String tab, String item, String choice) {
        click(main, tab);
        // The tab's items appear only after the tab has been switched, so the test waits before
        // tapping the item.
        until(() -> texts(main).contains(item));
        click(main, item);
        MenuItemFragment screen = itemScreen(main);
        click(screen.getView(), choice);
        screen.favorite.performClick();
        until(() -> "Item added to your favorites".equals(ShadowToast.getTextOfLatestToast()));
        main.back.performClick();
        main.menu.performClick();
        main.favorites.performClick();
        FavoritesActivity favorites = next(main, FavoritesActivity.class);
        until(() -> texts(favorites).contains(item));
        // Only one favourite exists in each of these tests, so the first add-to-bag button found
        // is its own.
        favorites.findViewById(R.id.add_to_bag).performClick();
        return favorites;
    }

    @Test
    public void aSizedFavouriteGoesToTheBagWithItsNameSizeAndPrice() {
        signIn();
        MainActivity main = openMain();
        addToBagFromFavourites(main, "Cold Drinks", "Fresh Orange Juice", "Large");
        until(() -> "Favorite added to your cart".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.cart).performClick();
        // A large orange juice costs 18.00 SAR.
        until(() -> main.cartFragment != null && main.cartFragment.total.getText().toString().equals("18.00 SAR"));
        // The first three texts of the cart list are the name, the size with its count and the
        // price.
        assertEquals(asList("Fresh Orange Juice", "Large(1)", "18 SAR"), texts(main.cartFragment.cartsList).subList(0, 3));
        // Only the chosen size is listed, not the default Regular.
        assertFalse(texts(main.cartFragment.cartsList).toString().contains("Regular"));
    }

    @Test
    public void aFavouriteThatMustBeCustomisedOpensItsItemScreen() {
        signIn();
        MainActivity main = openMain();
        FavoritesActivity favorites = addToBagFromFavourites(main, "Sandwiches", "Halloumi Sandwich", "Brown bread");
        // The sandwich must be customised, so the Favorites screen finishes instead of adding the
        // item to the cart.
        until(favorites::isFinishing);
        // Android hands the finished screen's result to the main screen, under the request code it was opened with
        shadowOf(main).receiveResult(favorites.getIntent(), shadowOf(favorites).getResultCode(), shadowOf(favorites).getResultIntent());
        // The first text on the item screen is the item's name.
        assertEquals("Halloumi Sandwich", texts(itemScreen(main).getView()).get(0));
    }
}
