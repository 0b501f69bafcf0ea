/*
 * Orders menu categories by ascending display order using the difference of the two values. Orders
 * 1 and 3 give −2, so order 1 comes first.
 */
package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public class CachedMenuCategoryOrderComparator implements Comparator<MenuCategory> {
    public CachedMenuCategoryOrderComparator(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuCategory obj, MenuCategory menuCategory) {
        return obj.getDisplayOrder() - menuCategory.getDisplayOrder();
    }
}
