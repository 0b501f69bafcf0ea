/*
 * Selects a size when its check is tapped, ignoring sizes already selected. Otherwise the check
 * toggles and, if a callback is set, the presenter of the screen behind that callback selects the
 * size by its item id. The whole sizes list is then redrawn.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.menu.views.MenuItemSizeAction;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public class SizeCheckClickListener implements View.OnClickListener {
    public final SizeViewHolder holder;
    public final ModifierItem modifierItem;

    public SizeCheckClickListener(SizeViewHolder sizeViewHolder, ModifierItem modifierItem) {
        this.holder = sizeViewHolder;
        this.modifierItem = modifierItem;
    }

    @Override
    public void onClick(View view) {
        if (this.modifierItem.getAttributes().isSelected()) {
            return;
        }
        this.holder.check.toggle();
        SizeViewHolder.OnAction onAction = this.holder.onAction;
        if (onAction != null) {
            ModifierItem item = this.modifierItem;
            // The size action is handled by the menu item screen: select the size and refresh the list
            MenuItemSizeAction sizeAction = (MenuItemSizeAction) onAction;
            sizeAction.fragment.menuPresenter.selectSize(item.getId());
            // notifyDataSetChanged rebinds every size row, not only the tapped one.
            sizeAction.fragment.sizesAdapter.notifyDataSetChanged();
        }
    }
}
