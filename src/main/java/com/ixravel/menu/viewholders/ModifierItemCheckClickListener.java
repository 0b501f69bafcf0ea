/*
 * Forwards a click on a modifier item's check to the holder's callback. It passes the check's
 * state as read at click time, together with the group and item this listener was built with. With
 * no callback set, the click does nothing.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public class ModifierItemCheckClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierGroup modifierGroup;
    public final ModifierItem modifierItem;

    public ModifierItemCheckClickListener(ModifierItemViewHolder modifierItemViewHolder, ModifierGroup modifierGroup, ModifierItem modifierItem) {
        this.holder = modifierItemViewHolder;
        this.modifierGroup = modifierGroup;
        this.modifierItem = modifierItem;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.onAction != null) {
            this.holder.onAction.onCheckedChanged(this.holder.check.isChecked(), this.modifierGroup, this.modifierItem);
        }
    }
}
