package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierItemCdn;

import java.util.LinkedList;

public class MenuPresenterClosure12 extends TypeToken<LinkedList<ModifierItemCdn>> {
    public MenuPresenterClosure12(MenuPresenter menuPresenter) {
    }
}
