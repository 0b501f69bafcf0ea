/*
 * Handles a tap on a modifier item row that is not yet selected. The row container stops being
 * focusable and clickable and gets a transparent background, the check toggles, and the holder's
 * callback receives the new check state. Taps on an already selected item do nothing.
 */
package com.ixravel.menu.viewholders;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

public class ModifierItemRowClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierGroup modifierGroup;
    public final ModifierItem modifierItem;

    /**
     * Takes the item before the group, like the plus listener and unlike the check and minus
     * listeners.
     */
    public ModifierItemRowClickListener(ModifierItemViewHolder modifierItemViewHolder, ModifierItem modifierItem, ModifierGroup modifierGroup) {
        this.holder = modifierItemViewHolder;
        this.modifierItem = modifierItem;
        this.modifierGroup = modifierGroup;
    }

    @Override
    public void onClick(View view) {
        if (this.modifierItem.getAttributes().isSelected()) {
            return;
        }
        this.holder.container.setFocusable(false);
        this.holder.container.setClickable(false);
        this.holder.container.setBackgroundColor(ContextCompat.getColor(this.holder.itemView.getContext(), android.R.color.transparent));
        // Toggled before the callback, so the callback gets the state after the tap.
        this.holder.check.toggle();
        if (this.holder.onAction != null) {
            this.holder.onAction.onCheckedChanged(this.holder.check.isChecked(), this.modifierGroup, this.modifierItem);
        }
    }
}
