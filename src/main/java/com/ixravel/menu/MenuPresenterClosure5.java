package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuCategoryItem;

import java.util.LinkedList;

public class MenuPresenterClosure5 extends TypeToken<LinkedList<MenuCategoryItem>> {
    public MenuPresenterClosure5(MenuPresenter menuPresenter) {
    }
}
