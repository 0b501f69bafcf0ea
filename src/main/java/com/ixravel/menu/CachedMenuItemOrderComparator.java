/*
 * Orders menu items by ascending display order. Orders 5 and 2 give 3, so the item with order 2
 * sorts first.
 */
package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public class CachedMenuItemOrderComparator implements Comparator<MenuItem> {
    public CachedMenuItemOrderComparator(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuItem obj, MenuItem menuItem) {
        return obj.getDisplayOrder() - menuItem.getDisplayOrder();
    }
}
