package com.ixravel.menu;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.AllergenCdn;

import java.util.LinkedList;

public class MenuPresenterClosure6 extends TypeToken<LinkedList<AllergenCdn>> {
    public MenuPresenterClosure6(MenuPresenter menuPresenter) {
    }
}
