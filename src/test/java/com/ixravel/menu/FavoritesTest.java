package com.ixravel.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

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
        assertEquals(AuthUtil.getInstance().getCustomer().getId(), stored.get("customer-id").getAsString());
        assertEquals("102", stored.get("item-id").getAsString());
        assertEquals("303", stored.getAsJsonArray("modifiers").get(0).getAsJsonObject().get("id").getAsString()); // large

        main.back.performClick();
        main.menu.performClick();
        assertEquals(View.VISIBLE, main.favorites.getVisibility());
        main.favorites.performClick();
        FavoritesActivity favorites = next(main, FavoritesActivity.class);
        until(() -> texts(favorites).containsAll(asList("Cappuccino", "Large", "16.00 SAR")));

        favorites.findViewById(R.id.card_fav).performClick();
        waitFor(() -> server.favorites().isEmpty());
        until(() -> texts(favorites).contains("No favorites available"));
    }

    @Test
    public void theHeartOnTheMenuListMarksAndUnmarksTheItem() {
        signIn();
        MainActivity main = openMain();
        row(main, "Espresso").findViewById(R.id.card_fav).performClick();
        until(() -> "Item added to your favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.favorites().size());
        assertEquals("101", server.favorites().get(0).get("item-id").getAsString());

        row(main, "Espresso").findViewById(R.id.card_fav).performClick();
        until(() -> "Item removed from your favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.favorites().size());
    }
}
