/*
 * Tests the menu search box. It checks matching items with their prices, the message shown when
 * nothing matches, and opening a result's item screen. At a pick-up store, the search lists only
 * what that store offers.
 */
package com.ixravel.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;

public class MenuSearchTest extends MenuTestBase {

    @Test
    public void typingInTheSearchBoxShowsTheMatchingItemsOrTheEmptyMessage() {
        MainActivity main = openMain();
        NewMenuFragment menu = main.newMenuFragmentClass;
        main.findViewById(R.id.card_search).performClick();

        menu.searchText.setText("latte");
        // "latte" matches both latte items whatever their case, but not Cappuccino.
        until(() -> texts(menu.withSearchLayout).containsAll(asList("Spanish Latte", "16.00 SAR", "Iced Latte", "15.00 SAR")));
        assertFalse(texts(menu.withSearchLayout).contains("Cappuccino"));

        menu.searchText.setText("pizza");
        until(() -> texts(menu.withSearchLayout).containsAll(asList("No item found",
                "Sorry, we were unable to find something that matches your search.")));

        menu.searchText.setText("iced");
        until(() -> texts(menu.withSearchLayout).contains("Iced Latte"));
        click(menu.withSearchLayout, "Iced Latte");
        // Tapping a result opens the item's customisation screen with its options and price.
        assertTrue(texts(itemScreen(main).getView()).containsAll(asList("Iced Latte", "Milk", "15.00 SAR")));
    }

    @Test
    public void atAPickUpStoreTheSearchListsOnlyWhatTheStoreOffers() {
        // The store details, fetched through call, are cached together with pick-up as the order
        // type before main opens, so the search runs against that store.
        CacheUtil.getInstance().setOrderStore(Store.parseStore(call(l -> new LocationApiCall().getStoreDetails("3", l)).optJSONObject("data")));
        CacheUtil.getInstance().setOrderType(OrderType.PICKUP); // Al Malqa, chosen earlier; it leaves out Chicken Club
        MainActivity main = openMain();
        NewMenuFragment menu = main.newMenuFragmentClass;
        main.findViewById(R.id.card_search).performClick();

        // "ch" would match both Chocolate Cookie and Chicken Club, so the absence of Chicken Club
        // shows the store filter at work.
        menu.searchText.setText("ch");
        until(() -> texts(menu.withSearchLayout).contains("Chocolate Cookie"));
        assertFalse(texts(menu.withSearchLayout).contains("Chicken Club"));
        click(menu.withSearchLayout, "Chocolate Cookie");
        assertTrue(texts(itemScreen(main).getView()).containsAll(asList("Chocolate Cookie", "7.00 SAR")));
    }
}
