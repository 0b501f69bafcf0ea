package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public class MenuPresenterClosure31 implements Comparator<ModifierGroup> {
    public MenuPresenterClosure31(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(ModifierGroup obj, ModifierGroup modifierGroup) {
        return obj.getAttributes().getDisplayOrder() - modifierGroup.getAttributes().getDisplayOrder();
    }
}
