/*
 * Asks the holder's callback to lower a modifier item's quantity within its group, passing false
 * as the direction. No bound is checked here, unlike the plus listener's maximum check. Without a
 * callback the click does nothing.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public class ModifierItemMinusClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierGroup modifierGroup;
    public final ModifierItem modifierItem;

    public ModifierItemMinusClickListener(ModifierItemViewHolder modifierItemViewHolder, ModifierGroup modifierGroup, ModifierItem modifierItem) {
        this.holder = modifierItemViewHolder;
        this.modifierGroup = modifierGroup;
        this.modifierItem = modifierItem;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.onAction != null) {
            this.holder.onAction.onQuantityChanged(false, this.modifierGroup, this.modifierItem);
        }
    }
}
