package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.Comparator;

public class MenuPresenterClosure18 implements Comparator<MenuCategory> {
    public MenuPresenterClosure18(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuCategory obj, MenuCategory menuCategory) {
        return obj.getDisplayOrder() - menuCategory.getDisplayOrder();
    }
}
