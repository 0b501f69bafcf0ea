/*
 * Checks the menu as a guest and at a pick-up store. It covers the tabs with their items and
 * prices, slider slides that jump to a category or open an item, a store's menu that leaves out
 * what the store does not serve, and a menu reopened from Room that leaves out disabled items. The
 * store test fills CacheUtil's order store and type before the main screen opens.
 */
package com.ixravel.menu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.solosdk.api.ApiRequestListener;
import com.ixravel.solosdk.api.calls.LocationApiCall;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class MenuBrowseTest extends MenuTestBase {

    @Test
    public void theTabsShowTheMenuFilesCategoriesWithTheirItemsAndPrices() {
        MainActivity main = openMain();
        assertTrue(texts(main).containsAll(asList("Hot Coffee", "Cold Drinks", "Sandwiches", "Desserts", "Breakfast",
                "Espresso", "9.00 SAR", "Cappuccino", "12.00 SAR")));
        assertEquals(View.INVISIBLE, row(main, "Espresso").findViewById(R.id.card_fav).getVisibility()); // no hearts for guests
        // Kunafa belongs to the Desserts tab, so it is not among the texts shown until that tab is
        // opened.
        assertFalse(texts(main).contains("Kunafa"));

        click(main, "Desserts");
        until(() -> texts(main).containsAll(asList("Kunafa", "18.00 SAR", "Date Cake", "15.00 SAR")));
        // Desserts is the fourth tab, so the pager's index is 3.
        assertEquals(3, main.newMenuFragmentClass.viewPager.getCurrentItem());
        assertNotNull(AppDatabase.getInstance().menuItemDao().findById("108")); // the menu file is kept in Room
    }

    @Test
    public void theSlidesOfTheApplicationsSliderOpenTheCategoryOrItemTheyLinkTo() {
        MainActivity main = openMain();
        NewMenuFragment menu = main.newMenuFragmentClass;
        RecyclerView slides = (RecyclerView) menu.slider.getChildAt(0);
        until(() -> slides.getChildCount() > 0);
        // The slider holds three slides.
        assertEquals(3, slides.getAdapter().getItemCount());

        // A slide that is off screen has no view holder, so the test scrolls to it and waits
        // before tapping.
        slides.scrollToPosition(1);
        until(() -> slides.findViewHolderForAdapterPosition(1) != null);
        slides.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Sweet tooth?": the desserts
        // The desserts slide moves the pager to page 3, the same page the Desserts tab opens.
        until(() -> menu.viewPager.getCurrentItem() == 3);

        slides.scrollToPosition(0);
        until(() -> slides.findViewHolderForAdapterPosition(0) != null);
        slides.findViewHolderForAdapterPosition(0).itemView.performClick(); // "New: Iced Latte"
        assertTrue(texts(itemScreen(main).getView()).containsAll(asList("Iced Latte", "15.00 SAR")));
    }

    @Test
    public void aPickUpStoreShowsOnlyWhatItOffers() {
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals, yet it must set the flag.
        boolean[] done = {false};
        new LocationApiCall().getStoreDetails("3", new ApiRequestListener() { // chosen on the order type screen earlier
            @Override
            public void onSuccess(Object data) {
                try {
                    CacheUtil.getInstance().setOrderStore(Store.parseStore(((JSONObject) data).getJSONObject("data")));
                    done[0] = true;
                } catch (JSONException e) {
                    // A parse failure of the store JSON is rethrown as an AssertionError, since
                    // onSuccess cannot throw the checked exception.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onError(Object error) {
                throw new AssertionError(String.valueOf(error));
            }
        });
        // The store must be cached before the order type is set and the main screen opens.
        waitFor(() -> done[0]);
        CacheUtil.getInstance().setOrderType(OrderType.PICKUP);

        MainActivity main = openMain();
        assertTrue(texts(main).containsAll(asList("PICK UP FROM", "Al Malqa", "Sandwiches")));
        assertFalse(texts(main).contains("Breakfast")); // not served at Al Malqa
        click(main, "Sandwiches");
        until(() -> texts(main).contains("Halloumi Sandwich"));
        assertFalse(texts(main).contains("Chicken Club")); // nor is this
    }

    @Test
    public void aMenuReopenedFromRoomStillLeavesOutDisabledItems() {
        openMain();
        MainActivity again = openMain(); // within five minutes: the categories and items come from Room
        RecyclerView hotCoffee = (RecyclerView) row(again, "Espresso").getParent();
        // The list is scrolled to its last row so the later rows are laid out before their texts
        // are read.
        hotCoffee.scrollToPosition(hotCoffee.getAdapter().getItemCount() - 1);
        until(() -> texts(hotCoffee).contains("Spanish Latte"));
        assertFalse(texts(hotCoffee).contains("Saffron Tea")); // disabled in the menu file
    }
}
