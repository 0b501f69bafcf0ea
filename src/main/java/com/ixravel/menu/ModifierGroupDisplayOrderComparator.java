/*
 * Orders modifier groups by their attributes' display order, ascending. For orders 2 and 5,
 * compare returns -3, so the group with 2 comes first.
 */
package com.ixravel.menu;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;

import java.util.Comparator;

public class ModifierGroupDisplayOrderComparator implements Comparator<ModifierGroup> {
    public ModifierGroupDisplayOrderComparator(MenuPresenter menuPresenter) {
    }

    @Override
    public int compare(ModifierGroup obj, ModifierGroup modifierGroup) {
        return obj.getAttributes().getDisplayOrder() - modifierGroup.getAttributes().getDisplayOrder();
    }
}
