/*
 * Asks the holder's callback to raise a modifier item's quantity, but only while that quantity is
 * below the item's maximum. At or above the maximum, a translated limit message is shown as a
 * toast instead. With no callback set, neither happens.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.Toast;

import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.util.CacheUtil;

public class ModifierItemPlusClickListener implements View.OnClickListener {
    public final ModifierItemViewHolder holder;
    public final ModifierGroup modifierGroup;
    public final ModifierItem modifierItem;

    /**
     * Takes the item before the group, the reverse of the check and minus listeners' constructors.
     */
    public ModifierItemPlusClickListener(ModifierItemViewHolder modifierItemViewHolder, ModifierItem modifierItem, ModifierGroup modifierGroup) {
        this.holder = modifierItemViewHolder;
        this.modifierItem = modifierItem;
        this.modifierGroup = modifierGroup;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.onAction != null) {
            // Example: quantity 2 with maximum 3 calls the callback; quantity 3 with maximum 3
            // shows the toast.
            if (this.modifierItem.getAttributes().getQuantity() < this.modifierItem.getAttributes().getMaximum()) {
                this.holder.onAction.onQuantityChanged(true, this.modifierGroup, this.modifierItem);
            } else {
                Toast.makeText(this.holder.itemView.getContext(), CacheUtil.getInstance().getTranslations("modifier_maximum_limit"), 0).show();
            }
        }
    }
}
