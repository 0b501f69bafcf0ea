/*
 * Orders menu items by their attributes' display order, ascending. Comparing 7 with 3 returns 4,
 * so the item with 3 sorts first.
 */
package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public class ParsedMenuItemOrderComparator implements Comparator<MenuItem> {
    public ParsedMenuItemOrderComparator(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuItem obj, MenuItem menuItem) {
        return obj.getAttributes().getDisplayOrder() - menuItem.getAttributes().getDisplayOrder();
    }
}
