/*
 * Orders menu categories by display order, ascending. Comparing 4 with 1 returns 3, so the
 * category with 1 sorts first.
 */
package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public class ParsedMenuCategoryOrderComparator implements Comparator<MenuCategory> {
    public ParsedMenuCategoryOrderComparator(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuCategory obj, MenuCategory menuCategory) {
        return obj.getDisplayOrder() - menuCategory.getDisplayOrder();
    }
}
