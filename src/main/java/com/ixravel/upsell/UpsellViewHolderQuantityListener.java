/*
 * Click handler for one upsell row. It resets an item with a nonzero quantity through the
 * presenter's changeToZero, and for a zero quantity it calls changeQuantity with true, both at the
 * holder's current adapter position.
 */
package com.ixravel.upsell;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuItem;

    public final class UpsellViewHolderQuantityListener implements View.OnClickListener {
        private final UpsellViewHolder holder;
        private final MenuItem item;

        @Override
        public final void onClick(View v) {
            UpsellViewHolder holder = this.holder;
            MenuItem item = this.item;
            if (item.getAttributes().getQuantity() != 0) {
                // The position is read at click time, but the quantity comes from the item
                // captured when the listener was made, so both must still describe the same row.
                holder.upsellPresenter.changeToZero(holder.getAdapterPosition());
            } else {
                holder.upsellPresenter.changeQuantity(holder.getAdapterPosition(), true);
            }
        }

        public UpsellViewHolderQuantityListener(UpsellViewHolder upsellViewHolder, MenuItem menuItem) {
            this.holder = upsellViewHolder;
            this.item = menuItem;
        }
    }
