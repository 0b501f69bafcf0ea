package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.Comparator;

public class MenuPresenterClosure17 implements Comparator<MenuItem> {
    public MenuPresenterClosure17(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(MenuItem obj, MenuItem menuItem) {
        return obj.getDisplayOrder() - menuItem.getDisplayOrder();
    }
}
