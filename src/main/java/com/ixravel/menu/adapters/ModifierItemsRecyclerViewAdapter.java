/*
 * Lists the modifier items of one fixed modifier group; the presenter gives the count for that
 * group and fills each row. The adapter's onAction is copied into every item holder when bound,
 * and the modifier item click listeners read it from the holder at click time, skipping their
 * callback when it is null.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.menu.viewholders.ModifierItemViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

public class ModifierItemsRecyclerViewAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public final MenuContract.Presenter menuPresenter;
    /**
     * Fixed for this adapter's life, so showing a different group needs a new adapter.
     */
    public final ModifierGroup modifierGroup;
    public ModifierItemViewHolder.OnAction onAction;

    public ModifierItemsRecyclerViewAdapter(Context context, MenuContract.Presenter menuPresenter, ModifierGroup modifierGroup) {
        mContext = context;
        this.menuPresenter = menuPresenter;
        this.modifierGroup = modifierGroup;
    }

    @Override
    public int getItemCount() {
        return menuPresenter.getModifierItemsCount(modifierGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ModifierItemViewHolder holder = (ModifierItemViewHolder) viewHolder;
        // Overwrites any callback a recycled holder kept from an earlier bind.
        holder.onAction = onAction;
        menuPresenter.onBindModifierItemViewAtPosition(modifierGroup, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_modifier_item, parent, false);
        return new ModifierItemViewHolder(mContext, menuPresenter, view);
    }
}
